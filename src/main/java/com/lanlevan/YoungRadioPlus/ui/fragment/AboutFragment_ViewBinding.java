/*
 * Wires AboutFragment's views: each required view is looked up in source, stored on the fragment's
 * fields, and given a debouncing click listener that forwards to onClickAction or
 * onOpenBackGroundPlay. The binding keeps its own references to the four clickable views so that
 * unbind can detach their listeners and then clear the fragment's fields and its target.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  /**
   * These four view references exist so that unbind can remove the listeners; titleView is the
   * only reference to the title, since the fragment has no field for it.
   */
  private View privacyView;

  private View checkupdateView;

  private View imgLogoView;

  private View titleView;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the description string names the field in
    // that error.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy, "field 'policy' and method 'onClickAction'");
    target.policy = view;
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkupdate, "field 'mUpdate' and method 'onClickAction'");
    target.mUpdate = view;
    checkupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onOpenBackGroundPlay'");
    // castView checks that the logo view really is an ImageView before it is assigned.
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
    // The title has a click method but no field, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.tv, "method 'onOpenBackGroundPlay'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_version = null;
    target.policy = null;
    target.mUpdate = null;
    target.imgLogo = null;

    // Removing the listeners drops the anonymous listeners, which each hold the fragment.
    privacyView.setOnClickListener(null);
    privacyView = null;
    checkupdateView.setOnClickListener(null);
    checkupdateView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    titleView.setOnClickListener(null);
    titleView = null;

    // The target is cleared last so that the check at the start catches any repeat call.
    this.target = null;
  }
}
