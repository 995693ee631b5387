/*
 * Rounds a number half-up to a fixed count of decimals and returns it as text.
 */
package cn.com.valsavel.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * double值操作工具类
 */
public class DoubleUtils {
    /**
     * @param value 要保留小数的value
     * @param index 要保留小数位数
     * @return "###0.00"
     */
    public static String formatPoint(String value, int index) {
        try {
            Double un = Double.valueOf(value);
            return formatPoint(un, index);
        } catch (Exception e) {
            // Any string that is null or not a number returns 0.0, whatever index asks for.
            return "0.0";
        }
    }

    /**
     * 四舍五入保留小数位数
     *
     * @param value 要保留小数的value
     * @param index 要保留小数位数
     * @return "###0.00"
     */
    public static String formatPoint(double value, int index) {
        // Builds the pattern: index 2 gives ###0.00, so 3.14159 prints 3.14. A zero or negative
        // index gives ###0, so 2.5 prints 3. At least one integer digit is always shown.
        StringBuilder builder = new StringBuilder("###0");
        if (index > 0) {
            builder.append(".");
            for (int i = 0; i < index; i++) {
                builder.append("0");
            }
        }
        DecimalFormat df = new DecimalFormat(builder.toString());
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
