package com.lanlevan.YoungRadioPlus.base;

import android.app.Application;

import com.lanlevan.YoungRadioPlus.newplayer.player.BasePlayer;
import com.lanlevan.YoungRadioPlus.util.ACache;

/**
 * The application: a static handle on itself, the small key/value cache, and the background
 * player while it runs (BackgroundPlayer sets and clears it).
 */
public class App extends Application {
    private static App instance;
    public static ACache mACache;
    private BasePlayer basePlayer;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mACache = ACache.get(this);
    }

    public BasePlayer getBasePlayer() {
        return basePlayer;
    }

    public void setBasePlayer(BasePlayer p) {
        basePlayer = p;
    }
}
