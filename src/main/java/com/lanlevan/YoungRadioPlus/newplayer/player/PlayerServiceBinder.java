/*
 * Hands a bound client the service's BasePlayer; getPlayerInstance returns the same instance given
 * to the constructor.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.os.Binder;

public class PlayerServiceBinder extends Binder {
    private final BasePlayer basePlayer;

    public PlayerServiceBinder(BasePlayer basePlayer) {
        this.basePlayer = basePlayer;
    }

    public BasePlayer getPlayerInstance() {
        return basePlayer;
    }
}
