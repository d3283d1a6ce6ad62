/*
 * Binds a PlayerMoreNewDialog to its layout. The constructor fills the target's three display
 * fields, and for each of seven rows it finds the view once, casts it into the target's matching
 * field and sends its clicks to onMoreListener. unbind nulls every target field, detaches each
 * row's listener and drops the kept rows. A second call throws. After unbind the dialog's own null
 * checks in refershView stop it from touching views.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

/**
 * Each row is stored both in the target field and in a private field here, so unbind can still
 * detach the listener after clearing the target's copy.
 */
public class PlayerMoreNewDialog_ViewBinding<T extends PlayerMoreNewDialog> implements Unbinder {
  protected T target;

  private View llSaveView;

  private View llLrcView;

  private View llAboutView;

  private View llTimerView;

  private View llSaveAndDownloadView;

  private View llDownloadVideoView;

  private View llShareView;

  @UiThread
  public PlayerMoreNewDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups fail at bind time when the layout lacks an id, so the dialog's later null
    // checks only matter before binding or after unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvTitle'", TextView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.tvLrcText = Utils.findRequiredViewAsType(source, R.id.tv_lrc_text, "field 'tvLrcText'", TextView.class);
    // The description names both uses, the llSave field and the onMoreListener method, so a bind
    // error points at either.
    View ll_save = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onMoreListener'");
    // castView checks that the found view is a RelativeLayout before assigning it to the typed
    // field.
    target.llSave = Utils.castView(ll_save, R.id.ll_save, "field 'llSave'", RelativeLayout.class);
    llSaveView = ll_save;
    // The debouncing listener passes one click and ignores repeats until it resets, so one tap
    // gives one event code.
    ll_save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_lrc = Utils.findRequiredView(source, R.id.ll_lrc, "field 'llLrc' and method 'onMoreListener'");
    target.llLrc = Utils.castView(ll_lrc, R.id.ll_lrc, "field 'llLrc'", RelativeLayout.class);
    llLrcView = ll_lrc;
    ll_lrc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_about = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onMoreListener'");
    target.llAbout = Utils.castView(ll_about, R.id.ll_about, "field 'llAbout'", RelativeLayout.class);
    llAboutView = ll_about;
    ll_about.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_timer = Utils.findRequiredView(source, R.id.ll_timer, "field 'llTimer' and method 'onMoreListener'");
    target.llTimer = Utils.castView(ll_timer, R.id.ll_timer, "field 'llTimer'", RelativeLayout.class);
    llTimerView = ll_timer;
    ll_timer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_save_and_download = Utils.findRequiredView(source, R.id.ll_save_and_download, "field 'll_save_and_download' and method 'onMoreListener'");
    target.ll_save_and_download = Utils.castView(ll_save_and_download, R.id.ll_save_and_download, "field 'll_save_and_download'", RelativeLayout.class);
    llSaveAndDownloadView = ll_save_and_download;
    ll_save_and_download.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_download_video = Utils.findRequiredView(source, R.id.ll_download_video, "field 'll_download_video' and method 'onMoreListener'");
    target.ll_download_video = Utils.castView(ll_download_video, R.id.ll_download_video, "field 'll_download_video'", RelativeLayout.class);
    llDownloadVideoView = ll_download_video;
    ll_download_video.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    View ll_share = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onMoreListener'");
    target.ll_share = Utils.castView(ll_share, R.id.ll_share, "field 'll_share'", RelativeLayout.class);
    llShareView = ll_share;
    ll_share.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields makes refershView return early and keeps the dialog from holding views
    // after the layout is gone.
    target.tvTitle = null;
    target.ivAlbum = null;
    target.tvLrcText = null;
    target.llSave = null;
    target.llLrc = null;
    target.llAbout = null;
    target.llTimer = null;
    target.ll_save_and_download = null;
    target.ll_download_video = null;
    target.ll_share = null;

    // Listeners are removed from the privately kept rows, because the target's fields were cleared
    // above.
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llLrcView.setOnClickListener(null);
    llLrcView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llTimerView.setOnClickListener(null);
    llTimerView = null;
    llSaveAndDownloadView.setOnClickListener(null);
    llSaveAndDownloadView = null;
    llDownloadVideoView.setOnClickListener(null);
    llDownloadVideoView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;

    // Cleared last so that a repeated unbind hits the check at the top.
    this.target = null;
  }
}
