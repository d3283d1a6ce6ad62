/*
 * Connects a PlayingActivity's inflated layout to the activity. The constructor looks up each
 * required view under the source view, stores it in the activity's fields and attaches debounced
 * click listeners that call back into the activity; unbind undoes all of that. Both methods share
 * the target reference and the sixteen private view fields that keep every clickable view, so
 * unbind can detach listeners even from views the activity never stores. Build it once per layout
 * and call unbind once, since a second call throws.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.oldplayer.YoutubePlayerView;

/**
 * The bound type is generic so the same binding also serves subclasses of PlayingActivity, whose
 * fields and handlers it writes to directly.
 */
public class PlayingActivity_ViewBinding<T extends PlayingActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; unbind clears it to null and then treats null as already
   * unbound.
   */
  protected T target;

  /**
   * Each of these sixteen fields keeps a view that got a click listener, so unbind can reach it
   * later; five of them (back, fullscreen, share, share song, rec, go web among them) are stored
   * nowhere else.
   */
  private View playlistBoundView;

  private View playPauseBoundView;

  private View playPreBoundView;

  private View playNextBoundView;

  private View favoriteBoundView;

  private View playTypeBoundView;

  private View powerSaveBoundView;

  private View pupoBoundView;

  private View downloadsBoundView;

  private View getVipBoundView;

  private View backBoundView;

  private View fullscreenBoundView;

  private View shareBoundView;

  private View shareSongBoundView;

  private View recBoundView;

  private View goWebBoundView;

  /**
   * Must run on the UI thread after the layout holding every id below exists under source; any
   * lookup that fails throws, so the activity is left partly bound.
   */
  @UiThread
  public PlayingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException when the id is absent under
    // source; the quoted text is used only in that error message to name the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.iv_playlist, "field 'mIvPlayList' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not, rather than failing later with a ClassCastException.
    target.mIvPlayList = Utils.castView(view, R.id.iv_playlist, "field 'mIvPlayList'", ImageView.class);
    playlistBoundView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a fast double tap, even across two of these views, reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener except the VIP button forwards the clicked view to the same onViewClicked
        // handler, so the activity has to tell the sources apart from that view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onViewClicked'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", ImageView.class);
    playPauseBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pre, "field 'mIvPlayPre' and method 'onViewClicked'");
    target.mIvPlayPre = Utils.castView(view, R.id.iv_play_pre, "field 'mIvPlayPre'", ImageView.class);
    playPreBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'mIvPlayNext' and method 'onViewClicked'");
    target.mIvPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'mIvPlayNext'", ImageView.class);
    playNextBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call; views read-only for the
    // activity get no listener and no private field.
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'mImgFavorite' and method 'onViewClicked'");
    target.mImgFavorite = Utils.castView(view, R.id.img_favorite, "field 'mImgFavorite'", ImageView.class);
    favoriteBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_type, "field 'mIvPlayType' and method 'onViewClicked'");
    target.mIvPlayType = Utils.castView(view, R.id.iv_play_type, "field 'mIvPlayType'", ImageView.class);
    playTypeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_play_bg, "field 'mIvPlayBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_power_save, "field 'mIvPowerSave' and method 'onViewClicked'");
    target.mIvPowerSave = Utils.castView(view, R.id.iv_power_save, "field 'mIvPowerSave'", ImageView.class);
    powerSaveBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stored as a plain View with no type check, so any view type under this id is accepted.
    target.mVdot = Utils.findRequiredView(source, R.id.v_dot, "field 'mVdot'");
    view = Utils.findRequiredView(source, R.id.img_pupo, "field 'img_pupo' and method 'onViewClicked'");
    // Also kept as a plain View with no cast, so only its click listener and visibility-style
    // calls are safe to assume.
    target.img_pupo = view;
    pupoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_downloads, "field 'vGodown' and method 'onViewClicked'");
    target.vGodown = view;
    downloadsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", LinearLayout.class);
    // The player view must be exactly a YoutubePlayerView or a subclass, otherwise construction
    // throws here.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.ytb_player, "field 'playerView'", YoutubePlayerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.l_bottom_seek_progress, "field 'seekBar'", SeekBar.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.l_current, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.l_total, "field 'tvTotal'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.vGetVip = Utils.findRequiredView(source, R.id.ll_get_root, "field 'vGetVip'");
    target.tvTipVip = Utils.findRequiredViewAsType(source, R.id.tv_tip_vip, "field 'tvTipVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getvip, "field 'tvGetVip' and method 'onGetVipClick'");
    target.tvGetVip = Utils.castView(view, R.id.btn_getvip, "field 'tvGetVip'", TextView.class);
    getVipBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other listeners, this one calls a handler that takes no arguments and drops
        // the clicked view.
        target.onGetVipClick();
      }
    });
    // From here on the views only get listeners; the activity has no field for them, so the
    // private fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fullscreen, "method 'onViewClicked'");
    fullscreenBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_song, "method 'onViewClicked'");
    shareSongBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rec, "method 'onViewClicked'");
    recBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_web, "method 'onViewClicked'");
    goWebBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets it drop its references to the old hierarchy; it must
    // not read these fields after unbind.
    target.mIvPlayList = null;
    target.mIvPlayPause = null;
    target.mIvPlayPre = null;
    target.mIvPlayNext = null;
    target.mTvAlbum = null;
    target.mImgFavorite = null;
    target.mTvName = null;
    target.mIvPlayType = null;
    target.mIvPlayBg = null;
    target.mIvPowerSave = null;
    target.mVdot = null;
    target.img_pupo = null;
    target.vGodown = null;
    target.tv_bottom = null;
    target.playerView = null;
    target.seekBar = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.progressBar = null;
    target.vGetVip = null;
    target.tvTipVip = null;
    target.tvGetVip = null;

    // Each anonymous listener captures target, so removing it stops a view from keeping the
    // activity reachable and from calling into it after unbind.
    playlistBoundView.setOnClickListener(null);
    playlistBoundView = null;
    playPauseBoundView.setOnClickListener(null);
    playPauseBoundView = null;
    playPreBoundView.setOnClickListener(null);
    playPreBoundView = null;
    playNextBoundView.setOnClickListener(null);
    playNextBoundView = null;
    favoriteBoundView.setOnClickListener(null);
    favoriteBoundView = null;
    playTypeBoundView.setOnClickListener(null);
    playTypeBoundView = null;
    powerSaveBoundView.setOnClickListener(null);
    powerSaveBoundView = null;
    pupoBoundView.setOnClickListener(null);
    pupoBoundView = null;
    downloadsBoundView.setOnClickListener(null);
    downloadsBoundView = null;
    getVipBoundView.setOnClickListener(null);
    getVipBoundView = null;
    backBoundView.setOnClickListener(null);
    backBoundView = null;
    fullscreenBoundView.setOnClickListener(null);
    fullscreenBoundView = null;
    shareBoundView.setOnClickListener(null);
    shareBoundView = null;
    shareSongBoundView.setOnClickListener(null);
    shareSongBoundView = null;
    recBoundView.setOnClickListener(null);
    recBoundView = null;
    goWebBoundView.setOnClickListener(null);
    goWebBoundView = null;

    // Cleared last so that the null check at the top of unbind only sees null after a full unbind
    // has finished.
    this.target = null;
  }
}
