package com.lanlevan.YoungRadioPlus.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

/**
 * The app's navigation. gotoDetail and gotoAlbum go through AdInterstitialTool, which opens the
 * screen at once or after the interstitial.
 */
public class UIHelper {

    public static void gotoDetail(Context context, PlayList playList, int source, int type, int pageType, Object extra) {
        ShowAdEvent event = new ShowAdEvent(context, 1).setPlayList(playList).setSource(source)
                .setType(type).setPage_type(String.valueOf(pageType));
        AdInterstitialTool.getInstance().showAd(context, event);
    }

    public static void gotoAlbum(Context context, String name, String id, int type, String cover, int source) {
        ShowAdEvent event = new ShowAdEvent(context, 7).settitle(name).setid(id).setType(type)
                .setimgs(cover).setSource(source);
        AdInterstitialTool.getInstance().showAd(context, event);
    }

    public static void gotoGenresMoods(Context context) {
        gotoAlbum(context, context.getString(R.string.genres_moods), "", AlbumActivity.TYPE_GENRES, null, -1);
    }

    public static void gotoDetailNew(Context context, PlayList playList, int source, boolean shuffled, int type,
                                     String source1, String pageType, String playlistId) {
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra("PLAY_LIST", playList);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPodcastDetailNew(Context context, PlayList playList, String podcast, int type, int index,
                                            String source1, String pageType) {
        gotoPlayerActivity(context, PlayQueue.fromPlayList(playList, index), type, -1, source1, pageType);
    }

    public static void gotoPlayerStorageActivity(Context context, PlayQueue queue, String source1, String pageType) {
        gotoPlayerActivity(context, queue, 0, -1, source1, pageType);
    }

    public static void gotoPlayerActivity(Context context, PlayQueue queue, int type, int source, String source1, String pageType) {
        BackgroundPlayer.play(context, queue);
        Intent intent = new Intent(context, BackgroundPlayerActivity.class);
        intent.putExtra("MAIN_COME_FROM2", source1);
        intent.putExtra("MAIN_COME_PAGE_TYPE", pageType);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoPolicy(Context context) {
        gotoSimplePage(context, SimpleBackPage.POLICY);
    }

    public static void gotoSimplePage(Context context, SimpleBackPage page) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TITLE", context.getString(page.getTitle()));
        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        context.startActivity(intent);
    }

    /**
     * type 1: the guide of the Sounds tab.
     */
    public static void showGuide(Context context, int type) {
        if (context == null) return;
        new GuideDialog(context, type).show();
    }
}
