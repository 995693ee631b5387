/*
 * Static helpers that read package version data, network state and screen width. All of them use
 * the application context from BaseApplication except getScreenWidth, which uses the caller's
 * context.
 */
package com.pelnevo.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnevo.common.app.BaseApplication;

/**
 * 应用信息（包名、版本）、网络状态和屏幕尺寸
 */
public class AppUtils {

    public static String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            PackageManager pm = BaseApplication.getContext().getPackageManager();
            return pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package yields null, which getVersionName turns into an empty string and
            // getVersionCode into 0.
            return null;
        }
    }

    /**
     * 获取版本名称，如 1.0.2；取不到时为空串
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 获取版本号（versionCode）；取不到时为0
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 判断当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no connection.
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both no active network and an active network that is not connected count as offline.
        return info != null && info.isConnected();
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
