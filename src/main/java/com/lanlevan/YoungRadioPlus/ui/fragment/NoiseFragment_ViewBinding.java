/*
 * Wires the noise fragment's wave view, list, mute button and banner container to its fields, and
 * routes mute-button taps through a debouncing listener to onViewClicked; unbind clears them all
 * and throws if called twice.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import ak.sh.ay.musicwave.MusicWave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class NoiseFragment_ViewBinding<T extends NoiseFragment> implements Unbinder {

  protected T target;

  /**
   * Kept so unbind can detach the mute button's listener after the target's field is cleared.
   */
  private View viewVolumeOff;

  @UiThread
  public NoiseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.mMusicWave = Utils.findRequiredViewAsType(source, R.id.musicWave, "field 'mMusicWave'", MusicWave.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_volume_off, "field 'mIvVolumeOff' and method 'onViewClicked'");
    target.mIvVolumeOff = Utils.castView(view, R.id.iv_volume_off, "field 'mIvVolumeOff'", ImageView.class);
    viewVolumeOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMusicWave = null;
    target.mRecyclerview = null;
    target.mIvVolumeOff = null;
    target.adContainer = null;

    // The listener captures the target, so detaching it stops the button from holding the fragment
    // after unbind.
    viewVolumeOff.setOnClickListener(null);
    viewVolumeOff = null;

    this.target = null;
  }
}
