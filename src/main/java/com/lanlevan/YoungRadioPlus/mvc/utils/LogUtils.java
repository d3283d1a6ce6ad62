/*
 * Logs at info level; a null msg is written as "null".
 */
package com.lanlevan.YoungRadioPlus.mvc.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
