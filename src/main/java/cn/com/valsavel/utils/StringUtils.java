/*
 * Converts strings to ints with a fallback value, and Base64-encodes text as UTF-8.
 */
package cn.com.valsavel.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringUtils {

	public static int string2int(String s) {
		return string2int(s, 0);
	}

	public static int string2int(String s, int defaultValue) {
		try {
			// Any failure, such as null, "abc", " 12" or a value beyond int range, returns
			// defaultValue.
			return Integer.valueOf(s);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * 数据进行编码
	 */
	public static String setEncryption(String data) {
		String dataString = null;
		try {
			byte[] textByte = data.getBytes("utf-8");
			// NO_WRAP keeps the output on one line; for example, "hi" becomes "aGk=".
			dataString = Base64.encodeToString(textByte, Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return dataString;
	}

}
