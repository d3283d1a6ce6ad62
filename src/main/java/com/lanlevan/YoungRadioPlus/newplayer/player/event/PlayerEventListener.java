/*
 * Receives a player's updates: playback state with repeat, shuffle and speed settings, progress,
 * the current item's metadata, the service stopping, and playback errors.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player.event;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;

/** state: BasePlayer.STATE_* (124 playing, 126 paused, 128 completed, others buffering). */
public interface PlayerEventListener {
    void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters);

    void onProgressUpdate(int currentProgress, int duration, int bufferPercent);

    void onMetadataUpdate(PlayQueueItem info);

    void onServiceStopped();

    void onPlayBackError(ExoPlaybackException error);
}
