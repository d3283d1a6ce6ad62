/*
 * Writes a debug log line under the tag "D"; a null message logs as "null".
 */
package com.lanlevan.YoungRadioPlus.util;

import android.util.Log;

public class D {

    public static void log(String msg) {
        Log.d("D", String.valueOf(msg));
    }
}
