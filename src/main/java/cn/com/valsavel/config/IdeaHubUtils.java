/*
 * Reports whether Build.MODEL is exactly one fixed model name, false when MODEL is null.
 */
package cn.com.valsavel.config;

import android.os.Build;

public class IdeaHubUtils {

    public static boolean isIdeaHub() {
        return (Build.MODEL != null) && Build.MODEL.equals("IdeaHub");

    }
}
