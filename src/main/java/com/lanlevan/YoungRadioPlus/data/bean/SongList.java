package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** One playable song. Type 1 is a YouTube song (url and youtube_id hold the video id); type 2 is a podcast episode whose url is its stream URL. */
public class SongList implements Serializable {
    public String song_name;
    public String album;
    public String ar;
    public String pic;
    public String url;
    public String youtube_id;
    public int type;
    /** The lyric text, when the API has one (the player's lyric row shows it). */
    public String lyric;

    public SongList(String song_name, String album, String ar, String pic, String url) {
        this.song_name = song_name;
        this.album = album;
        this.ar = ar;
        this.pic = pic;
        this.url = url;
        this.youtube_id = url;
        this.type = 1;
    }

    public int getType() {
        return type;
    }
}
