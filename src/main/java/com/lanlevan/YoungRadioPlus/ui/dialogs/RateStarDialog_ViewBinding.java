/*
 * Connects RateStarDialog's rating bar, two text views and two buttons to the views in its layout,
 * and clears them again. The constructor looks each view up by resource ID in the source view and
 * stores it on the dialog. unbind() nulls those fields and drops the target.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.widget.ratingbar.MaterialRatingBar;

public class RateStarDialog_ViewBinding<T extends RateStarDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RateStarDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not the requested class, so a layout
    // change shows up here at bind time.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rate_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", Button.class);
    target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNotNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnRate = null;
    target.btnNotNow = null;

    this.target = null;
  }
}
