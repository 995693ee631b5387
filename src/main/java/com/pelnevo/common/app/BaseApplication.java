package com.pelnevo.common.app;

import android.app.Application;
import android.content.Context;

import cn.com.valsavel.config.BaseConfigConstant;

/**
 * Base of the app's Application: keeps the application context for static use.
 */
public abstract class BaseApplication extends Application {

    protected static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public boolean isDebug() {
        return false;
    }

    public abstract BaseConfigConstant getConfigConstant();
}
