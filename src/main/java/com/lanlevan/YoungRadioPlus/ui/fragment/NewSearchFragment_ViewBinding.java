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

/**
 * Binds the search page's views and routes the recommend rows, trend words, clear button and
 * genres row to onClickListener.
 */
public class NewSearchFragment_ViewBinding<T extends NewSearchFragment> implements Unbinder {
  protected T target;

  private View llRecommend1View;

  private View llRecommend2View;

  private View llRecommend3View;

  private View tvTrend1View;

  private View tvTrend2View;

  private View tvTrend3View;

  private View tvClearsView;

  private View rlGenresMoodView;

  @UiThread
  public NewSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivRecommend_1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_1, "field 'ivRecommend_1'", ImageView.class);
    target.tvRecommend_1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_1, "field 'tvRecommend_1'", TextView.class);
    target.ivRecommend_2 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_2, "field 'ivRecommend_2'", ImageView.class);
    target.tvRecommend_2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_2, "field 'tvRecommend_2'", TextView.class);
    target.ivRecommend_3 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_3, "field 'ivRecommend_3'", ImageView.class);
    target.tvRecommend_3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_3, "field 'tvRecommend_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trend_1, "field 'tvTrend1' and method 'onClickListener'");
    target.tvTrend1 = Utils.castView(view, R.id.tv_trend_1, "field 'tvTrend1'", TextView.class);
    tvTrend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_2, "field 'tvTrend2' and method 'onClickListener'");
    target.tvTrend2 = Utils.castView(view, R.id.tv_trend_2, "field 'tvTrend2'", TextView.class);
    tvTrend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_3, "field 'tvTrend3' and method 'onClickListener'");
    target.tvTrend3 = Utils.castView(view, R.id.tv_trend_3, "field 'tvTrend3'", TextView.class);
    tvTrend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.flow_layout_hot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'flow_layout_hot'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_genres_mood, "field 'rlGenresMood' and method 'onClickListener'");
    target.rlGenresMood = Utils.castView(view, R.id.rl_genres_mood, "field 'rlGenresMood'", RelativeLayout.class);
    rlGenresMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The recommend rows and the clear button have no field; they are looked up for their clicks.
    view = Utils.findRequiredView(source, R.id.ll_recommend_1, "method 'onClickListener'");
    llRecommend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_2, "method 'onClickListener'");
    llRecommend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_3, "method 'onClickListener'");
    llRecommend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clears, "method 'onClickListener'");
    tvClearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    llRecommend1View.setOnClickListener(null);
    llRecommend1View = null;
    llRecommend2View.setOnClickListener(null);
    llRecommend2View = null;
    llRecommend3View.setOnClickListener(null);
    llRecommend3View = null;
    tvTrend1View.setOnClickListener(null);
    tvTrend1View = null;
    tvTrend2View.setOnClickListener(null);
    tvTrend2View = null;
    tvTrend3View.setOnClickListener(null);
    tvTrend3View = null;
    tvClearsView.setOnClickListener(null);
    tvClearsView = null;
    rlGenresMoodView.setOnClickListener(null);
    rlGenresMoodView = null;

    this.target = null;
  }
}
