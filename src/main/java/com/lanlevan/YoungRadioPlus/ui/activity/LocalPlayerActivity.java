/*
 * Plays local audio through the shared AudioPlayer and shows the current title and a play/pause
 * label. load picks the song source from the intent extras, reads it on an IO thread and starts
 * playback from the first item on the main thread; onNewIntent goes through the same path, so a
 * new request replaces the current queue. The activity is the player's listener only between
 * onResume and onPause, and onChange redraws from the player's state each time it runs. The
 * pending load is kept in a field so a newer load or onDestroy can cancel it.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.localplayer.AudioPlayer;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;
import com.lanlevan.YoungRadioPlus.mvp.presenters.LocalEditAllPresenter;
import com.lanlevan.YoungRadioPlus.ui.dialogs.PlayerMoreDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** PATH_TYPE 1: local playlist PATH_PLAYLIST; else PATH_LOCAL file or folder (null: music); no extras: current. */
public class LocalPlayerActivity extends BaseActivity implements View.OnClickListener, AudioPlayer.Listener {
    public static final String PATH_LOCAL = "PATH_LOCAL";
    public static final String PATH_TYPE = "PATH_TYPE";
    public static final String PATH_PLAYLIST = "PATH_PLAYLIST";

    TextView tvTitle;
    TextView tvPlayPause;
    /**
     * The load still in flight, if any; replaced on each load and cancelled in onDestroy.
     */
    private Subscription loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = findViewById(R.id.tv_local_title);
        tvPlayPause = findViewById(R.id.tv_local_play_pause);
        for (int id : new int[]{R.id.iv_back, R.id.tv_local_play_pause, R.id.tv_local_pre, R.id.tv_local_next, R.id.tv_local_more}) {
            findViewById(id).setOnClickListener(this);
        }
        // init runs before load and before onResume calls AudioPlayer.get().
        AudioPlayer.init(this);
        load(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onChange is called right away because the player may have changed tracks or paused while
        // the activity was not listening.
        AudioPlayer.get().setListener(this);
        onChange();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener stops the player from updating views of a paused activity.
        AudioPlayer.get().setListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest request instead of the one that first
        // launched the activity.
        setIntent(intent);
        load(intent);
    }

    private void load(Intent intent) {
        Observable<List<LocalMusic>> musics;
        String path = intent.getStringExtra(PATH_LOCAL);
        // Branches are checked in order: PATH_TYPE 1 with PATH_PLAYLIST loads that playlist id;
        // otherwise an existing regular file plays alone; otherwise any PATH_LOCAL or PATH_TYPE
        // extra loads the path (possibly null); with neither extra nothing changes, and current
        // playback continues. Example: PATH_TYPE 1 without PATH_PLAYLIST but with an existing file
        // path falls to the single-file branch.
        if (intent.getIntExtra(PATH_TYPE, 0) == 1 && intent.hasExtra(PATH_PLAYLIST)) {
            musics = AppRepository.getInstance().getLocalPlayListMusics(intent.getLongExtra(PATH_PLAYLIST, 0));
        } else if (path != null && new File(path).isFile()) {
            musics = Observable.just(Collections.singletonList(LocalEditAllPresenter.toMusic(new File(path))));
        } else if (intent.hasExtra(PATH_LOCAL) || intent.hasExtra(PATH_TYPE)) {
            musics = LocalEditAllPresenter.loadMusics(path);
        } else {
            return;
        }
        // Cancelling the earlier load keeps a slower, older result from starting after the newer
        // one.
        if (loading != null) {
            loading.unsubscribe();
        }
        loading = musics.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalMusic>>() {
                    @Override
                    public void call(List<LocalMusic> list) {
                        // Playback starts from index 0 of whatever list arrives; load errors are
                        // swallowed and leave the player as it was.
                        AudioPlayer.init(LocalPlayerActivity.this).play(list, 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        AudioPlayer player = AudioPlayer.get();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_local_play_pause:
                player.playPause();
                break;
            case R.id.tv_local_pre:
                player.previous();
                break;
            case R.id.tv_local_next:
                player.next();
                break;
            case R.id.tv_local_more:
                // The more dialog needs a current song, so the tap does nothing while nothing is
                // loaded.
                if (player.getCurrent() != null) {
                    new PlayerMoreDialog(this, player.getCurrent()).show();
                }
                break;
        }
    }

    @Override
    public void onChange() {
        AudioPlayer player = AudioPlayer.get();
        LocalMusic music = player.getCurrent();
        // With no current song a placeholder text replaces the title.
        tvTitle.setText(music == null ? getString(R.string.local_no_music) : music.title);
        tvPlayPause.setText(player.isPlaying() ? R.string.local_pause : R.string.local_play);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending load keeps its result from reaching the player after the activity
        // is gone.
        if (loading != null) {
            loading.unsubscribe();
        }
        super.onDestroy();
    }
}
