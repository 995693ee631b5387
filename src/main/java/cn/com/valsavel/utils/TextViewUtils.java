/*
 * Declares an empty public class with only the implicit default constructor.
 */
package cn.com.valsavel.utils;

public class TextViewUtils {
}
