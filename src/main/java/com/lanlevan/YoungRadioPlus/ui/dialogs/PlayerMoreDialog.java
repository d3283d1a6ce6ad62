/*
 * A menu of actions for one local song, chosen in onMoreListener by the id of the tapped view.
 * Most actions open another screen or dialog and then dismiss this one. The hi-fi toggle instead
 * flips a saved flag, applies it to the running player if there is one, and relabels its row while
 * the menu stays open. showHifi reads the same preference both on create and after each toggle.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.localplayer.AudioPlayer;
import com.lanlevan.YoungRadioPlus.localplayer.LocalMusic;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.TimeUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;

/** Actions for the local song playing. */
public class PlayerMoreDialog extends BaseDialog {
    /**
     * Sleep timer choices in minutes; the index picked in the timer dialog indexes this array.
     */
    private static final int[] TIMER_MINUTES = {15, 30, 60, 90};

    TextView tvTitle;
    private final LocalMusic music;

    public PlayerMoreDialog(Context context, LocalMusic music) {
        super(context, R.style.NoBackGroundDialog);
        this.music = music;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_local_player_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(music.title);
        showHifi();
    }

    private void showHifi() {
        boolean on = SharedPreferencesUtil.getBoolean(context, AudioPlayer.KEY_HIFI, false);
        ((TextView) findViewById(R.id.ll_hifi)).setText(on ? R.string.local_hifi_on : R.string.local_hifi_off);
    }

    public void onMoreListener(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                // Passing true makes the save dialog toast on success. This menu is dismissed at
                // once, and the save dialog is shown on its own.
                new LocalPlayListDialog(context, Collections.singletonList(music), true).show();
                dismiss();
                break;
            case R.id.ll_share:
                File file = new File(music.path);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("audio/*");
                send.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(send, UiUtils.getString(R.string.share_shared)));
                dismiss();
                break;
            case R.id.ll_lrc:
                // A null result covers both a missing lyric file and a read error, and both show
                // the same toast.
                String lyric = readLyric();
                if (lyric == null) {
                    ToastUtil.showToast(context, UiUtils.getString(R.string.local_no_lyric));
                } else {
                    new AlertDialog.Builder(context).setTitle(music.title).setMessage(lyric).show();
                }
                dismiss();
                break;
            case R.id.ll_timer:
                String[] labels = new String[TIMER_MINUTES.length];
                for (int i = 0; i < labels.length; i++) {
                    // Each label is the minute count followed by the localized word, one for each
                    // entry in TIMER_MINUTES.
                    labels[i] = TIMER_MINUTES[i] + UiUtils.getString(R.string.minute);
                }
                new AlertDialog.Builder(context).setTitle(R.string.local_more_timer)
                        .setItems(labels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The length, converted by TimeUtils.minToSecond, is saved before
                                // the start event is posted, so a subscriber reacting to the event
                                // can read it.
                                SharedPreferencesUtil.setLong(context, "TIME_SLEEP", TimeUtils.minToSecond(TIMER_MINUTES[which]));
                                RxBus.getInstance().post("TIME_SLEEP_TIME_START");
                            }
                        }).show();
                dismiss();
                break;
            case R.id.ll_about:
                File f = new File(music.path);
                AudioPlayer player = AudioPlayer.get();
                // The player's duration is used only when a player exists and its current song is
                // this same object (a reference comparison); otherwise the stored duration is
                // used. The file size is read from disk each time the dialog is built.
                long duration = player != null && player.getCurrent() == music ? player.getDuration() : music.duration;
                new AlertDialog.Builder(context).setTitle(music.title)
                        .setMessage(UiUtils.getString(R.string.local_about_format, music.title, music.artist, music.path,
                                Formatter.formatFileSize(context, f.length()), TimeUtils.formatTime(duration)))
                        .show();
                dismiss();
                break;
            case R.id.ll_hifi:
                // Flips the stored value, which counts as false when unset. There is no dismiss
                // here, so showHifi's new label is visible.
                boolean on = !SharedPreferencesUtil.getBoolean(context, AudioPlayer.KEY_HIFI, false);
                SharedPreferencesUtil.setBoolean(context, AudioPlayer.KEY_HIFI, on);
                if (AudioPlayer.get() != null) {
                    AudioPlayer.get().applyHifi();
                }
                showHifi();
                break;
        }
    }

    /** The .lrc file beside the song without its [time] tags, or null. */
    private String readLyric() {
        int dot = music.path.lastIndexOf('.');
        // Keeps the same path with the extension replaced by .lrc, so "/music/song.mp3" gives
        // "/music/song.lrc". When there is no dot after the first character, ".lrc" is simply
        // appended.
        File lrc = new File((dot > 0 ? music.path.substring(0, dot) : music.path) + ".lrc");
        if (!lrc.isFile()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(lrc))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Strips every bracketed tag on a line, so "[00:12.34]Hello" becomes "Hello" and a
                // line holding only a tag becomes empty.
                text.append(line.replaceAll("\\[[^\\]]*\\]", "")).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        // trim removes the blank lines that tag-only lines leave at the start and end.
        return text.toString().trim();
    }
}
