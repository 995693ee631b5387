/*
 * Small Android helpers: clearing stored user info, copying plain text to the clipboard, checking
 * whether an activity is the root of a running task, and building intents that view or share a
 * PDF. Several of them use AiBaseApplication's context. Both PDF helpers expose the file through a
 * FileProvider whose authority is the package name plus ".fileprovider", so that provider must be
 * declared and must cover the file's directory.
 */
package cn.com.valsavel.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.com.valsavel.app.AiBaseApplication;
import cn.com.valsavel.storage.UserConfiguration;

import java.io.File;
import java.util.List;

public class AiAppUtils {

    /**
     * 清除登录信息
     *
     * @param context
     */
    public static void cleanLoginInfo(Context context) {
        if (context == null) {
            context = AiBaseApplication.getContext();
        }
        UserConfiguration.clearUserInfo();
    }

    public static void clipboard(String tag, String value) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) AiBaseApplication.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText(tag, value);
        // 将ClipData内容放到系统剪贴板里
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * 判断某个界面是否存在于运行中的任务里
     *
     * @param context
     * @param target  要判断的Activity的class
     * @return
     */
    public static boolean isExsitActivity(Context context, Class<?> target) {
        // Resolving the intent gives the ComponentName the target class maps to. If the package
        // manager cannot resolve it, the method returns false without looking at any tasks.
        ComponentName topActivity = new Intent(context, target).resolveActivity(context.getPackageManager());
        boolean isExist = false;
        if (topActivity != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Checks at most 20 running tasks and matches only each task's base activity. A target
            // that sits above another activity in its task is not found.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity != null && info.baseActivity.equals(topActivity)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 启动查看pdf文件的activity
     *
     * @return
     */
    public static Intent getPdfFileIntent(String filePath) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = null;
        String authority = AiBaseApplication.getContext().getPackageName() + ".fileprovider";
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider. The read-permission flag lets the receiving viewer open
        // the content URI.
        uri = FileProvider.getUriForFile(AiBaseApplication.getContext(), authority, new File(filePath));
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * 调用分享文件
     *
     * @param context
     * @param filePath
     * @return
     */
    public static boolean shareFile(Context context, String filePath) {
        File shareFile = new File(filePath);
        if (shareFile.exists()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = AiBaseApplication.getContext().getPackageName() + ".fileprovider";
                Uri uri = FileProvider.getUriForFile(context, authority, shareFile);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            }
            share.setType("application/pdf");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser is what actually gets started, so it needs NEW_TASK too. That flag lets
            // a non-Activity context launch it.
            context.startActivity(Intent.createChooser(share, "分享文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } else {
            // A missing file starts nothing and returns false.
            return false;
        }
    }

}
