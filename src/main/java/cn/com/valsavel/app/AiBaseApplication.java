/*
 * Keeps the running application in static fields so other code can reach its context, settings and
 * activity tracking without holding a reference. attachBaseContext runs first: it stores the raw
 * context and installs a LanguageHelper-wrapped base. onCreate then points the static context at
 * the application itself and starts an ActivityHelper. Subclasses supply the BaseConfigConstant
 * that the static settings accessors read.
 */
package cn.com.valsavel.app;

import android.app.ActivityManager;
import android.content.Context;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.config.BaseConfigConstant;
import cn.com.valsavel.config.CrashHandler;
import cn.com.valsavel.utils.LanguageHelper;

import com.pelnevo.common.app.BaseApplication;
import com.pelnevo.common.utils.ActivityHelper;

public abstract class AiBaseApplication extends BaseApplication {

    private ActivityHelper mActivityHelper;
    private static AiBaseApplication mLoveApplication;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until now mContext holds the unwrapped context stored in attachBaseContext; from here on
        // it is the application itself.
        mContext = this;
        mLoveApplication = this;

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                String processName = appProcess.processName;
                break;
            }
        }
        CrashHandler crashHandler = new CrashHandler(this);

        mActivityHelper = new ActivityHelper(this);
        // logout calls clear on this helper, so it must not be called before onCreate.
        mActivityHelper.activate();
    }

    public static AiBaseApplication getInstance() {
        return mLoveApplication;
    }

    @Override
    protected void attachBaseContext(Context context) {
        sContext = context;
        mContext = context;
        // Only the base context is wrapped; both static fields keep the unwrapped one.
        super.attachBaseContext(LanguageHelper.wrapContext(context));
    }

    public static boolean isPad() {
        // getContext is null until attachBaseContext runs, so this must not be called earlier.
        return getContext().getResources().getBoolean(R.bool.isPad);
    }


    public void logout() {
        mActivityHelper.clear();
    }


    @Override
    public boolean isDebug() {
        if (getResources().getBoolean(R.bool.isdebug)) {
            return true;
        } else {
            return false;
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean chooseOrganizationEnabled() {
        // getInstance stays null until onCreate, so both settings accessors must be called after
        // it.
        return getInstance().getConfigConstant().chooseOrganizationEnabled();
    }

    public static BaseConfigConstant getSettingConstant(){
        return getInstance().getConfigConstant();
    }

    public abstract BaseConfigConstant getConfigConstant();

}
