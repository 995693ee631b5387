/*
 * Logs, at error level, the integer font metrics an anti-aliased Paint reports for the given text
 * size. Nothing is returned or kept.
 */
package cn.com.valsavel.utils;

import android.graphics.Paint;

import com.pelnevo.common.utils.Logger;

/**
 * 打印指定字号的字体度量信息
 */
public class FontUitls {
    public static void fontSize(int textSize){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        Logger.printE("font","textSize:"+textSize+", \n fontMetrics:"+fontMetrics);
    }

}
