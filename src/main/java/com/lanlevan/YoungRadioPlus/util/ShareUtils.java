/*
 * Keeps a coin balance and a VIP end time in the shared preference file, and can spend coins to
 * extend the VIP time. It also starts share intents aimed at particular apps, or at a chooser when
 * no app is targeted. isVIP compares the current clock with the stored end time, which
 * addVipTimeSelf pushes forward. Every share path builds a text or sendto intent and routes it
 * through start, which adds the new-task flag when the context is not an activity.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;

/** Coins and the VIP time they buy (kept in preferences), and sharing by intents. */
public class ShareUtils {
    /**
     * These are keys in the shared preference file; VIP_END_TIME holds a deadline in epoch
     * milliseconds.
     */
    static final String KEY_COINS = "COINS";
    static final String KEY_VIP_END_TIME = "VIP_END_TIME";
    static final int VIP_HOURS = 24;

    /**
     * These are package names that isAppInstalled checks before an intent is aimed at that app.
     */
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String MESSENGER = "com.facebook.orca";
    private static final String TWITTER = "com.twitter.android";

    public interface IShareBackListener {
        void onShareBackSuccess(boolean success);
    }

    public static int getCoins(Context context) {
        return SharedPreferencesUtil.getInt(context, KEY_COINS, 0);
    }

    public static void addCoins(Context context, int coins) {
        // A negative amount subtracts coins, and the sum is written back without any lower bound.
        SharedPreferencesUtil.setInt(context, KEY_COINS, getCoins(context) + coins);
    }

    public static boolean isVIP() {
        // A missing end time defaults to 0, which always lies in the past, so a user who never
        // bought VIP is not VIP.
        return System.currentTimeMillis() < SharedPreferencesUtil.getLong(App.getInstance(), KEY_VIP_END_TIME, 0L);
    }

    /** Spends coins if there are enough; buyVip: they buy VIP_HOURS; showTip: toast when short. */
    public static boolean caculateCoinsExpend(Context context, int coins, boolean buyVip, boolean showTip) {
        int have = getCoins(context);
        // For example, with 3 coins and a cost of 5, the toast reports the 2 coins missing and
        // nothing is spent.
        if (have < coins) {
            if (showTip) {
                ToastUtil.showToast(context, context.getString(R.string.coins_missing, coins - have));
            }
            return false;
        }
        // The coins are deducted before the VIP time is added.
        SharedPreferencesUtil.setInt(context, KEY_COINS, have - coins);
        if (buyVip) {
            addVipTimeSelf(true, VIP_HOURS);
        }
        return true;
    }

    /** Bought hours extend the VIP time; a reward not bought (5-star rating) pays rate_get_coins coins. */
    public static void addVipTimeSelf(boolean bought, int hours) {
        Context context = App.getInstance();
        if (!bought) {
            addCoins(context, UiUtils.getInteger(R.integer.rate_get_coins));
            return;
        }
        long now = System.currentTimeMillis();
        // max makes the new time start from now when the VIP time has lapsed. If it ended an hour
        // ago, 24 hours run from now; if it ends in an hour, the new end is 25 hours away.
        long end = Math.max(now, SharedPreferencesUtil.getLong(context, KEY_VIP_END_TIME, 0L));
        // The product is computed in long because of the 3600000L factor, so a large hour count
        // does not overflow an int.
        SharedPreferencesUtil.setLong(context, KEY_VIP_END_TIME, end + hours * 3600000L);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** By intent to the Facebook app (callbackManager unused). */
    public static void shareToFacebookUrl(Activity activity, CallbackManager callbackManager, String url, IShareBackListener listener) {
        // The listener learns whether an intent was started, not whether the user finished
        // sharing.
        boolean shared = isAppInstalled(FACEBOOK);
        if (shared) {
            activity.startActivity(textIntent(url).setPackage(FACEBOOK));
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.facebook_not_install));
        }
        if (listener != null) {
            listener.onShareBackSuccess(shared);
        }
    }

    public static void shareToMessenger(Activity activity, String text) {
        if (isAppInstalled(MESSENGER)) {
            sendText(activity, MESSENGER, text);
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.msm_not_install));
        }
    }

    public static void shareToTwitter(Context context, String text) {
        // No install check is made here because sendText falls back to a chooser by itself.
        sendText(context, TWITTER, text);
    }

    public static void shareToEmailPlayerDesc(Context context, String url, String desc) {
        // The mailto: data combined with ACTION_SENDTO limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, desc + "\n" + url);
        start(context, Intent.createChooser(intent, context.getString(R.string.share_shared)));
    }

    public static void playerShareToSms(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // sms_body is the extra that SMS apps read as the text of the draft.
        intent.putExtra("sms_body", text);
        start(context, Intent.createChooser(intent, context.getString(R.string.share_shared)));
    }

    public static void playerShareToSms2(Context context, String text) {
        playerShareToSms(context, text);
    }

    private static Intent textIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static void sendText(Context context, String packageName, String text) {
        Intent intent = textIntent(text);
        // The intent is aimed at the app when it is installed; otherwise the user picks any app
        // that receives text.
        if (isAppInstalled(packageName)) {
            start(context, intent.setPackage(packageName));
        } else {
            start(context, Intent.createChooser(intent, context.getString(R.string.share_shared)));
        }
    }

    private static void start(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
