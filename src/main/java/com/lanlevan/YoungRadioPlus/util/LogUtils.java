/*
 * Writes debug log lines under the app-wide tag; a null message prints as "null".
 */
package com.lanlevan.YoungRadioPlus.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "YoungRadio";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
