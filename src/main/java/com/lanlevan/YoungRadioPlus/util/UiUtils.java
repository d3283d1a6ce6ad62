/*
 * Reads strings, format strings, integers and colors from the app's resources through
 * App.getInstance(), so callers without a context can still reach them.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lanlevan.YoungRadioPlus.base.App;

public class UiUtils {

    public static Context getContext() {
        return App.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static int getInteger(int resId) {
        return getContext().getResources().getInteger(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat returns the color on every API level.
        return ContextCompat.getColor(getContext(), resId);
    }
}
