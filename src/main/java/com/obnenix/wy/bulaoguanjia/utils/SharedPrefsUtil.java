/*
 * Reads and writes single string, int or boolean values in a private preferences file named on
 * each call. It looks the file up through the Context every time instead of holding it. Overloads
 * are picked by the type of the value or default, so the default passed to getValue decides which
 * typed getter runs.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：第二个参数是 SharedPreferences 文件名，第三个参数是键。
 */
public class SharedPrefsUtil {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String name, String key, String value) {
        // commit() writes synchronously, so the value is on disk when putValue returns; its
        // success flag is not passed back.
        prefs(context, name).edit().putString(key, value).commit();
    }

    public static void putValue(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).commit();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).commit();
    }

    public static String getValue(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static int getValue(Context context, String name, String key, int defValue) {
        // Reading a key stored with another type throws ClassCastException, e.g. getValue(ctx,
        // "YDLOGIN", "ISYDLOGIN", 0) after the string "11" was stored there.
        return prefs(context, name).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String name, String key, boolean defValue) {
        return prefs(context, name).getBoolean(key, defValue);
    }
}
