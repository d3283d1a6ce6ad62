/*
 * Owns one BasePlayerImpl for its whole lifetime, starts it for each intent carrying a PlayQueue,
 * and hands it to bound screens through the binder. A receiver registered in onCreate handles the
 * close broadcast and screen-off. Stopping clears the app-wide player only if it still points to
 * this one. BasePlayerImpl passes state, metadata, errors and stops on to its activity listeners,
 * iterating over copies of the list.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.newplayer.player.event.PlayerEventListener;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;
import com.lanlevan.YoungRadioPlus.ui.activity.MainActivity;
import com.lanlevan.YoungRadioPlus.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a PlayQueue; App.getBasePlayer() is its player while a queue plays. CLOSE stops it; screen-off while
 * playing opens MyLockScreenActivity unless "USER_SELF_SHOW_LOCK" is 2.
 */
public class BackgroundPlayer extends Service {
    public static final String ACTION_CLOSE = "com.lanlevan.YoungRadioPlus.player.BackgroundPlayer.CLOSE";
    private static final String EXTRA_PLAY_QUEUE = "PLAY_QUEUE";

    private BasePlayerImpl basePlayerImpl;
    private PlayerServiceBinder binder;

    /**
     * The queue is sent as a Serializable extra and read back in onStartCommand.
     */
    public static void play(Context context, PlayQueue queue) {
        Intent intent = new Intent(context, BackgroundPlayer.class);
        intent.putExtra(EXTRA_PLAY_QUEUE, queue);
        context.startService(intent);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Close stops the player, which also tells listening screens that the service stopped,
            // and then ends the service.
            if (ACTION_CLOSE.equals(intent.getAction())) {
                stopPlayback();
                stopSelf();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        basePlayerImpl = new BasePlayerImpl(this);
        binder = new PlayerServiceBinder(basePlayerImpl);
        // Screen-off broadcasts reach only receivers registered at runtime like this one, not
        // receivers declared in the manifest.
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without a PlayQueue leaves playback as it is.
        Object queue = intent == null ? null : intent.getSerializableExtra(EXTRA_PLAY_QUEUE);
        if (queue instanceof PlayQueue) {
            // Publishes this player app-wide before playback begins, so other code already sees it
            // during initPlayback.
            App.getInstance().setBasePlayer(basePlayerImpl);
            basePlayerImpl.initPlayback((PlayQueue) queue);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no close or screen-off broadcast arrives while the player is
        // being torn down.
        unregisterReceiver(receiver);
        stopPlayback();
        // Released after stopPlayback, so listeners hear onServiceStopped before the player is
        // freed.
        basePlayerImpl.release();
        super.onDestroy();
    }

    private void stopPlayback() {
        // Clears the app-wide reference only when it still points to this player, so a player set
        // there by anything else is kept.
        if (App.getInstance().getBasePlayer() == basePlayerImpl) {
            App.getInstance().setBasePlayer(null);
        }
        // stop, and with it every listener's onServiceStopped, runs only while a queue is set.
        if (basePlayerImpl.getPlayQueue() != null) {
            basePlayerImpl.stop();
        }
    }

    // MainActivity.isShowLock: a lock screen is already open
    private void onScreenOff() {
        // Opens the lock screen only while playing, when none is open, and when
        // USER_SELF_SHOW_LOCK reads 1, which is also the default when unset; any other stored
        // value skips it.
        if (!basePlayerImpl.isPlaying() || MainActivity.isShowLock) return;
        if ((int) SPUtil.getData(this, "USER_SELF_SHOW_LOCK", 1) != 1) return;
        Intent intent = new Intent(this, MyLockScreenActivity.class);
        // Starting an activity from a service context requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static class BasePlayerImpl extends BasePlayer {
        /**
         * Several screens can listen at once, and each one is added at most once.
         */
        private final List<PlayerEventListener> activityListeners = new ArrayList<>();

        BasePlayerImpl(Context context) {
            super(context);
        }

        // a screen that comes late hears the current state and item at once
        public void setActivityListener(PlayerEventListener listener) {
            if (!activityListeners.contains(listener)) {
                activityListeners.add(listener);
            }
            listener.onPlaybackUpdate(getCurrentState(), simpleExoPlayer.getRepeatMode(),
                    simpleExoPlayer.getShuffleModeEnabled(), simpleExoPlayer.getPlaybackParameters());
            if (playQueue != null) {
                listener.onMetadataUpdate(playQueue.getItem());
            }
        }

        public void removeActivityListener(PlayerEventListener listener) {
            activityListeners.remove(listener);
        }

        @Override
        public void stop() {
            super.stop();
            // Iterates over a copy because a listener may remove itself in onServiceStopped, as
            // BackgroundPlayerActivity does when it unbinds; the list is then cleared so no old
            // screen gets later calls.
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onServiceStopped();
            }
            activityListeners.clear();
        }

        @Override
        protected void onStateChanged(int state) {
            // Each state change goes to every listener together with the repeat mode, shuffle flag
            // and playback parameters read from the ExoPlayer at that moment.
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onPlaybackUpdate(state, simpleExoPlayer.getRepeatMode(),
                        simpleExoPlayer.getShuffleModeEnabled(), simpleExoPlayer.getPlaybackParameters());
            }
        }

        @Override
        protected void onMetadataChanged(PlayQueueItem item) {
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onMetadataUpdate(item);
            }
        }

        @Override
        protected void onPlaybackError(ExoPlaybackException error) {
            for (PlayerEventListener listener : new ArrayList<>(activityListeners)) {
                listener.onPlayBackError(error);
            }
        }
    }
}
