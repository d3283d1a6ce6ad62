/*
 * Binds to BackgroundPlayer in onCreate, registers as an activity listener once connected, and
 * from then on draws the title, uploader and play button from the player's callbacks. The three
 * controls act on the bound player and do nothing before the connection. When the service stops
 * playback, or the screen is destroyed, unbind removes the listener and unbinds once;
 * onServiceStopped also finishes the screen.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.newplayer.player.event.PlayerEventListener;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;
import com.lanlevan.YoungRadioPlus.ui.dialogs.Enough150Dialog;
import com.lanlevan.YoungRadioPlus.util.LogUtils;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

/**
 * Binds to BackgroundPlayer: the current item, the queue, play/pause, previous and next.
 */
public class BackgroundPlayerActivity extends BaseActivity implements PlayerEventListener {
    private TextView tvTitle;
    private TextView tvUploader;
    private ImageView ivPlayPause;
    private ListView lvQueue;
    /**
     * Set only while connected; it is null before onServiceConnected and after a disconnect or
     * unbind.
     */
    private BasePlayer player;
    /**
     * Records whether bindService succeeded, so unbindService is called only for a live binding,
     * and only once.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder hands out the service's own player, which is why the casts to
            // BasePlayerImpl hold.
            player = ((PlayerServiceBinder) service).getPlayerInstance();
            // The queue list uses the player's own adapter, so it shows the service's queue.
            lvQueue.setAdapter(player.getPlayQueueAdapter());
            ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(BackgroundPlayerActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, the click handler's null check turns the controls into no-ops.
            player = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("player from " + getIntent().getStringExtra("MAIN_COME_FROM2") + " " + getIntent().getStringExtra("MAIN_COME_PAGE_TYPE"));
        tvTitle = findViewById(R.id.tv_title);
        tvUploader = findViewById(R.id.tv_uploader);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        lvQueue = findViewById(R.id.lv_queue);
        // A single listener serves all three buttons: previous and next are told apart by id, and
        // anything else, meaning the play button, toggles play and pause.
        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (v.getId() == R.id.iv_play_pre) {
                    player.onPlayPrevious();
                } else if (v.getId() == R.id.iv_play_next) {
                    player.onPlayNext();
                } else {
                    player.onVideoPlayPause();
                }
            }
        };
        findViewById(R.id.iv_play_pre).setOnClickListener(controls);
        findViewById(R.id.iv_play_next).setOnClickListener(controls);
        ivPlayPause.setOnClickListener(controls);
        // The get-VIP button is shown only to users who are not VIP.
        findViewById(R.id.btn_getvip).setVisibility(ShareUtils.isVIP() ? View.GONE : View.VISIBLE);
        // BIND_AUTO_CREATE creates the service if needed, but it plays nothing until a queue is
        // started.
        bound = bindService(new Intent(this, BackgroundPlayer.class), connection, Context.BIND_AUTO_CREATE);
    }

    void onGetVipClick() {
        new Enough150Dialog(this).show();
    }

    /**
     * Each step is guarded, so calling it from both onServiceStopped and onDestroy unbinds only
     * once.
     */
    private void unbind() {
        if (player != null) {
            ((BackgroundPlayer.BasePlayerImpl) player).removeActivityListener(this);
            player = null;
        }
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    @Override
    protected void onDestroy() {
        unbind();
        super.onDestroy();
    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
        // Each of these states maps to one icon, e.g. playing shows button_lock_start; any other
        // state leaves the icon as it was.
        if (state == BasePlayer.STATE_PLAYING) {
            ivPlayPause.setImageResource(R.drawable.button_lock_start);
        } else if (state == BasePlayer.STATE_PAUSED) {
            ivPlayPause.setImageResource(R.drawable.button_lock_stop);
        } else if (state == BasePlayer.STATE_COMPLETED) {
            ivPlayPause.setImageResource(R.drawable.ic_replay_white);
        }
    }

    @Override
    public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {
    }

    @Override
    public void onMetadataUpdate(PlayQueueItem info) {
        // A null item leaves the old title and uploader on screen.
        if (info == null) return;
        tvTitle.setText(info.getTitle());
        tvUploader.setText(info.getUploader());
    }

    @Override
    public void onServiceStopped() {
        // Unbinds before finishing, so the unbind in onDestroy finds nothing left to do.
        unbind();
        finish();
    }

    @Override
    public void onPlayBackError(ExoPlaybackException error) {
        // Shows only a generic toast; the error itself is not displayed.
        ToastUtil.showToast(this, getString(R.string.bg_play_error));
    }
}
