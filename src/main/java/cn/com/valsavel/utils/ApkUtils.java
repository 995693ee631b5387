package cn.com.valsavel.utils;

/**
 * apk相关
 */
public class ApkUtils {

}
