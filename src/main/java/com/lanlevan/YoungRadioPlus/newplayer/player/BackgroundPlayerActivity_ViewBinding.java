/*
 * Links the get-VIP button of a BackgroundPlayerActivity view to its onGetVipClick method through
 * a debounced click listener, and removes that link when unbind is called.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public final class BackgroundPlayerActivity_ViewBinding implements Unbinder {
  private BackgroundPlayerActivity target;

  private View btnGetvipView;

  @UiThread
  public BackgroundPlayerActivity_ViewBinding(final BackgroundPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getvip, "method 'onGetVipClick'");
    btnGetvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first call cleared target, and removing the listener
    // stops the view from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnGetvipView.setOnClickListener(null);
    btnGetvipView = null;
  }
}
