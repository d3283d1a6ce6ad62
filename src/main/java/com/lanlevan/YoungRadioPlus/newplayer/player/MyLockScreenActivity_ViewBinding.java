package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

/**
 * Binds the lock screen's views, routes iv_more to onMoreClickListener and the transport and
 * setting buttons to onClickController.
 */
public class MyLockScreenActivity_ViewBinding<T extends MyLockScreenActivity> implements Unbinder {
  protected T target;

  private View view2131297282;

  private View ivMoreView;

  private View ivPreMusicView;

  private View ivNextMusicView;

  private View ivPauseMusicView;

  private View ivSettingView;

  @UiThread
  public MyLockScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBkg = Utils.findRequiredViewAsType(source, R.id.iv_bkg, "field 'ivBkg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClickListener'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickListener();
      }
    });
    target.singer_name = Utils.findRequiredViewAsType(source, R.id.singer_name, "field 'singer_name'", TextView.class);
    target.song_name = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'song_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_music, "field 'ivPreMusic' and method 'onClickController'");
    target.ivPreMusic = Utils.castView(view, R.id.iv_pre_music, "field 'ivPreMusic'", ImageView.class);
    ivPreMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause_music, "field 'ivPauseMusic' and method 'onClickController'");
    target.ivPauseMusic = Utils.castView(view, R.id.iv_pause_music, "field 'ivPauseMusic'", ImageView.class);
    ivPauseMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_music, "field 'ivNextMusic' and method 'onClickController'");
    target.ivNextMusic = Utils.castView(view, R.id.iv_next_music, "field 'ivNextMusic'", ImageView.class);
    ivNextMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClickController'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'mDate'", TextView.class);
    target.framBanner = Utils.findRequiredViewAsType(source, R.id.fram_banner, "field 'framBanner'", RelativeLayout.class);
    target.rl_ad_view = Utils.findRequiredViewAsType(source, R.id.rl_ad_view, "field 'rl_ad_view'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The activity names this click target by its number, so it is looked up by that number.
    view = Utils.findRequiredView(source, 2131297282, "method 'onClickController'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBkg = null;
    target.ivClose = null;
    target.ivMore = null;
    target.singer_name = null;
    target.song_name = null;
    target.ivPreMusic = null;
    target.ivPauseMusic = null;
    target.ivNextMusic = null;
    target.iv_setting = null;
    target.rlControl = null;
    target.mTime = null;
    target.mDate = null;
    target.framBanner = null;
    target.rl_ad_view = null;
    target.progressBar = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivPreMusicView.setOnClickListener(null);
    ivPreMusicView = null;
    ivPauseMusicView.setOnClickListener(null);
    ivPauseMusicView = null;
    ivNextMusicView.setOnClickListener(null);
    ivNextMusicView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;

    this.target = null;
  }
}
