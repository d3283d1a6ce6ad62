package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.os.Binder;

/**
 * What BackgroundPlayer hands to the screens that bind to it: its player.
 */
public class PlayerServiceBinder extends Binder {
    private final BasePlayer basePlayer;

    public PlayerServiceBinder(BasePlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    public BasePlayer getPlayerInstance() {
        return basePlayer;
    }
}
