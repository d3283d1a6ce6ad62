/*
 * Binds views from MainActivity's layout into the activity's fields and routes their clicks to its
 * methods, using ButterKnife's Unbinder contract. The constructor looks up each view by id under
 * the source root, stores it in a typed field on the target, and for clickable views also keeps a
 * plain View reference here and attaches a DebouncingOnClickListener that forwards to a target
 * method. unbind undoes both halves: it nulls the activity's fields, detaches every listener and
 * drops the target. It works once per instance; a second call throws IllegalStateException.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.widget.ClearEditText;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These private View fields are kept only so unbind can remove the click listeners. Views that
   * get no handler have no field here.
   */
  private View tvGosearchView;

  private View ivIconPlayView;

  private View ivIconAdtimeView;

  private View ivFeedbackView;

  private View ivMineView;

  private View llHomeView;

  private View llSearchsView;

  private View ivEditEditallView;

  private View ivEditSearchView;

  private View llMeView;

  private View ivShareView;

  /**
   * Must run on the UI thread. Every lookup is "required", so a missing id or a view of another
   * class stops construction with an exception. The quoted text names the field or method and is
   * used only in that error message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // The view is first found as a plain View and then cast, so one lookup fills both the typed
    // field on the target and the untyped reference used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_gosearch, "field 'mTvGoSearch' and method 'goSearch'");
    target.mTvGoSearch = Utils.castView(view, R.id.tv_gosearch, "field 'mTvGoSearch'", TextView.class);
    tvGosearchView = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'home'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'search'", ImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.action_me, "field 'me'", ImageView.class);
    target.iv_noise = Utils.findRequiredViewAsType(source, R.id.action_noise, "field 'iv_noise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_play, "field 'mIvIconPlay' and method 'onViewClicked'");
    target.mIvIconPlay = Utils.castView(view, R.id.iv_icon_play, "field 'mIvIconPlay'", ImageView.class);
    ivIconPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field is typed as LinearLayout and bound to R.id.ll_edit_all, whatever its name
    // suggests.
    target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.ll_edit_all, "field 'mIvIconTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_adtime, "field 'iv_icon_adtime' and method 'onViewAdTime'");
    target.iv_icon_adtime = Utils.castView(view, R.id.iv_icon_adtime, "field 'iv_icon_adtime'", ImageView.class);
    ivIconAdtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAdTime();
      }
    });
    target.mTvMsgBox = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgBox'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback' and method 'onfeedBackClickd'");
    target.ivFeedback = Utils.castView(view, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    ivFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfeedBackClickd();
      }
    });
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_sounds = Utils.findRequiredViewAsType(source, R.id.tv_sounds, "field 'tv_sounds'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    // Unlike goSearch or onViewClicked, onClickListener receives the clicked view p0.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    ivMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.tv_has_local_music_home, "field 'tvMeDownedNew'", TextView.class);
    // ll_home, ll_searchs and ll_me get no target field, only a click handler. All three call the
    // same onAction(p0), so onAction has to tell them apart from the view it is passed.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onAction'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchs, "method 'onAction'");
    llSearchsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "method 'onAction'");
    llMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // No field is bound for iv_edit_editall or iv_edit_search. Each only triggers its own
    // no-argument handler.
    view = Utils.findRequiredView(source, R.id.iv_edit_editall, "method 'onViewTask'");
    ivEditEditallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_search, "method 'onViewSearch'");
    ivEditSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSearch();
      }
    });
    // iv_share forwards the clicked view to onMainClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onMainClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second call fails here instead of dereferencing the
    // already cleared View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.title = null;
    target.mTvGoSearch = null;
    target.mViewPager = null;
    target.home = null;
    target.search = null;
    target.me = null;
    target.iv_noise = null;
    target.mIvIconPlay = null;
    target.mIvIconTask = null;
    target.iv_icon_adtime = null;
    target.mTvMsgBox = null;
    target.mLlSearch = null;
    target.mRlRight = null;
    target.ivFeedback = null;
    target.tv_home = null;
    target.tv_search = null;
    target.tv_mine = null;
    target.tv_sounds = null;
    target.mEtSearch = null;
    target.ivMine = null;
    target.tvMeDownedNew = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // listener, and through it the activity.
    tvGosearchView.setOnClickListener(null);
    tvGosearchView = null;
    ivIconPlayView.setOnClickListener(null);
    ivIconPlayView = null;
    ivIconAdtimeView.setOnClickListener(null);
    ivIconAdtimeView = null;
    ivFeedbackView.setOnClickListener(null);
    ivFeedbackView = null;
    ivMineView.setOnClickListener(null);
    ivMineView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llSearchsView.setOnClickListener(null);
    llSearchsView = null;
    llMeView.setOnClickListener(null);
    llMeView = null;
    ivEditEditallView.setOnClickListener(null);
    ivEditEditallView = null;
    ivEditSearchView.setOnClickListener(null);
    ivEditSearchView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // This is cleared last, so a partial failure above leaves the instance still marked as bound.
    this.target = null;
  }
}
