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

/**
 * Plays a list of local audio files with one MediaPlayer, kept for the whole process. Made on
 * first use, so get() is null until then. "IS_LOCAL_PLAYER_ON" is true while it plays. The
 * sleep timer ("TIME_SLEEP_TIME_START" on RxBus, "TIME_SLEEP" seconds) pauses it when it runs out.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    /** Preference toggled by PlayerMoreDialog; when true an equalizer lifts the low and high bands. */
    public static final String KEY_HIFI = "LOCAL_HIFI";

    private static AudioPlayer instance;

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private final List<LocalMusic> musics = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sleep = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                playPause();
            }
        }
    };
    private int index = -1;
    private boolean prepared;
    private Equalizer equalizer;
    private Listener listener;

    public interface Listener {
        /** The song, or whether it plays, has changed. */
        void onChange();
    }

    public static AudioPlayer get() {
        return instance;
    }

    public static AudioPlayer init(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    private AudioPlayer(Context context) {
        this.context = context;
        player.setOnCompletionListener(this);
        RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if ("TIME_SLEEP_TIME_START".equals(o)) {
                    handler.removeCallbacks(sleep);
                    long seconds = SharedPreferencesUtil.getLong(AudioPlayer.this.context, "TIME_SLEEP", 0);
                    if (seconds > 0) {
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

    /**
     * Replaces the list and plays its song at position; an empty list changes nothing.
     */
    public void play(List<LocalMusic> list, int position) {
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
        index = (position % musics.size() + musics.size()) % musics.size();
        prepared = false;
        player.reset();
        try {
            player.setDataSource(musics.get(index).path);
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

    /** Length of the current song in ms, 0 when none is ready. */
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /**
     * Sets the equalizer from the "LOCAL_HIFI" preference.
     */
    public void applyHifi() {
        boolean on = SharedPreferencesUtil.getBoolean(context, KEY_HIFI, false);
        try {
            if (equalizer == null) {
                if (!on) {
                    return;
                }
                equalizer = new Equalizer(0, player.getAudioSessionId());
            }
            if (on) {
                short bands = equalizer.getNumberOfBands();
                short lift = (short) (equalizer.getBandLevelRange()[1] / 2);
                for (short band = 0; band < bands; band++) {
                    equalizer.setBandLevel(band, band == 0 || band == bands - 1 ? lift : 0);
                }
            }
            equalizer.setEnabled(on);
        } catch (RuntimeException e) {
            // Devices without an equalizer play unchanged.
            LogUtils.d("AudioPlayer no equalizer: " + e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (musics.size() > 1) {
            next();
        } else {
            changed();
        }
    }

    private void changed() {
        SharedPreferencesUtil.setBoolean(context, "IS_LOCAL_PLAYER_ON", isPlaying());
        if (listener != null) {
            listener.onChange();
        }
    }
}
