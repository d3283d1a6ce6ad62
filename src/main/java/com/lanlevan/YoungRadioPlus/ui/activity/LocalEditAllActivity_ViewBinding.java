/*
 * Binds LocalEditAllActivity's list, checkbox, save row and right-hand text. Clicks on the save
 * row and the right-hand text go to onClickListener through debouncing listeners. The two clicked
 * views are kept so unbind can detach their listeners after nulling the four activity fields.
 * unbind throws if called twice.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class LocalEditAllActivity_ViewBinding<T extends LocalEditAllActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only for unbind, which needs them to remove the click listeners.
   */
  private View savePlayListClickView;
  private View rightTextClickView;

  @UiThread
  public LocalEditAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The save row is both a field and a click source, so a missing id fails with a message naming
    // both uses.
    View savePlayListView = Utils.findRequiredView(source, R.id.rl_save_to_playlist, "field 'savePlayList' and method 'onClickListener'");
    target.savePlayList = savePlayListView;
    savePlayListClickView = savePlayListView;
    savePlayListView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_edit_title, "field 'checkBox'", CheckBox.class);
    View rightTextView = Utils.findRequiredView(source, R.id.tv_righttext, "field 'tvRightText' and method 'onClickListener'");
    // castView type-checks the view already found, so one lookup yields both the typed field and
    // the click source.
    target.tvRightText = Utils.castView(rightTextView, R.id.tv_righttext, "field 'tvRightText'", TextView.class);
    rightTextClickView = rightTextView;
    rightTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.savePlayList = null;
    target.listView = null;
    target.checkBox = null;
    target.tvRightText = null;

    // Detaching the listeners drops the anonymous classes' reference to the target activity.
    savePlayListClickView.setOnClickListener(null);
    savePlayListClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;

    this.target = null;
  }
}
