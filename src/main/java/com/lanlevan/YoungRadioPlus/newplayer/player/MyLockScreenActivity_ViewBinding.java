/*
 * Binds the views of a MyLockScreenActivity layout to its fields with ButterKnife's Utils lookups
 * and wires the click handlers; unbind undoes every binding. ivMore gets its own listener that
 * calls onMoreClickListener. Five views share one listener that passes the clicked view to
 * onClickController, so that method tells them apart by the view it gets. The constructor runs
 * once with the inflated root, after which unbind may be called once; a second call throws.
 */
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

public class MyLockScreenActivity_ViewBinding<T extends MyLockScreenActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a binding that is already cleared.
   */
  protected T target;

  /**
   * Kept here so unbind can detach the listener even though target.ivMore is nulled first.
   */
  private View ivMoreView;

  /**
   * Views sharing the onClickController listener, in the order of the ids array below; unbind
   * walks this array to detach them.
   */
  private View[] controllerViews;

  @UiThread
  public MyLockScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivBkg = Utils.findRequiredViewAsType(source, R.id.iv_bkg, "field 'ivBkg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.singer_name = Utils.findRequiredViewAsType(source, R.id.singer_name, "field 'singer_name'", TextView.class);
    target.song_name = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'song_name'", TextView.class);
    target.ivPreMusic = Utils.findRequiredViewAsType(source, R.id.iv_pre_music, "field 'ivPreMusic'", ImageView.class);
    target.ivPauseMusic = Utils.findRequiredViewAsType(source, R.id.iv_pause_music, "field 'ivPauseMusic'", ImageView.class);
    target.ivNextMusic = Utils.findRequiredViewAsType(source, R.id.iv_next_music, "field 'ivNextMusic'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'mDate'", TextView.class);
    target.framBanner = Utils.findRequiredViewAsType(source, R.id.fram_banner, "field 'framBanner'", RelativeLayout.class);
    target.rl_ad_view = Utils.findRequiredViewAsType(source, R.id.rl_ad_view, "field 'rl_ad_view'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.control_progress_bar, "field 'progressBar'", ProgressBar.class);
    ivMoreView = target.ivMore;
    ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickListener();
      }
    });
    // One listener instance is shared, and onClickController gets the tapped view to tell which
    // control it was.
    DebouncingOnClickListener controller = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickController(p0);
      }
    };
    // lock_slide_tip has no field but is clickable; the other four ids are also bound to fields
    // above and get this listener too.
    int[] ids = {R.id.lock_slide_tip, R.id.iv_pre_music, R.id.iv_next_music, R.id.iv_pause_music, R.id.iv_setting};
    controllerViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The error text names the method, because these lookups exist only for their click
      // handling.
      controllerViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClickController'");
      controllerViews[i].setOnClickListener(controller);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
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

    // Listeners are removed so the views stop holding the anonymous listeners, which refer to
    // target.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    for (View view : controllerViews) {
      view.setOnClickListener(null);
    }
    controllerViews = null;

    // Clearing target last marks the binding as unbound for the check at the top.
    this.target = null;
  }
}
