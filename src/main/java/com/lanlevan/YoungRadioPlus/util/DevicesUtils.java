package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;
import android.net.Uri;

public class DevicesUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** An android.resource:// address of a resource of the given package, for sharing it. */
    public static Uri getResourceUri(int resId, String packageName) {
        return Uri.parse("android.resource://" + packageName + "/" + resId);
    }
}
