/*
 * Wraps one MediaPlayer that plays a list of local files by index, wrapping around at both ends,
 * and reports each change to a single Listener and to the IS_LOCAL_PLAYER_ON preference. init has
 * to run before get returns anything. A sleep timer listening on RxBus pauses playback after the
 * stored number of seconds, and an optional equalizer applies the HiFi setting after each prepare.
 */
package com.lanlevan.YoungRadioPlus.localplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.os.Looper;

import com.lanlevan.YoungRadioPlus.util.LogUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/** One MediaPlayer for local files, made on first use; "IS_LOCAL_PLAYER_ON" is true while it plays. */
public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    public static final String KEY_HIFI = "LOCAL_HIFI";

    /**
     * Set only by init; get returns null until then.
     */
    private static AudioPlayer instance;

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    /**
     * Holds a copy of the last list passed to play, so later changes to the caller's list do not
     * shift the index.
     */
    private final List<LocalMusic> musics = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pauses only while playing, because playPause on a paused player would start playback
     * instead.
     */
    private final Runnable sleep = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                playPause();
            }
        }
    };
    /**
     * Stays -1 until the first play; getCurrent returns null while the index is out of range.
     */
    private int index = -1;
    /**
     * True only after prepare succeeded for the current file. playPause, isPlaying and getDuration
     * check it before using the player.
     */
    private boolean prepared;
    private Equalizer equalizer;
    private Listener listener;

    public interface Listener {
        void onChange();
    }

    public static AudioPlayer get() {
        return instance;
    }

    public static AudioPlayer init(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an Activity.
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    private AudioPlayer(Context context) {
        this.context = context;
        player.setOnCompletionListener(this);
        // The sleep timer: after "TIME_SLEEP" seconds it pauses.
        RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Each start event first cancels any pending timer, so only the latest one counts;
                // a stored value of 0 only cancels.
                if ("TIME_SLEEP_TIME_START".equals(o)) {
                    handler.removeCallbacks(sleep);
                    long seconds = SharedPreferencesUtil.getLong(AudioPlayer.this.context, "TIME_SLEEP", 0);
                    if (seconds > 0) {
                        // Seconds are converted to milliseconds, e.g. 1800 pauses playback after
                        // 1,800,000 ms, or 30 minutes.
                        handler.postDelayed(sleep, seconds * 1000);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void play(List<LocalMusic> list, int position) {
        // A null or empty list leaves the current queue and track untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        musics.clear();
        musics.addAll(list);
        play(position);
    }

    private void play(int position) {
        if (musics.isEmpty()) {
            return;
        }
        // Wraps the position into range in both directions, e.g. with 5 files, position 5 gives 0
        // and -1 gives 4.
        index = (position % musics.size() + musics.size()) % musics.size();
        prepared = false;
        // reset puts the player back into its idle state, which setDataSource needs after an
        // earlier file.
        player.reset();
        try {
            player.setDataSource(musics.get(index).path);
            // prepare blocks until the file is ready. If any step fails, prepared stays false and
            // the error is only logged, but listeners are still notified through changed.
            player.prepare();
            prepared = true;
            applyHifi();
            player.start();
        } catch (Exception e) {
            LogUtils.d("AudioPlayer cannot play " + musics.get(index).path + ": " + e);
        }
        changed();
    }

    public void playPause() {
        if (!prepared) {
            // When not prepared, because nothing has played yet or the last file failed, this
            // retries the current index instead of toggling; with index -1 and a non-empty queue,
            // the wrap picks the last file.
            play(index);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        changed();
    }

    public void next() {
        // next and previous go through play, so the queue loops in both directions.
        play(index + 1);
    }

    public void previous() {
        play(index - 1);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public LocalMusic getCurrent() {
        return index >= 0 && index < musics.size() ? musics.get(index) : null;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /** HiFi on: an equalizer lifts the lowest and highest bands. */
    public void applyHifi() {
        boolean on = SharedPreferencesUtil.getBoolean(context, KEY_HIFI, false);
        try {
            if (equalizer == null) {
                if (!on) {
                    return;
                }
                // Created lazily on this player's audio session with priority 0, and only once
                // HiFi is first turned on.
                equalizer = new Equalizer(0, player.getAudioSessionId());
            }
            if (on) {
                short bands = equalizer.getNumberOfBands();
                // Raises the first and last bands by half the top of the supported range and sets
                // the middle bands to 0, e.g. an upper limit of 1500 millibels gives 750.
                short lift = (short) (equalizer.getBandLevelRange()[1] / 2);
                for (short band = 0; band < bands; band++) {
                    equalizer.setBandLevel(band, band == 0 || band == bands - 1 ? lift : 0);
                }
            }
            equalizer.setEnabled(on);
        } catch (RuntimeException e) {
            LogUtils.d("AudioPlayer no equalizer: " + e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A single file stops at its end instead of looping; longer queues move on, wrapping from
        // the last file to the first.
        if (musics.size() > 1) {
            next();
        } else {
            changed();
        }
    }

    private void changed() {
        // Writes the current playing state on every change, so the flag also follows pauses,
        // completions and failures.
        SharedPreferencesUtil.setBoolean(context, "IS_LOCAL_PLAYER_ON", isPlaying());
        if (listener != null) {
            listener.onChange();
        }
    }
}
