/*
 * Connects NewSearchFragment to its layout. The constructor looks up each view by id and stores
 * the thirteen typed ones in the fragment's fields. It also routes clicks on eight views to the
 * fragment's onClickListener. unbind undoes both by nulling the fields and removing the click
 * listeners. It may run only once, since a second call finds target null and throws; tv_trend_1..3
 * and rl_genres_mood are both stored and listened to.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewSearchFragment_ViewBinding<T extends NewSearchFragment> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public NewSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here, at bind
    // time.
    target.ivRecommend_1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_1, "field 'ivRecommend_1'", ImageView.class);
    target.tvRecommend_1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_1, "field 'tvRecommend_1'", TextView.class);
    target.ivRecommend_2 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_2, "field 'ivRecommend_2'", ImageView.class);
    target.tvRecommend_2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_2, "field 'tvRecommend_2'", TextView.class);
    target.ivRecommend_3 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_3, "field 'ivRecommend_3'", ImageView.class);
    target.tvRecommend_3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_3, "field 'tvRecommend_3'", TextView.class);
    target.tvTrend1 = Utils.findRequiredViewAsType(source, R.id.tv_trend_1, "field 'tvTrend1'", TextView.class);
    target.tvTrend2 = Utils.findRequiredViewAsType(source, R.id.tv_trend_2, "field 'tvTrend2'", TextView.class);
    target.tvTrend3 = Utils.findRequiredViewAsType(source, R.id.tv_trend_3, "field 'tvTrend3'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.flow_layout_hot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'flow_layout_hot'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rlGenresMood = Utils.findRequiredViewAsType(source, R.id.rl_genres_mood, "field 'rlGenresMood'", RelativeLayout.class);
    // One debouncing listener serves every click target of onClickListener.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    };
    int[] ids = {R.id.ll_recommend_1, R.id.ll_recommend_2, R.id.ll_recommend_3, R.id.tv_trend_1, R.id.tv_trend_2,
        R.id.tv_trend_3, R.id.tv_clears, R.id.rl_genres_mood};
    // The looked-up views are kept so unbind can detach this same listener from each of them.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClickListener'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: the constructor sets it and the end of unbind nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecommend_1 = null;
    target.tvRecommend_1 = null;
    target.ivRecommend_2 = null;
    target.tvRecommend_2 = null;
    target.ivRecommend_3 = null;
    target.tvRecommend_3 = null;
    target.tvTrend1 = null;
    target.tvTrend2 = null;
    target.tvTrend3 = null;
    target.flowLayout = null;
    target.flow_layout_hot = null;
    target.llHistory = null;
    target.rlGenresMood = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
