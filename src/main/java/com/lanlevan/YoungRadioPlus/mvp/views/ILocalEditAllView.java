/*
 * Receives the list of local audio files once a scan finishes.
 */
package com.lanlevan.YoungRadioPlus.mvp.views;

import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.List;

public interface ILocalEditAllView {
    void loadDataFinish(List<LocalMusic> localMusicList);
}
