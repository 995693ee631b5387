/*
 * Base activity that registers itself with the EventBus in onCreate and unregisters in onDestroy.
 * It carries intent extras across recreation by saving them under "intent_params" and merging them
 * back into the intent. It also offers shared helpers for progress, error and message dialogs and
 * toasts. Expired-login and kickout error codes clear stored login info and restart the task at
 * the login screen. Touch dispatch drops an ACTION_DOWN that comes within 200 ms of the last
 * accepted one, using a timestamp shared through a static field. mActivity is set in onCreate and
 * nulled in onDestroy, and the dialog and toast helpers do nothing while it is null.
 */
package cn.com.valsavel.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.utils.AiAppUtils;
import cn.com.valsavel.utils.LanguageHelper;
import cn.com.velnolor.module.login.LoginActivity;

import com.pelnevo.common.ui.dialog.CommonDialogUtils;
import com.pelnevo.common.ui.dialog.ProgressDialog;
import com.pelnevo.common.ui.dialog.ToastUtils;
import com.pelnevo.common.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 1. 支持事件总线，可以重写对应函数
 *
 *
 */

public class LearnBaseActivity extends AppCompatActivity{
    /**
     * Time in milliseconds of the last ACTION_DOWN accepted by isFastDoubleClick. It is static, so
     * every subclass instance and any other caller of isFastDoubleClick share it.
     */
    private static long mLastClickTime;

    /**
     * Set to this in onCreate and cleared in onDestroy. The dialog and toast helpers check it, so
     * they do nothing once the activity is destroyed.
     */
    protected Activity mActivity;
    private ProgressDialog mProgressDialog;

    /**
     * Holds whichever error or message dialog was shown last. showErrorDialog and showMsgDialog
     * share it, so opening one dismisses the other.
     */
    private Dialog mErrorDialog;

    /**
     * Ensures registration with the EventBus happens once, and lets onDestroy unregister only when
     * onCreate registered.
     */
    private boolean mIsEventRegistered = false;
    private String mPageName;
    /**
     * A single listener that receives every onActivityResult call; setting a new one replaces the
     * old one.
     */
    private OnActivityResultListener mOnActivityResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. The extras saved by
        // saveIntentExtras are merged back into the intent before subclass code that runs after
        // super.onCreate reads them.
        if(savedInstanceState!= null){
            Logger.printE(this,"state onCreate========");
            restoreIntentExtras(savedInstanceState);
        }
        mActivity = this;

        if (!mIsEventRegistered) {
            mIsEventRegistered = true;
            EventBus.getDefault().register(this);
        }
    }
    protected void restoreIntentExtras(Bundle savedInstanceState){
        try {
            // Reads the bundle stored by saveIntentExtras. It is null when the intent had no
            // extras, and then nothing is merged.
            final Bundle args = savedInstanceState.getBundle("intent_params");
            if (args != null)
                getIntent().putExtras(args);
            Logger.printE(this,"state setBundle========"+args);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    protected void saveIntentExtras(Bundle outState){
        try {
            // Saves the current intent extras so that restoreIntentExtras can rebuild the intent
            // when the activity is recreated.
            outState.putBundle("intent_params", this.getIntent().getExtras());
            Logger.printE(this,"state "+" onSaveInstanceState========");
        }catch (Exception se){
            se.printStackTrace();
        }
    }
    protected void setPageName(String name){
        mPageName = name;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context that LanguageHelper
        // returns, because the wrapping happens before anything else uses the base context.
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }
    /**
     * error code handle
     */
    public void handleError(ErrorCode errorCode) {
        // A kickout shows its message and then also takes the login branch below. An expired login
        // goes to login without a toast. Any other code only shows its message.
        if(errorCode == ErrorCode.RESULT_ERROR_KICKOUT){
            showToast(errorCode.getMessage());
        }
        if (errorCode == ErrorCode.RESULT_ERROR_LOGIN_EXPIRED || errorCode == ErrorCode.RESULT_ERROR_KICKOUT) {
            // Falls back to the application context when mActivity is already null, so the login
            // screen can still be started.
            Context context = mActivity != null ? mActivity : AiBaseApplication.getContext();
            AiAppUtils.cleanLoginInfo(context);

            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so Back cannot
            // return to screens from the old session. NEW_TASK is also required when starting from
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            showToast(errorCode.getMessage());
        }
    }
    /**
     * error code handle
     */
    public static void handleError(Context context,ErrorCode errorCode) {
        // Same branching as the instance method, but it needs no activity. Toasts go through
        // ToastUtils, and the caller supplies the context that starts the login screen.
        if(errorCode == ErrorCode.RESULT_ERROR_KICKOUT){
            ToastUtils.showToast(errorCode.getMessage());
        }
        if (errorCode == ErrorCode.RESULT_ERROR_LOGIN_EXPIRED || errorCode == ErrorCode.RESULT_ERROR_KICKOUT) {
            AiAppUtils.cleanLoginInfo(null);

            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(errorCode.getMessage());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the framework has handled them; with no listener set, they
        // go no further.
        if (mOnActivityResultListener != null)
            mOnActivityResultListener.onActivityResult(requestCode, resultCode, data);
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        mOnActivityResultListener = listener;
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Each handler takes Object and uses EventBus's default thread mode, so each runs on the
     * posting thread whatever its name says. All four are empty so that subclasses can override
     * them.
     */
    @Subscribe
    public void onEvent(Object obj) {
    }

    @Subscribe
    public void onEventAsync(Object obj) {}

    @Subscribe
    public void onEventBackgroundThread(Object obj) {
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the extras bundle is stored next to the framework's own saved
        // state.
        saveIntentExtras(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        /**restore state there if things been changed*/
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mPageName)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(mPageName)) {
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before their references are cleared, so no dialog window stays
        // attached to the finishing activity.
        hideProgress();
        if (mErrorDialog != null && mErrorDialog.isShowing())
            mErrorDialog.dismiss();
        mActivity = null;
        mProgressDialog = null;
        mErrorDialog = null;
        // Unregistering before super.onDestroy stops events from reaching an activity whose fields
        // are already nulled.
        if (mIsEventRegistered) {
            EventBus.getDefault().unregister(this);
            mIsEventRegistered = false;
        }
        super.onDestroy();
    }

    public void showProgress() {
        if (mActivity != null) {
            // Any progress dialog already showing is dismissed first, so only one is tracked at a
            // time.
            hideProgress();
            mProgressDialog = new ProgressDialog.Builder(mActivity).build();
            mProgressDialog.show();
        }
    }

    public void showProgress(boolean cancelable) {
        if (mActivity != null) {
            hideProgress();
            // Same as showProgress(), but the caller chooses whether the dialog can be cancelled.
            mProgressDialog = new ProgressDialog.Builder(mActivity).setCancelable(cancelable).build();
            mProgressDialog.show();
        }
    }

    public boolean isProgressShowing() {
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }

    public void hideProgress() {
        // The reference is cleared only when the dialog was showing; a dialog that was built but
        // is not showing stays referenced.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showErrorDialog(String errorMsg, View.OnClickListener listener) {
        if (mActivity != null) {
            if (mErrorDialog != null && mErrorDialog.isShowing())
                mErrorDialog.dismiss();
            // The returned dialog is kept in mErrorDialog so the next dialog call or onDestroy can
            // dismiss it.
            mErrorDialog = CommonDialogUtils.showErrorDialog(mActivity, errorMsg,true, listener);
        }
    }

    public void showErrorDialog(String errorMsg) {
        showErrorDialog(errorMsg,null);
    }

    public void showMsgDialog(String title, String msg) {
        showMsgDialog(title,msg,null);
    }

    public void showMsgDialog(String title, String msg, View.OnClickListener listener) {
        if (mActivity != null) {
            if (mErrorDialog != null && mErrorDialog.isShowing())
                mErrorDialog.dismiss();
            mErrorDialog = CommonDialogUtils.showMsgDialog(mActivity, title, msg, listener);
        }
    }

    protected void showToast(String toastMsg) {
        if (mActivity == null || TextUtils.isEmpty(toastMsg))
            return;
        // The toast is built with an empty text on the application context, then given the message
        // through setText, so it holds no reference to this activity.
        Toast toast = Toast.makeText(AiBaseApplication.getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(toastMsg);
        toast.show();
    }

    protected void showLongToast(String toastMsg) {
        if (mActivity == null || TextUtils.isEmpty(toastMsg))
            return;
        Toast toast = Toast.makeText(AiBaseApplication.getContext(), "", Toast.LENGTH_LONG);
        toast.setText(toastMsg);
        toast.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An ACTION_DOWN within 200 ms of the last accepted one is consumed here. The rest of that
        // gesture then has no down event at the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && isFastDoubleClick()) {
            return true;
        }
        // Exceptions thrown during view dispatch are printed, and the event is reported as
        // unhandled instead of crashing the activity.
        try{
            return super.dispatchTouchEvent(ev);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // Example: a down at 1000 ms is accepted. One at 1150 gives timeD 150, so it returns true
        // and the stored time stays 1000. One at 1300 gives 300 and is accepted. A negative gap,
        // for example after a clock change, is also accepted and resets the timestamp.
        if (0 <= timeD && timeD <= 200) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
