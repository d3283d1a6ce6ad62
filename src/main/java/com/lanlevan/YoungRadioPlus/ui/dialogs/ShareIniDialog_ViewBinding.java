/*
 * Looks up ShareIniDialog's title, message and action TextViews by resource ID when bound, failing
 * if any is missing or not a TextView. unbind() nulls them again and can run only once.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class ShareIniDialog_ViewBinding<T extends ShareIniDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareIniDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // tvGoIni has to be set here before the dialog subscribes to its clicks.
    target.tvGoIni = Utils.findRequiredViewAsType(source, R.id.tv_go_ini, "field 'tvGoIni'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind() throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvGoIni = null;

    this.target = null;
  }
}
