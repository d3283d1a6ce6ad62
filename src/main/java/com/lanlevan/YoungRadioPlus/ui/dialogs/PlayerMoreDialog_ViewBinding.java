/*
 * Binds a PlayerMoreDialog to its inflated layout. The constructor looks up the title text view
 * and six clickable rows by id, keeps each row, and routes every row's click to the target's
 * onMoreListener with the clicked view. unbind undoes this by clearing the title field, detaching
 * each row's listener and dropping the references. It may run once per binding.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class PlayerMoreDialog_ViewBinding<T extends PlayerMoreDialog> implements Unbinder {
  protected T target;

  /**
   * The row views are kept only here, since the target has no fields for them, so that unbind can
   * detach their listeners later.
   */
  private View llSaveView;

  private View llShareView;

  private View llLrcView;

  private View llTimerView;

  private View llAboutView;

  private View llHifiView;

  @UiThread
  public PlayerMoreDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The string names the field or method in the library's error when the id is absent or has the
    // wrong type, so a layout without tv_optitle fails at bind time instead of leaving tvTitle
    // null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvTitle'", TextView.class);
    View ll_save = Utils.findRequiredView(source, R.id.ll_save, "method 'onMoreListener'");
    llSaveView = ll_save;
    // The debouncing listener lets through one click and ignores others until it resets, so a
    // quick double tap on a row calls onMoreListener once.
    ll_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_share = Utils.findRequiredView(source, R.id.ll_share, "method 'onMoreListener'");
    llShareView = ll_share;
    ll_share.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_lrc = Utils.findRequiredView(source, R.id.ll_lrc, "method 'onMoreListener'");
    llLrcView = ll_lrc;
    ll_lrc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_timer = Utils.findRequiredView(source, R.id.ll_timer, "method 'onMoreListener'");
    llTimerView = ll_timer;
    ll_timer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_about = Utils.findRequiredView(source, R.id.ll_about, "method 'onMoreListener'");
    llAboutView = ll_about;
    ll_about.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_hifi = Utils.findRequiredView(source, R.id.ll_hifi, "method 'onMoreListener'");
    llHifiView = ll_hifi;
    ll_hifi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of calling
    // setOnClickListener on the cleared row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llLrcView.setOnClickListener(null);
    llLrcView = null;
    llTimerView.setOnClickListener(null);
    llTimerView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llHifiView.setOnClickListener(null);
    llHifiView = null;

    // The target is cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
