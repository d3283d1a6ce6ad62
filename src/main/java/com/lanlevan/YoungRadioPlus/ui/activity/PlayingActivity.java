/*
 * Plays a queue of YouTube songs from the PlayList passed in the intent, with play modes,
 * favorites, sharing, download, a sleep timer and screen controls. onCreate rejects a missing or
 * empty list, restores the saved mode and starts at playList.playingIndex; playSong is the one
 * method that changes the index and current song, resets the UI, loads the video and records the
 * recent and favorite state. Player callbacks drive the playing flag, spinner and seek bar, and an
 * ended song moves on through nextIndex. nextIndex, prevIndex and randomOther are static and
 * depend only on their arguments. Async favorite results are applied only if the same song is
 * still shown.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.oldplayer.YoutubePlayerView;
import com.lanlevan.YoungRadioPlus.ui.dialogs.Enough150Dialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.FullScreenShareDialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.PlayerMoreNewDialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ShareDialog;
import com.lanlevan.YoungRadioPlus.ui.popwindow.RecDialog;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.TimeUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.Random;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** Plays the YouTube songs of extra "PLAY_LIST" in a YoutubePlayerView. */
public class PlayingActivity extends BaseActivity implements YoutubePlayerView.Listener {
    public static final String PLAY_LIST = "PLAY_LIST";
    static final String KEY_PLAY_MODE = "PLAY_MODE";
    /**
     * The mode values double as the play-type image level and as indexes into the playing_modes
     * array, so they must stay 0, 1 and 2.
     */
    static final int MODE_ORDER = 0;
    static final int MODE_REPEAT_ONE = 1;
    static final int MODE_SHUFFLE = 2;

    ImageView mIvPlayList;
    ImageView mIvPlayPause;
    ImageView mIvPlayPre;
    ImageView mIvPlayNext;
    TextView mTvAlbum;
    ImageView mImgFavorite;
    TextView mTvName;
    ImageView mIvPlayType;
    ImageView mIvPlayBg;
    ImageView mIvPowerSave;
    View mVdot;
    View img_pupo;
    View vGodown;
    LinearLayout tv_bottom;
    YoutubePlayerView playerView;
    SeekBar seekBar;
    TextView tvCurrent;
    TextView tvTotal;
    ProgressBar progressBar;
    View vGetVip;
    TextView tvTipVip;
    TextView tvGetVip;

    private PlayList playList;
    private SongList song;
    /**
     * Also the image level of mIvPlayType; cycled and saved in onViewClicked.
     */
    private int playMode;
    /**
     * Mirrors the player state for the play/pause button; set optimistically on taps and corrected
     * by onStateChange.
     */
    private boolean playing;
    private boolean favorite;
    /**
     * True while the user drags the seek bar, so onTime does not move the thumb under the finger.
     */
    private boolean tracking;
    private final Random random = new Random();
    /**
     * Main-looper handler that only runs the sleep timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The sleep timer pauses the song rather than closing the activity.
     */
    private final Runnable sleepRunnable = new Runnable() {
        @Override
        public void run() {
            pause();
        }
    };
    /**
     * Shared no-op error handler for background database calls and the bus subscription.
     */
    private final Action1<Throwable> ignoreError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepare runs before the emptiness check, so that check sees the prepared list.
        playList = (PlayList) getIntent().getSerializableExtra(PLAY_LIST);
        if (playList != null) {
            playList.prepare();
        }
        // Returning here leaves every other field unset, so the code after it can rely on a
        // non-empty song list.
        if (playList == null || playList.songs == null || playList.songs.isEmpty()) {
            finish();
            return;
        }
        callbackManager = CallbackManager.Factory.create();
        // With no saved mode, playback starts in order mode.
        playMode = SharedPreferencesUtil.getInt(this, KEY_PLAY_MODE, MODE_ORDER);
        mIvPlayType.setImageLevel(playMode);
        boolean vip = ShareUtils.isVIP();
        vGetVip.setVisibility(vip ? View.GONE : View.VISIBLE);
        tvTipVip.setVisibility(vip ? View.GONE : View.VISIBLE);
        playerView.setListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is in seconds, so a drag to 90 shows the text for 90000 ms.
                if (fromUser) tvCurrent.setText(TimeUtils.formatTime(progress * 1000L));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                // The seek happens only when the drag ends, using the seconds value of the thumb.
                playerView.seekTo(bar.getProgress());
            }
        });
        playSong(playList.playingIndex);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Only the exact string "TIME_SLEEP_TIME_START" restarts the sleep timer.
        return RxBus.getInstance().toObservable()
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return "TIME_SLEEP_TIME_START".equals(o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        startSleepTimer();
                    }
                }, ignoreError);
    }

    /** Pauses after "TIME_SLEEP" seconds; 0 cancels. */
    void startSleepTimer() {
        // Removing first keeps at most one pending timer; a stored 1800 pauses after 30 minutes,
        // and 0 or less only cancels.
        handler.removeCallbacks(sleepRunnable);
        long seconds = SharedPreferencesUtil.getLong(this, "TIME_SLEEP", 0);
        if (seconds > 0) {
            handler.postDelayed(sleepRunnable, seconds * 1000);
        }
    }

    /** At the end of a song: repeat-one replays, order stops (-1) after the last; a tap wraps. */
    static int nextIndex(int mode, int index, int size, boolean byUser, Random random) {
        // Order mode with index 4 of 5 gives -1 when the song ends (playSong ignores it, so
        // playback stops) and 0 on a tap. Repeat-one replays only at the song's end; a tap moves
        // on and wraps. Shuffle with a single song falls through to 0.
        if (mode == MODE_REPEAT_ONE && !byUser) return index;
        if (mode == MODE_SHUFFLE && size > 1) return randomOther(index, size, random);
        if (index + 1 < size) return index + 1;
        return byUser || mode != MODE_ORDER ? 0 : -1;
    }

    static int prevIndex(int mode, int index, int size, Random random) {
        // Going back wraps from 0 to size - 1; repeat-one steps back like order mode.
        if (mode == MODE_SHUFFLE && size > 1) return randomOther(index, size, random);
        return index > 0 ? index - 1 : size - 1;
    }

    private static int randomOther(int index, int size, Random random) {
        // Picks uniformly among the size - 1 other songs by shifting draws at or above index up by
        // one: with size 5 and index 2, a draw of 2 becomes 3 and 1 stays 1, so 2 never comes
        // back. Needs size > 1, which both callers check.
        int i = random.nextInt(size - 1);
        return i >= index ? i + 1 : i;
    }

    void playSong(int index) {
        // Out-of-range indexes, including the -1 from nextIndex, leave the current state
        // untouched.
        if (index < 0 || index >= playList.songs.size()) return;
        playList.playingIndex = index;
        song = playList.songs.get(index);
        String id = youtubeId(song);
        mTvName.setText(song.song_name);
        // The artist is shown when present, the album otherwise.
        mTvAlbum.setText(TextUtils.isEmpty(song.ar) ? song.album : song.ar);
        seekBar.setProgress(0);
        tvCurrent.setText(TimeUtils.formatTime(0));
        tvTotal.setText(TimeUtils.formatTime(0));
        progressBar.setVisibility(View.VISIBLE);
        // The button shows paused until the player reports STATE_PLAYING.
        setPlaying(false);
        playerView.loadVideo(id);
        // Recording the song in recents is not awaited, and its errors are ignored.
        AppRepository.getInstance().addRecent(song).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), ignoreError);
        // Capturing the song lets a slow favorite lookup for an earlier song be discarded if the
        // user has already moved on.
        final SongList shown = song;
        AppRepository.getInstance().isFavorite(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean fav) {
                        if (shown == song) setFavorite(fav);
                    }
                }, ignoreError);
    }

    static String youtubeId(SongList song) {
        // youtube_id wins and url is the fallback; this one id is used for loading, favorites,
        // sharing, the web link and download.
        return TextUtils.isEmpty(song.youtube_id) ? song.url : song.youtube_id;
    }

    /** A tap in RecDialog. */
    public void playNow(SongList song) {
        // The picked song is inserted right after the current one and played, so later songs shift
        // down by one index.
        playList.songs.add(playList.playingIndex + 1, song);
        playSong(playList.playingIndex + 1);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        mIvPlayPause.setSelected(playing);
    }

    private void setFavorite(boolean favorite) {
        this.favorite = favorite;
        mImgFavorite.setSelected(favorite);
    }

    private void pause() {
        playerView.pause();
        setPlaying(false);
    }

    @Override
    public void onReady() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateChange(int state) {
        // The spinner shows only while buffering; any other state hides it.
        progressBar.setVisibility(state == YoutubePlayerView.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        if (state == YoutubePlayerView.STATE_PLAYING) {
            setPlaying(true);
        } else if (state == YoutubePlayerView.STATE_PAUSED) {
            setPlaying(false);
        } else if (state == YoutubePlayerView.STATE_ENDED) {
            setPlaying(false);
            // An ended song advances with byUser false, so repeat-one replays and order mode stops
            // after the last song.
            playSong(nextIndex(playMode, playList.playingIndex, playList.songs.size(), false, random));
        }
    }

    @Override
    public void onTime(float current, float duration) {
        // Duration is truncated to whole seconds for the bar's range, for example 215.7 gives 215.
        seekBar.setMax((int) duration);
        if (!tracking) {
            seekBar.setProgress((int) current);
            // Seconds are converted to milliseconds for formatTime, for example 12.5 gives 12500.
            tvCurrent.setText(TimeUtils.formatTime((long) (current * 1000)));
        }
        tvTotal.setText(TimeUtils.formatTime((long) (duration * 1000)));
    }

    @Override
    public void onError(int code) {
        progressBar.setVisibility(View.GONE);
        setPlaying(false);
        // The toast names the failing song; playback stays on it rather than skipping.
        ToastUtil.showToast(this, getString(R.string.playing_error, song.song_name));
    }

    void onViewClicked(View view) {
        int size = playList.songs.size();
        switch (view.getId()) {
            case R.id.iv_play_pause:
                // Play is marked at once, before the player confirms it.
                if (playing) {
                    pause();
                } else {
                    playerView.play();
                    setPlaying(true);
                }
                break;
            case R.id.iv_play_pre:
                playSong(prevIndex(playMode, playList.playingIndex, size, random));
                break;
            case R.id.iv_play_next:
                playSong(nextIndex(playMode, playList.playingIndex, size, true, random));
                break;
            case R.id.iv_play_type:
                // Modes cycle 0, 1, 2, 0; the new mode is saved, drawn and announced from the same
                // index.
                playMode = (playMode + 1) % 3;
                SharedPreferencesUtil.setInt(this, KEY_PLAY_MODE, playMode);
                mIvPlayType.setImageLevel(playMode);
                ToastUtil.showToast(this, getResources().getStringArray(R.array.playing_modes)[playMode]);
                break;
            case R.id.img_favorite:
                toggleFavorite();
                break;
            case R.id.iv_playlist:
                showQueue();
                break;
            case R.id.img_pupo:
                showMore();
                break;
            case R.id.iv_share:
                new FullScreenShareDialog(this, callbackManager).show();
                break;
            case R.id.iv_share_song:
                new ShareDialog(this, callbackManager, youtubeId(song)).show();
                break;
            case R.id.tv_rec:
                new RecDialog(this, youtubeId(song)).show();
                break;
            case R.id.iv_go_web:
                try {
                    // A missing browser or YouTube app is caught and shown as a toast instead of
                    // crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtubeId(song))));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(this, getString(R.string.playing_no_browser));
                }
                break;
            case R.id.ll_downloads:
                DownloadFileService.download(this, song.song_name, DataSource.downloadUrl(youtubeId(song)));
                break;
            case R.id.iv_power_save:
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The button's selected state is the toggle: selected dims the window to 0.05, and
                // unselecting returns to system brightness.
                boolean dim = !mIvPowerSave.isSelected();
                params.screenBrightness = dim ? 0.05f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(params);
                mIvPowerSave.setSelected(dim);
                break;
            case R.id.img_fullscreen:
                // Landscape goes back to portrait; any other requested orientation, including
                // unspecified, switches to landscape.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    void onGetVipClick() {
        new Enough150Dialog(this).show();
    }

    private void toggleFavorite() {
        // The target comes from the current flag, and the icon changes only after the database
        // call succeeds and only if the same song is still shown.
        final boolean add = !favorite;
        rx.Observable<?> change = add ? AppRepository.getInstance().addFavorite(song)
                : AppRepository.getInstance().removeFavorite(youtubeId(song));
        final SongList changed = song;
        change.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (changed == song) setFavorite(add);
                    }
                }, ignoreError);
    }

    private void showQueue() {
        // Shows song names with the current one checked; a pick closes the list and plays that
        // index.
        String[] names = new String[playList.songs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playList.songs.get(i).song_name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.playing_queue)
                .setSingleChoiceItems(names, playList.playingIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        playSong(which);
                    }
                })
                .show();
    }

    private void showMore() {
        // The dialog's lyric and share actions use the song it was opened for, even if playback
        // has moved on.
        final SongList current = song;
        PlayerMoreNewDialog dialog = new PlayerMoreNewDialog(this, current, current.pic, youtubeId(current), callbackManager);
        dialog.setListener(new PlayerMoreNewDialog.IReloadMusicListener() {
            @Override
            public void onLrcClickListener() {
                if (TextUtils.isEmpty(current.lyric)) {
                    ToastUtil.showToast(PlayingActivity.this, getString(R.string.playing_no_lyric));
                    return;
                }
                new AlertDialog.Builder(PlayingActivity.this)
                        .setTitle(current.song_name)
                        .setMessage(current.lyric)
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }

            @Override
            public void onPointEventListener(int positionName) {
                PointEvent.youngtunes_player_more_cl(positionName);
                // Every menu choice is logged, and choice 22 also opens the share dialog.
                if (positionName == 22) {
                    new ShareDialog(PlayingActivity.this, callbackManager, youtubeId(current)).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers the case where onCreate finished early, before the manager was
        // created.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The pending sleep timer is removed so it cannot run after the activity is gone, and
        // playerView is null-checked because an early finish still reaches onDestroy.
        handler.removeCallbacks(sleepRunnable);
        if (playerView != null) {
            playerView.destroy();
        }
        super.onDestroy();
    }
}
