/*
 * Routes navigation from anywhere in the app. Album and detail entries wrap their arguments in a
 * ShowAdEvent, whose code selects the destination, and hand it to AdInterstitialTool, which opens
 * that screen once it has decided about an interstitial. The player entries first start background
 * playback with a queue and then open the player screen. The other entries start their activity
 * directly.
 */
package com.lanlevan.YoungRadioPlus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdInterstitialTool;
import com.lanlevan.YoungRadioPlus.newplayer.player.BackgroundPlayer;
import com.lanlevan.YoungRadioPlus.newplayer.player.BackgroundPlayerActivity;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.PlayingActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.SimpleBackPage;
import com.lanlevan.YoungRadioPlus.ui.activity.SimplePageActivity;
import com.lanlevan.YoungRadioPlus.ui.dialogs.GuideDialog;

public class UIHelper {

    public static void gotoDetail(Context context, PlayList playList, int source, int type, int pageType, Object extra) {
        // Event code 1 carries the play list, the source, the type and the page type as text to
        // the ad tool.
        AdInterstitialTool.getInstance().showAd(context, new ShowAdEvent(context, 1).setPlayList(playList)
                .setSource(source).setType(type).setPage_type(String.valueOf(pageType)));
    }

    public static void gotoAlbum(Context context, String name, String id, int type, String cover, int source) {
        // Event code 7 leads to AlbumActivity. When no ad is ready, the tool opens it at once with
        // the title, id, type and source as extras, as AdToolsTest checks.
        AdInterstitialTool.getInstance().showAd(context, new ShowAdEvent(context, 7).settitle(name).setid(id)
                .setType(type).setimgs(cover).setSource(source));
    }

    public static void gotoGenresMoods(Context context) {
        // Passes an empty id, a null cover and source -1, with AlbumActivity.TYPE_GENRES as the
        // type.
        gotoAlbum(context, context.getString(R.string.genres_moods), "", AlbumActivity.TYPE_GENRES, null, -1);
    }

    public static void gotoDetailNew(Context context, PlayList playList, int source, boolean shuffled, int type,
                                     String source1, String pageType, String playlistId) {
        // Only the play list travels to PlayingActivity, under the PLAY_LIST extra.
        start(context, new Intent(context, PlayingActivity.class).putExtra("PLAY_LIST", playList));
    }

    public static void gotoPodcastDetailNew(Context context, PlayList playList, String podcast, int type, int index,
                                            String source1, String pageType) {
        // index picks the starting item: BackgroundPlayerTest opens index 1 of two episodes and
        // sees "Episode 2" as the title.
        gotoPlayerActivity(context, PlayQueue.fromPlayList(playList, index), type, -1, source1, pageType);
    }

    public static void gotoPlayerStorageActivity(Context context, PlayQueue queue, String source1, String pageType) {
        // Passes type 0 and source -1 to the shared player path.
        gotoPlayerActivity(context, queue, 0, -1, source1, pageType);
    }

    public static void gotoPlayerActivity(Context context, PlayQueue queue, int type, int source, String source1, String pageType) {
        // BackgroundPlayer.play starts the player service with the queue before the screen opens,
        // so the screen opened next has a running player. The two extras record the screen and
        // page the user came from.
        BackgroundPlayer.play(context, queue);
        start(context, new Intent(context, BackgroundPlayerActivity.class)
                .putExtra("MAIN_COME_FROM2", source1).putExtra("MAIN_COME_PAGE_TYPE", pageType));
    }

    private static void start(Context context, Intent intent) {
        // Adds the new-task flag when the caller is not an activity, such as the application
        // context used in BackgroundPlayerTest.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPolicy(Context context) {
        gotoSimplePage(context, SimpleBackPage.POLICY);
    }

    public static void gotoSimplePage(Context context, SimpleBackPage page) {
        // Sends the page's value rather than the enum itself, under BUNDLE_KEY_PAGE.
        context.startActivity(new Intent(context, SimplePageActivity.class).putExtra("BUNDLE_KEY_PAGE", page.getValue()));
    }

    /** type 1: the Sounds tab. */
    public static void showGuide(Context context, int type) {
        // A null context is ignored instead of building the dialog.
        if (context == null) return;
        new GuideDialog(context, type).show();
    }
}
