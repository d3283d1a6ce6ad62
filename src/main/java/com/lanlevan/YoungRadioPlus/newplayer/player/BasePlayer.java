/*
 * Wraps one ExoPlayer built in the constructor: it feeds the player a PlayQueue's URLs and maps
 * ExoPlayer's playback state and play-when-ready flag onto the class's own STATE_* codes. The
 * Player.Listener callbacks store those two values and call updateState. updateState reports only
 * real changes to subclasses through onStateChanged, and while a queue is set it mirrors isPlaying
 * into the IS_NEW_PLAYER_ON preference. Item transitions move the queue's index and refresh the
 * shared PlayQueueAdapter, which reads the queue back through this player. initPlayback sets the
 * queue that the other calls depend on, stop clears it, and release detaches the listener and
 * frees the player.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueue;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueAdapter;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a PlayQueue with ExoPlayer and turns its Player.Listener callbacks into the STATE_* codes.
 */
public abstract class BasePlayer implements Player.Listener {
    /**
     * These codes are separate from ExoPlayer's own Player.STATE_* constants; STATE_BLOCKED is
     * what updateState yields for idle.
     */
    public static final int STATE_BLOCKED = 123;
    public static final int STATE_PLAYING = 124;
    public static final int STATE_BUFFERING = 125;
    public static final int STATE_PAUSED = 126;
    public static final int STATE_COMPLETED = 128;

    protected final Context context;
    protected final ExoPlayer simpleExoPlayer;
    protected final PlayQueueAdapter playQueueAdapter;
    protected PlayQueue playQueue;
    /**
     * Last values seen from the listener callbacks; updateState derives currentState from both
     * together.
     */
    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;
    /**
     * Starts as STATE_BLOCKED, the same code updateState computes for STATE_IDLE, so an early idle
     * callback reports nothing.
     */
    private int currentState = STATE_BLOCKED;

    public BasePlayer(Context context) {
        this.context = context;
        simpleExoPlayer = new ExoPlayer.Builder(context).build();
        simpleExoPlayer.addListener(this);
        // The adapter reads the queue through getPlayQueue, so it shows zero rows until
        // initPlayback sets one.
        playQueueAdapter = new PlayQueueAdapter(this);
    }

    protected abstract void onStateChanged(int state);

    protected abstract void onMetadataChanged(PlayQueueItem item);

    protected abstract void onPlaybackError(ExoPlaybackException error);

    public void initPlayback(PlayQueue queue) {
        playQueue = queue;
        List<MediaItem> items = new ArrayList<>();
        for (PlayQueueItem item : queue.getItems()) {
            // A null URL becomes an empty URI, so every queue item still gets a media item and the
            // queue index matches ExoPlayer's item index.
            items.add(MediaItem.fromUri(item.getUrl() == null ? "" : item.getUrl()));
        }
        // Starts at the queue's clamped index, at 0 ms; e.g. index 2 of 5 items starts the third
        // item from its beginning.
        simpleExoPlayer.setMediaItems(items, queue.getIndex(), 0);
        simpleExoPlayer.prepare();
        simpleExoPlayer.play();
    }

    public void stop() {
        // Cleared first, so the adapter refresh below shows zero rows and onMediaItemTransition
        // and prepareIfIdle do nothing afterwards.
        playQueue = null;
        simpleExoPlayer.stop();
        simpleExoPlayer.clearMediaItems();
        playQueueAdapter.notifyDataSetChanged();
        SharedPreferencesUtil.setBoolean(context, "IS_NEW_PLAYER_ON", false);
    }

    public void release() {
        // The listener is removed before release so callbacks stop reaching this object.
        simpleExoPlayer.removeListener(this);
        simpleExoPlayer.release();
    }

    /** After the queue has completed it plays again from the first item. */
    public void onVideoPlayPause() {
        // STATE_COMPLETED comes from Player.STATE_ENDED; seeking to item 0 at 0 ms restarts the
        // queue, then it falls through to prepare and play.
        if (currentState == STATE_COMPLETED) {
            simpleExoPlayer.seekTo(0, 0);
        } else if (isPlaying()) {
            simpleExoPlayer.pause();
            return;
        }
        prepareIfIdle();
        simpleExoPlayer.play();
    }

    public void onPlayNext() {
        // prepareIfIdle restarts a player left idle, e.g. after an error with no next item to skip
        // to.
        simpleExoPlayer.seekToNext();
        prepareIfIdle();
    }

    public void onPlayPrevious() {
        // seekToPrevious restarts the current item instead when playback is past ExoPlayer's
        // seek-to-previous threshold.
        simpleExoPlayer.seekToPrevious();
        prepareIfIdle();
    }

    // after an error ExoPlayer stays idle until prepared again
    private void prepareIfIdle() {
        // Needs a queue, so a stopped player with no items is not prepared again.
        if (playQueue != null && playbackState == Player.STATE_IDLE) {
            simpleExoPlayer.prepare();
        }
    }

    public boolean isPlaying() {
        // True only while set to play and either ready or buffering; a ready player with
        // playWhenReady false, idle or ended all give false.
        return playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING);
    }

    public int getCurrentState() {
        return currentState;
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    public PlayQueueAdapter getPlayQueueAdapter() {
        return playQueueAdapter;
    }

    public ExoPlayer getPlayer() {
        return simpleExoPlayer;
    }

    private void updateState() {
        // Example: READY with playWhenReady false gives STATE_PAUSED; IDLE matches no branch and
        // stays STATE_BLOCKED.
        int state = STATE_BLOCKED;
        if (playbackState == Player.STATE_READY) {
            state = playWhenReady ? STATE_PLAYING : STATE_PAUSED;
        } else if (playbackState == Player.STATE_BUFFERING) {
            state = STATE_BUFFERING;
        } else if (playbackState == Player.STATE_ENDED) {
            state = STATE_COMPLETED;
        }
        // Callbacks that map to the same code, such as a playWhenReady change while buffering, are
        // dropped, so subclasses see each change once.
        if (state == currentState) return;
        currentState = state;
        // The preference is written only while a queue is set; stop writes false itself after
        // clearing the queue.
        if (playQueue != null) {
            SharedPreferencesUtil.setBoolean(context, "IS_NEW_PLAYER_ON", isPlaying());
        }
        onStateChanged(state);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        playbackState = state;
        updateState();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.playWhenReady = playWhenReady;
        updateState();
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        if (playQueue == null || mediaItem == null) return;
        // Takes ExoPlayer's index directly, relying on the one-to-one item order built in
        // initPlayback; setIndex clamps it into the queue's range.
        playQueue.setIndex(simpleExoPlayer.getCurrentMediaItemIndex());
        playQueueAdapter.notifyDataSetChanged();
        onMetadataChanged(playQueue.getItem());
    }

    /** A broken item is skipped when another follows. */
    @Override
    public void onPlayerError(PlaybackException error) {
        // Errors that are not ExoPlaybackException are passed on as null, so onPlaybackError must
        // accept null.
        onPlaybackError(error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null);
        // With no next item the player stays idle until the play, next or previous actions prepare
        // it again through prepareIfIdle.
        if (simpleExoPlayer.hasNextMediaItem()) {
            simpleExoPlayer.seekToNextMediaItem();
            simpleExoPlayer.prepare();
        }
    }
}
