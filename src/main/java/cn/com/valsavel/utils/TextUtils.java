/*
 * Null-tolerant emptiness checks for any CharSequence; isNotEmpty is just the negation of isEmpty.
 */
package cn.com.valsavel.utils;

/**
 * 字符串判空工具类
 */
public class TextUtils {

    /**
     * null或长度为0时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
