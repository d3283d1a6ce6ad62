/*
 * Wraps a private SharedPreferences file named ACache, opened through the application context; get
 * builds a new wrapper on each call.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value cache kept in its own SharedPreferences file.
 */
public class ACache {
    private final SharedPreferences sp;

    private ACache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        return new ACache(context);
    }

    public String getAsString(String key) {
        // Returns null for a missing key; a key stored as a boolean makes SharedPreferences throw
        // ClassCastException here.
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    /** Kept as a string, so getAsString reads it back. */
    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
