package com.lanlevan.YoungRadioPlus.mvp.views;

import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;

import java.util.List;

/**
 * The screen that shows the local songs LocalEditAllPresenter found.
 */
public interface ILocalEditAllView {
    void loadDataFinish(List<LocalMusic> localMusicList);
}
