package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;
import java.util.List;

/** API answer holding a list of songs (playlist, search, related, podcast episodes). */
public class SongsBean implements Serializable {
    public int status;
    public List<SongList> data;
}
