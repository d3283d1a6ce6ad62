/*
 * Fills ShareDialog's eight share-row fields from the layout and clears them in unbind(). The rows
 * are stored as plain Views without a cast. The dialog itself subscribes to their clicks in
 * onCreate(), so no listener is set here.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The dialog's click subscriptions dereference these fields, so they must be bound first. Each
    // lookup throws and names the field if its ID is absent from the layout.
    target.ll_facebook = Utils.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook'");
    target.ll_instagram = Utils.findRequiredView(source, R.id.ll_instagram, "field 'll_instagram'");
    target.ll_messenger = Utils.findRequiredView(source, R.id.ll_messenger, "field 'll_messenger'");
    target.ll_email = Utils.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_message = Utils.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    target.ll_twitter = Utils.findRequiredView(source, R.id.ll_twitter, "field 'll_twitter'");
    target.ll_copylink = Utils.findRequiredView(source, R.id.ll_copylink, "field 'll_copylink'");
    target.ll_more = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_facebook = null;
    target.ll_instagram = null;
    target.ll_messenger = null;
    target.ll_email = null;
    target.ll_message = null;
    target.ll_twitter = null;
    target.ll_copylink = null;
    target.ll_more = null;

    this.target = null;
  }
}
