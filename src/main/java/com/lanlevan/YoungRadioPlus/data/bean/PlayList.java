package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A named list of songs and the index of the one to play. */
public class PlayList implements Serializable {
    public List<SongList> songs;
    public String name;
    public int playingIndex;
    public String id;
    public String cover;

    /** Drops null songs and keeps playingIndex inside the list. */
    public void prepare() {
        List<SongList> kept = new ArrayList<>();
        if (songs != null) {
            for (SongList song : songs) {
                if (song != null) kept.add(song);
            }
        }
        songs = kept;
        if (playingIndex >= songs.size()) playingIndex = songs.size() - 1;
        if (playingIndex < 0) playingIndex = 0;
    }
}
