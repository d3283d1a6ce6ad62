/*
 * Carries what to open after an ad. The context and showType are fixed by the constructor, and the
 * optional arguments are set through chained setters that each return the same event, so a caller
 * can build one in a single expression. Fields that are never set keep Java defaults: null for
 * objects, 0 for numbers and false for the flag.
 */
package com.lanlevan.YoungRadioPlus.data.event;

import android.content.Context;

import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;

/** What AdInterstitialTool.showAd opens (by showType) after the ad, with its arguments. */
public class ShowAdEvent {
    /**
     * Kept as it was passed, so the event holds a reference to that context for as long as the
     * event itself is held.
     */
    private final Context context;
    /**
     * Fixed at construction; only the fields that the chosen target reads need to be set.
     */
    private final int showType;
    private PlayList playList;
    private int source;
    private boolean shuffed;
    private int type;
    private String source1;
    private String page_type;
    private String playlist_id;
    private String path;
    /**
     * A numeric id, kept apart from the String playlist_id field.
     */
    private long playlistId;
    private String title;
    private String id;
    private String imgs;
    private String podcast;
    private int index;
    private PlayQueue playQueue;

    public ShowAdEvent(Context context, int showType) {
        this.context = context;
        this.showType = showType;
    }

    public Context getContext() { return context; }

    public int getShowType() { return showType; }

    public PlayList getPlayList() { return playList; }

    /**
     * Each setter returns this, so new ShowAdEvent(ctx, 2).setSource(1).setIndex(3) builds an
     * event with source 1 and index 3 in one expression.
     */
    public ShowAdEvent setPlayList(PlayList playList) { this.playList = playList; return this; }

    public int getSource() { return source; }

    public ShowAdEvent setSource(int source) { this.source = source; return this; }

    public boolean isShuffed() { return shuffed; }

    public int getType() { return type; }

    public ShowAdEvent setType(int type) { this.type = type; return this; }

    public String getSource1() { return source1; }

    public ShowAdEvent setSource1(String source1) { this.source1 = source1; return this; }

    public String getPage_type() { return page_type; }

    public ShowAdEvent setPage_type(String page_type) { this.page_type = page_type; return this; }

    public String getPlaylist_id() { return playlist_id; }

    public String getPath() { return path; }

    public ShowAdEvent setPath(String path) { this.path = path; return this; }

    public long getPlaylistId() { return playlistId; }

    public ShowAdEvent setPlaylistId(long playlistId) { this.playlistId = playlistId; return this; }

    public String gettitle() { return title; }

    public ShowAdEvent settitle(String title) { this.title = title; return this; }

    public String getid() { return id; }

    public ShowAdEvent setid(String id) { this.id = id; return this; }

    public String getimgs() { return imgs; }

    public ShowAdEvent setimgs(String imgs) { this.imgs = imgs; return this; }

    public String getPodcast() { return podcast; }

    public ShowAdEvent setPodcast(String podcast) { this.podcast = podcast; return this; }

    public int getIndex() { return index; }

    public ShowAdEvent setIndex(int index) { this.index = index; return this; }

    public PlayQueue getPlayQueue() { return playQueue; }

    public ShowAdEvent setPlayQueue(PlayQueue playQueue) { this.playQueue = playQueue; return this; }
}
