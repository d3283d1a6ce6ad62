package com.lanlevan.YoungRadioPlus.localplayer;

import java.io.Serializable;

/** One audio file on the device: its path, title, artist and duration (ms). */
public class LocalMusic implements Serializable {
    public String path;
    public String title;
    public String artist;
    public long duration;

    public LocalMusic(String path, String title, String artist, long duration) {
        this.path = path;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
    }
}
