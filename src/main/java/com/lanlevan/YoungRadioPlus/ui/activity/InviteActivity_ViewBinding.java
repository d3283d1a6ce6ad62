/*
 * Looks up the invite screen's views by resource id in a source view hierarchy and stores them in
 * the target activity's fields, then clears those fields again on unbind. The constructor has to
 * run before the activity reads any of these fields. unbind works once only: a second call finds
 * the target already nulled and throws.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

/**
 * The target is held only between construction and unbind, and a null target marks a binding that
 * has been cleared.
 */
public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup is rejected with an error naming the quoted field when the id is
    // absent, so the layout must contain all fourteen ids bound below.
    target.vFacebook = Utils.findRequiredView(source, R.id.ll_facebook, "field 'vFacebook'");
    target.vInstagram = Utils.findRequiredView(source, R.id.ll_instagram, "field 'vInstagram'");
    target.vMessenger = Utils.findRequiredView(source, R.id.ll_messenger, "field 'vMessenger'");
    target.vemail = Utils.findRequiredView(source, R.id.ll_email, "field 'vemail'");
    target.vMessage = Utils.findRequiredView(source, R.id.ll_message, "field 'vMessage'");
    target.vTwitter = Utils.findRequiredView(source, R.id.ll_twitter, "field 'vTwitter'");
    target.vCopyLink = Utils.findRequiredView(source, R.id.ll_copylink, "field 'vCopyLink'");
    target.vMore = Utils.findRequiredView(source, R.id.ll_more, "field 'vMore'");
    // The typed lookups also cast the found view, so the views under edt_code, tv_code and tv_send
    // must be an EditText, a TextView and a Button; tvSend is a Button despite its prefix.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", Button.class);
    target.vInvite = Utils.findRequiredView(source, R.id.ll_invite, "field 'vInvite'");
    target.vRefrshInvireds = Utils.findRequiredView(source, R.id.ll_refresh_invited, "field 'vRefrshInvireds'");
    target.tvInviteds = Utils.findRequiredViewAsType(source, R.id.tv_friends_invited, "field 'tvInviteds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null an already cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree, and any later
    // use fails fast on null.
    target.vFacebook = null;
    target.vInstagram = null;
    target.vMessenger = null;
    target.vemail = null;
    target.vMessage = null;
    target.vTwitter = null;
    target.vCopyLink = null;
    target.vMore = null;
    target.edtCode = null;
    target.tvCode = null;
    target.tvSend = null;
    target.vInvite = null;
    target.vRefrshInvireds = null;
    target.tvInviteds = null;

    // The target is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
