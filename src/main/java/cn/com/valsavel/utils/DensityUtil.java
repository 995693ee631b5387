/*
 * Converts dp values to whole pixels, using either a given Context's display density or the
 * system's.
 */
package cn.com.valsavel.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp与px转换工具类
 */
public class DensityUtil {

    /**
     * 按给定上下文的屏幕密度把dp转为px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results; for example, 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按系统屏幕密度把dp转为px（四舍五入）
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
