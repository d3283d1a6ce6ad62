package com.lanlevan.YoungRadioPlus.util;

import java.util.Locale;

public class TimeUtils {

    public static long hourToSecond(int hour) {
        return hour * 3600L;
    }

    public static long minToSecond(int min) {
        return min * 60L;
    }

    /** Milliseconds as "mm:ss" (minutes are not wrapped at an hour). */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
