/*
 * Reports whether the app's notifications are enabled and opens the system screen where the user
 * can change that.
 */
package com.pelnevo.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.pelnevo.common.app.BaseApplication;

/**
 * 系统通知权限
 */
public class NoticeUtils {

    /**
     * 本应用的通知是否在系统设置里打开
     */
    public static boolean isNoticeOpened() {
        return NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统通知设置页；8.0以下打开应用详情页
     */
    public static void gotoSystemNoticeSetting(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a per-app notification screen addressed by a package extra.
        // Older versions only reach the app details screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
