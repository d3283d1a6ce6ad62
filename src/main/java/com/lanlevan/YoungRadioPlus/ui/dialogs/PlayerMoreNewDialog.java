/*
 * Shows a bottom-aligned "more" sheet for the current song, with album art, title and option rows
 * whose visibility depends on the song type. refershView, showSaveDialog and relatedArtists all
 * read the shared song, album_name and youtubeId fields, and setRefershView replaces those fields
 * and redraws. A row click first reports a numeric event code to the optional
 * IReloadMusicListener, then acts: it opens the save dialog, asks for lyrics, shows the
 * sleep-timer picker, opens related artists, or just dismisses. onCreate fills the views, then
 * builds the hour and minute lists and the picker. Picking a time stores it in seconds under
 * "TIME_SLEEP" and posts "TIME_SLEEP_TIME_START" on RxBus.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.bean.TimerData;
import com.lanlevan.YoungRadioPlus.ui.popwindow.FavAndListsDialog;
import com.lanlevan.YoungRadioPlus.ui.popwindow.RecDialog;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.TimeUtils;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class PlayerMoreNewDialog extends BaseDialog {

    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.tv_optitle)
    TextView tvTitle;
    @BindView(R.id.tv_lrc_text)
    TextView tvLrcText;
    @BindView(R.id.ll_save)
    RelativeLayout llSave;
    @BindView(R.id.ll_lrc)
    RelativeLayout llLrc;
    @BindView(R.id.ll_about)
    RelativeLayout llAbout;
    @BindView(R.id.ll_timer)
    RelativeLayout llTimer;
    @BindView(R.id.ll_save_and_download)
    RelativeLayout ll_save_and_download;
    @BindView(R.id.ll_download_video)
    RelativeLayout ll_download_video;
    @BindView(R.id.ll_share)
    RelativeLayout ll_share;
    private SongList song;


    private String album_name;
    private String youtubeId;
    /**
     * The listener may be null: each click case checks it, and the lyrics and share rows close the
     * dialog only when it is set.
     */
    IReloadMusicListener listener;
    private CallbackManager callbackManager;


    public PlayerMoreNewDialog(Context context, SongList song, String album_name, String youtubeId, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.song = song;
        this.album_name = album_name;
        this.youtubeId = youtubeId;
        this.callbackManager = callbackManager;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The values can be replaced at any time. If the views are not bound yet, refershView returns
     * early and onCreate renders the stored values later.
     */
    public void setRefershView(SongList song, String album_name, String youtubeId) {
        this.song = song;
        this.album_name = album_name;
        this.youtubeId = youtubeId;
        refershView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refershView();

        timerOut();
    }

    private void refershView() {
        // Returns leaving the views unchanged when any of the five checked views is null, for
        // example before binding or after unbind.
        if (tvTitle == null) {
            return;
        } if (ivAlbum == null) {
            return;
        } if (tvLrcText == null) {
            return;
        }
        if (llAbout == null) {
            return;
        }
        if (llSave == null) {
            return;
        }
        if (song != null && song.getType() == 1) {
            album_name = "https://i.ytimg.com/vi/" + youtubeId + "/hqdefault.jpg";
        }
        // An empty image URL leaves whatever image ivAlbum already shows.
        if (!TextUtils.isEmpty(album_name)) {
            GlideUtil.setImage(context, ivAlbum, album_name, 0);
        } if (song != null) {
            if (!TextUtils.isEmpty(song.song_name)) {
                tvTitle.setText(UiUtils.getString(R.string.play_list_song, song.song_name + ""));
            }
            tvLrcText.setText(App.getInstance().getResources().getString(R.string.player_lyric));
            // About starts visible and is hidden only for type 2, or for other non-1 types whose
            // youtube_id contains "/".
            llAbout.setVisibility(View.VISIBLE);
            // Type 1 shows the save row. Every other type hides save-and-download, and type 2 also
            // swaps the lyric label for the description label.
            if (song.getType() == 1) {
                llSave.setVisibility(View.VISIBLE);
            } else {
                ll_save_and_download.setVisibility(View.GONE);

                if (song.getType() == 2) {
                    llAbout.setVisibility(View.GONE);
                    tvLrcText.setText(App.getInstance().getResources().getString(R.string.player_description));
                } else {
                    if (!TextUtils.isEmpty(song.youtube_id)) {
                        if (song.youtube_id.indexOf("/") != -1) {
                            llAbout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reported codes per row are save 18, save-and-download 19, lyrics 20, about 21, share 22,
     * timer 23 and download video 24.
     */
    @OnClick({R.id.ll_save, R.id.ll_save_and_download, R.id.ll_lrc, R.id.ll_timer, R.id.ll_share, R.id.ll_about, R.id.ll_download_video})
    public void onMoreListener(View v) {
        switch (v.getId()) {
            case R.id.ll_save:
                if (listener != null) {
                    listener.onPointEventListener(18);
                }

                showSaveDialog();
                break;
            case R.id.ll_save_and_download:
                if (listener != null) {
                    listener.onPointEventListener(19);
                }

                // Save-and-download only reports its code and keeps the dialog open.
                break;
            case R.id.ll_lrc:
                if (listener != null) {
                    listener.onPointEventListener(20);
                }

                // The lyrics action belongs to the listener, so without one the tap does nothing
                // and the dialog stays open.
                if (listener != null) {
                    listener.onLrcClickListener();
                    dismiss();
                }
                break;
            case R.id.ll_timer:
                if (listener != null) {
                    listener.onPointEventListener(23);
                }

                // pvOptions exists only after onCreate ran timerOut. The picker is shown before
                // this dialog dismisses itself.
                if (pvOptions != null) {
                    pvOptions.show();
                    dismiss();
                }
                break;
            case R.id.ll_share:
                if (listener != null) {
                    listener.onPointEventListener(22);
                    dismiss();
                }

                break;
            case R.id.ll_about:
                if (listener != null) {
                    listener.onPointEventListener(21);
                }
                relatedArtists();
                break;
            case R.id.ll_download_video:
                if (listener != null) {
                    listener.onPointEventListener(24);
                }
                // Download video closes the dialog whether or not a listener is set.
                dismiss();
                break;
        }
    }

    /**
     * Opens FavAndListsDialog for the song with mode 2, logs the add event with 1, then closes
     * this dialog. With no song or context it returns and nothing opens.
     */
    public void showSaveDialog() {
        if (song == null || context == null) {
            return;
        }
        FavAndListsDialog favAndListsDialog = new FavAndListsDialog(context, song, null, 2);
        PointEvent.youngtunes_addto_sh(1);
        favAndListsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        if (favAndListsDialog.isShowing()) {
            return;
        }
        favAndListsDialog.show();
        dismiss();
    }

    /**
     * With an empty youtubeId the About tap has no effect and this dialog stays open. Otherwise
     * RecDialog opens for that id and this dialog closes.
     */
    private void relatedArtists() {
        if (TextUtils.isEmpty(youtubeId)) {
            return;
        }
        RecDialog recDialog = new RecDialog(context, youtubeId);
        recDialog.show();
        dismiss();
    }

    /**
     * Hours run 0 to 24 and minutes 0 to 60. timeMiniteParent holds the same minute list once per
     * hour, so every hour offers an identical minute column.
     */
    List<TimerData> timeHour = new ArrayList<>(25);
    List<TimerData> timeMinite = new ArrayList<TimerData>(61);
    List<List<TimerData>> timeMiniteParent = new ArrayList<>();
    private OptionsPickerView pvOptions;

    /**
     * Each call appends to the lists, so it relies on running once, from onCreate, before
     * initPickerTimer reads them.
     */
    private void timerOut() {
        for (int i = 0; i < 61; i++) {
            // Each label joins the number and the localized unit, for example 5 followed by the
            // minute string.
            TimerData data = new TimerData(i, i, i + UiUtils.getString(R.string.minute));
            timeMinite.add(data);
        }
        for (int i = 0; i < 25; i++) {
            TimerData data = new TimerData(i, i, i + UiUtils.getString(R.string.hour));
            timeHour.add(data);
            timeMiniteParent.add(timeMinite);
        }
        initPickerTimer();
    }

    @Override
    public void show() {
        super.show();

        // 动画
        Window window = getWindow();
        // The window exists after super.show. It is given a slide animation, the full screen width
        // and bottom gravity on each show.
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DevicesUtils.getScreenWidth(context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private void initPickerTimer() {
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the hour column and option2 indexes the minute list under that
                // hour. The total stored is the hour converted to seconds plus the minutes
                // converted to seconds.
                int hour = timeHour.get(options1).getTime();
                int minite = timeMiniteParent.get(options1).get(option2).getTime();
                long time = TimeUtils.hourToSecond(hour) + TimeUtils.minToSecond(minite);
                // The value is saved before the RxBus post so that whoever handles
                // "TIME_SLEEP_TIME_START" can read the new duration.
                SharedPreferencesUtil.setLong(context, "TIME_SLEEP", time);

                RxBus.getInstance().post("TIME_SLEEP_TIME_START");
            }
        }).setTitleText("")
                .setBgColor(Color.WHITE)
                .setContentTextSize(17)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFFCCCCCC)
                .setCancelColor(UiUtils.getColor(R.color.c333333))
                .setSubmitColor(UiUtils.getColor(R.color.c333333))
                .setTextColorCenter(UiUtils.getColor(R.color.c333333))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(UiUtils.getString(R.string.hour), UiUtils.getString(R.string.minute), "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // Linked data: the second column's entries come from timeMiniteParent at the selected hour
        // index.
        pvOptions.setPicker(timeHour, timeMiniteParent);
    }

    @Override
    public void onUnsubscribe() {
        super.onUnsubscribe();
        // Clears the album image so the view stops holding the loaded bitmap once subscriptions
        // end.
        ivAlbum.setImageResource(0);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_play_more_new;
    }

    public void setListener(IReloadMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. onPointEventListener receives the codes from onMoreListener, and
     * onLrcClickListener handles the lyrics row.
     */
    public interface IReloadMusicListener {
        void onLrcClickListener();

        void onPointEventListener(int positionName);

    }
}
