/*
 * Connects a PodcastActivity's inflated layout to the activity: the constructor fills sixteen of
 * its view fields from the source hierarchy and attaches one debounced click listener, and unbind
 * clears those fields and that listener. The constructor must run first and unbind only once,
 * because unbind throws when the target is already cleared.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over PodcastActivity so subclasses of the activity reuse this binding for the same
 * fields.
 */
public class PodcastActivity_ViewBinding<T extends PodcastActivity> implements Unbinder {
  protected T target;

  /**
   * The only clickable view is kept here because the activity has no field for it, and unbind
   * needs it to remove the listener.
   */
  private View imvRightBoundView;

  /**
   * Needs every id below under source; a missing id or a wrong view type throws
   * IllegalStateException, naming the field from the quoted text.
   */
  @UiThread
  public PodcastActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rootAnimation = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'rootAnimation'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    // The error and loading views are kept as plain View, so any view type under those ids is
    // accepted without a type check.
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mRlCtn = Utils.findRequiredViewAsType(source, R.id.bkg_ctn, "field 'mRlCtn'", RelativeLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbarLayout'", AppBarLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container_podcast, "field 'adContainer'", LinearLayout.class);
    target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'mIvDrop'", ImageView.class);
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    // MagicIndicator comes from an outside library; the lookup still requires the view under this
    // id to be that type.
    target.magicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.search_right_download = Utils.findRequiredViewAsType(source, R.id.search_right_download, "field 'search_right_download'", RelativeLayout.class);
    target.tv_search_num = Utils.findRequiredViewAsType(source, R.id.tv_search_num, "field 'tv_search_num'", TextView.class);
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.tv_songnum, "field 'mTvSongs'", TextView.class);
    // Butter Knife's debouncing listener drops repeat clicks until the main thread re-enables
    // clicks, so a double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.imv_right, "method 'onViewClicked'");
    imvRightBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no arguments, so it cannot see which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these fields, since they no longer point at the old
    // views.
    target.rootAnimation = null;
    target.mToolbar = null;
    target.mListView = null;
    target.error = null;
    target.mTvTitle = null;
    target.mRlCtn = null;
    target.mAppbarLayout = null;
    target.adContainer = null;
    target.mIvDrop = null;
    target.loading = null;
    target.viewpager = null;
    target.iv_back = null;
    target.magicindicator = null;
    target.search_right_download = null;
    target.tv_search_num = null;
    target.mTvSongs = null;

    // The anonymous listener captures target, so clearing it stops the view from keeping the
    // activity alive or calling into it.
    imvRightBoundView.setOnClickListener(null);
    imvRightBoundView = null;

    // Cleared last, so the null check only reports an already-finished unbind.
    this.target = null;
  }
}
