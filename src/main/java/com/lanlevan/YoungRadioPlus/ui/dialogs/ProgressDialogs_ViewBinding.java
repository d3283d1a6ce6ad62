/*
 * Binds the progress dialog's tip TextView into its tvTips field and clears that field again on
 * unbind.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

/**
 * The binding happens in the constructor. unbind may run only once; a second call throws.
 */
public class ProgressDialogs_ViewBinding<T extends ProgressDialogs> implements Unbinder {
  protected T target;

  @UiThread
  public ProgressDialogs_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_progress is missing from source or is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;

    this.target = null;
  }
}
