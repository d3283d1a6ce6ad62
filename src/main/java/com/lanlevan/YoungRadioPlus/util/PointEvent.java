/*
 * Each public method names one event and passes its arguments to a single private logger. The
 * logger writes the event name followed by the arguments in bracketed, comma-separated form to the
 * debug log under the PointEvent tag. Nothing is stored, sent or returned.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the analytics events: each one is only logged with its arguments. */
public class PointEvent {
    private static final String TAG = "PointEvent";

    /**
     * The varargs let every event pass any number of values, and ints are boxed on the way. For
     * example, youngtunes_msg_cl("a", 2) logs youngtunes_msg_cl[a, 2], and an event with no
     * arguments logs its name followed by [].
     */
    private static void log(String name, Object... args) {
        Log.d(TAG, name + Arrays.toString(args));
    }
    public static void youngtunes_msg_sh() { log("youngtunes_msg_sh"); }
    public static void youngtunes_msg_cl(String id, int type) { log("youngtunes_msg_cl", id, type); }
    public static void youngtunes_about_sh() { log("youngtunes_about_sh"); }
    public static void youngtunes_about_cl(String item) { log("youngtunes_about_cl", item); }
    /**
     * The values are logged in parameter order: type, keyword, position, then area.
     */
    public static void youngtunes_search_cl_new(int type, String keyword, int position, int area) { log("youngtunes_search_cl_new", type, keyword, position, area); }
    public static void youngtunes_share_app_sh() { log("youngtunes_share_app_sh"); }
    /**
     * The result is logged as the caller passes it, with no check of its range.
     */
    public static void youngtunes_share_app_cl(int type, String target, int result) { log("youngtunes_share_app_cl", type, target, result); }
    public static void youngtunes_addto_sh(int type) { log("youngtunes_addto_sh", type); }
    public static void youngtunes_coins_cl(int type, int coins) { log("youngtunes_coins_cl", type, coins); }
    public static void youngtunes_d_background_guide(int type, int choice) { log("youngtunes_d_background_guide", type, choice); }
    public static void youngtunes_vip_free_pop_cl(int type) { log("youngtunes_vip_free_pop_cl", type); }
    public static void youngtunes_coin_consume_cl(int type, int result) { log("youngtunes_coin_consume_cl", type, result); }
    public static void youngtunes_coins_consume(int type, int coins) { log("youngtunes_coins_consume", type, coins); }
    public static void youngtunes_vip_free_pop_sh() { log("youngtunes_vip_free_pop_sh"); }
    public static void youngtunes_lock_screen_sh() { log("youngtunes_lock_screen_sh"); }
    public static void youngtunes_lock_screen_cl(int type) { log("youngtunes_lock_screen_cl", type); }

    /** A row of the player's more dialog (codes 18 to 24). */
    public static void youngtunes_player_more_cl(int code) { log("youngtunes_player_more_cl", code); }
}
