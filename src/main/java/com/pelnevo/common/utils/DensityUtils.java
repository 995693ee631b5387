/*
 * Converts dp and sp to pixels by multiplying by the display density or the font scale and
 * rounding half up. For example, 3 dp at density 1.5 is 4.5 + 0.5, so 5 px.
 */
package com.pelnevo.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp、sp 与 px 的换算，结果四舍五入为整数像素
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 不需要context时按系统的屏幕密度换算
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp values grow with it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
