/*
 * Offers one getter and one setter per type. Each opens the preference file through SPUtil.prefs
 * and writes with apply, so values set here and by SPUtil.saveData share the same keys.
 * SharedPreferences throws ClassCastException when a key written as one type is read as another,
 * so callers must pair setInt with getInt, and so on.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;

/** Typed getters and setters on the same preference file as SPUtil. */
public class SharedPreferencesUtil {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SPUtil.prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply queues the disk write, but a get made right after already sees the new value.
        SPUtil.prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return SPUtil.prefs(context).getLong(key, defaultValue);
    }

    public static void setLong(Context context, String key, long value) {
        SPUtil.prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return SPUtil.prefs(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        SPUtil.prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return SPUtil.prefs(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        SPUtil.prefs(context).edit().putString(key, value).apply();
    }
}
