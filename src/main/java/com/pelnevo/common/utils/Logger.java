/*
 * Static wrappers over android.util.Log that write a message only while the class-wide sIsDebug
 * flag is true. The flag starts true, and nothing shown here changes it. Each level has a plain
 * overload and a format overload. The format overload calls String.format only after the flag
 * check, so turned-off logging skips the formatting work.
 */
package com.pelnevo.common.utils;

import android.util.Log;

public class Logger {

	private static boolean sIsDebug = true;

	private static boolean isDebug() {
		return sIsDebug;
	}

	public static void printV(String TAG, String msg) {
		if (isDebug()) {
			Log.v(TAG, msg);
		}

	}

	public static void printV(String TAG, String format, Object... args) {
		if (isDebug()) {
			Log.v(TAG, String.format(format, args));
		}

	}

	public static void printD(String TAG, String msg) {
		if (isDebug()) {
			Log.d(TAG, msg);
		}

	}

	public static void printD(String TAG, String format, Object... args) {
		if (isDebug()) {
			Log.d(TAG, String.format(format, args));
		}

	}

	public static void printI(String TAG, String msg) {
		if (isDebug()) {
			Log.i(TAG, msg);
		}

	}

	public static void printI(String TAG, String format, Object... args) {
		if (isDebug()) {
			Log.i(TAG, String.format(format, args));
		}

	}
	/**
	 * The tag is the object's simple class name, so obj must be non-null; an anonymous class gives
	 * an empty tag.
	 */
	public static void printI(Object obj,String msg) {
		if (isDebug()) {
			printI(obj.getClass().getSimpleName(),msg);
		}
	}

	public static void printW(String TAG, String msg) {
		if (isDebug()) {
			Log.w(TAG, msg);
		}

	}

	public static void printW(String TAG, String format, Object... args) {
		if (isDebug()) {
			Log.w(TAG, String.format(format, args));
		}

	}

	public static void printE(Object obj,String msg) {
		if(isDebug()){
			printE(obj.getClass().getSimpleName(),msg);
		}
	}
	public static void printE(String TAG, String msg) {
		if (isDebug()) {
			Log.e(TAG, msg);
		}

	}

	public static void printE(String TAG, String format, Object... args) {
		if (isDebug()) {
			Log.e(TAG, String.format(format, args));
		}

	}
}
