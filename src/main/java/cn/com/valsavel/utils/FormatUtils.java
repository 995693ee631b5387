/*
 * Joins arrays or lists into separator-delimited strings and splits strings back into arrays or
 * lists. arrayToString delegates to listToString, and stringSplitToList builds on
 * stringSplitToArray.
 */
package cn.com.valsavel.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 格式化工具
 */
public class FormatUtils {

    /**
     * 数组转字符串
     *
     * @param array     原数组
     * @param separator 分割
     * @return
     */
    public static String arrayToString(Object[] array, String separator) {
        if (array == null) {
            return "";
        }
        return listToString(Arrays.asList(array), separator);
    }

    /**
     * 集合转字符串
     *
     * @param list      原集合
     * @param separator 分割
     * @return
     */
    public static String listToString(List<? extends Object> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            // Each element's toString is used, so a null element throws. A null list gives an
            // empty string.
            sb.append(list.get(i).toString());
            if (i != list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * 字符串切割转数组
     * @param str   原字符串
     * @param separator 切割符
     * @return
     */
    public static String[] stringSplitToArray(final String str, String separator) {
        try {
            // The separator is a regular expression, so "." or "|" must be escaped. A null string
            // or an invalid pattern is caught and yields null rather than an empty array.
            return str.split(separator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串切割转集合
     * @param str
     * @param separator
     * @return
     */
    public static List<String> stringSplitToList(final String str, String separator) {
        try {
            String[] results = stringSplitToArray(str, separator);
            if (results != null) {
                // The list is a fixed-size view of the array. null comes back whenever splitting
                // failed.
                return Arrays.asList(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
