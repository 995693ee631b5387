/*
 * Stores and reads single values in one private SharedPreferences file. put picks the typed setter
 * from the runtime class of the value and commits at once. get picks the typed getter from the
 * class of the default and returns Object, which the caller casts back to that type.
 */
package com.pelnevo.common.learn.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevo.common.app.BaseApplication;

/**
 * SharedPreferences 的工具类：所有值存在同一个文件里，按值的类型选择读写方法。
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * Needs BaseApplication's static context to be set first; while it is still null, this call
     * throws a NullPointerException.
     */
    private static SharedPreferences getSp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据值的类型调用对应的put方法；null 会删除这个key
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text, e.g. put("k", 1.5d) stores "1.5", so
            // reading them back needs a String default.
            editor.putString(key, value.toString());
        }
        // commit writes before returning, so the value is persisted once put returns, at the cost
        // of blocking the calling thread.
        editor.commit();
    }

    /**
     * 读取数据，根据默认值的类型调用对应的get方法，返回值需强转为默认值的类型
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // The default's type must match what is stored; asking for an int key with a String
        // default makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // For a null or other default, the raw stored object is returned when the key exists, e.g.
        // after put("k", 3), get("k", null) gives Integer 3.
        return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
    }
}
