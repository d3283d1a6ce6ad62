/*
 * Binds MessageActivity's toolbar title, right-hand image and refreshable list into its fields.
 * Each lookup is required, so a missing id or a view of another class throws during construction.
 * unbind nulls the three fields and then the target. A second call throws IllegalStateException.
 * No click handlers are attached, so there are no listeners to detach.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'ivRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last, which is how a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivRight = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
