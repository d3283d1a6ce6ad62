/*
 * Binds LocalActivity's views and routes clicks on ll_sus, ll_emptied and iv_back to the
 * activity's onClick through debouncing listeners. It keeps the three clicked views so unbind can
 * detach their listeners. unbind nulls the activity's fields, removes the listeners and then drops
 * the target; a second call throws.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class LocalActivity_ViewBinding<T extends LocalActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; iv_back has no field in the
   * activity, so backClickView is its only reference here.
   */
  private View susClickView;
  private View backClickView;
  private View emptiedClickView;

  @UiThread
  public LocalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.local_videos, "field 'mListView'", RecyclerView.class);
    // One lookup serves as both the activity field and the click source, and the error text names
    // both uses if the id is missing.
    View susView = Utils.findRequiredView(source, R.id.ll_sus, "field 'll_sus' and method 'onClick'");
    target.ll_sus = susView;
    susClickView = susView;
    susView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick's switch on getId choose the branch; the target is
        // final so the listener can capture it.
        target.onClick(p0);
      }
    });
    View emptiedView = Utils.findRequiredView(source, R.id.ll_emptied, "field 'll_emptied' and method 'onClick'");
    target.ll_emptied = emptiedView;
    emptiedClickView = emptiedView;
    emptiedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.mTvSus = Utils.findRequiredViewAsType(source, R.id.tv_all_sus, "field 'mTvSus'", TextView.class);
    target.ivSus = Utils.findRequiredViewAsType(source, R.id.iv_sus, "field 'ivSus'", ImageView.class);
    // iv_back is looked up only to attach the click listener.
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.ll_sus = null;
    target.ll_emptied = null;
    target.error = null;
    target.tvError = null;
    target.mTvSus = null;
    target.ivSus = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listener classes.
    susClickView.setOnClickListener(null);
    susClickView = null;
    emptiedClickView.setOnClickListener(null);
    emptiedClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
