/*
 * Wires a song-list fragment's views to its fields and click handlers, then undoes that wiring.
 * The constructor looks up each id under the given root view, casts it to the field's type and
 * stores it on the target. Five of those views also get a debouncing click listener that calls
 * back into the target, and the binding keeps its own reference to each one so unbind can detach
 * them. unbind clears every field and listener and may run only once, after which the target holds
 * no views.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class NewSongFragment_ViewBinding<T extends NewSongFragment> implements Unbinder {

  /**
   * Fragment whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept apart from the target's fields so unbind can still
   * reach them to remove the listeners.
   */
  private View viewPlayAll;
  private View viewSel;
  private View viewType1;
  private View viewType2;
  private View viewType3;

  @UiThread
  public NewSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has the wrong type, and the
    // quoted description names the field and method in that error, so a layout change fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_playall, "field 'mLlPlayAll' and method 'onClickListeners'");
    target.mLlPlayAll = Utils.castView(view, R.id.ll_playall, "field 'mLlPlayAll'", LinearLayout.class);
    viewPlayAll = view;
    // The play-all row and the three type tabs all route to the same onClickListeners handler,
    // which gets the clicked view as its argument; the debouncing listener drops repeat taps that
    // come too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    target.mTvSongnum = Utils.findRequiredViewAsType(source, R.id.tv_songnum, "field 'mTvSongnum'", TextView.class);
    target.mLlChooseAll = Utils.findRequiredViewAsType(source, R.id.ll_chooseall, "field 'mLlChooseAll'", LinearLayout.class);
    target.mCkbAll = Utils.findRequiredViewAsType(source, R.id.chb_all, "field 'mCkbAll'", CheckBox.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.edit_check, "field 'mLlEdit'", LinearLayout.class);
    target.mIvEdtIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvEdtIcon'", ImageView.class);
    target.mTvEdts = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdts'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.adHeadCtn = Utils.findRequiredViewAsType(source, R.id.ad_head, "field 'adHeadCtn'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.layout_error, "field 'error'");
    target.mMainView = Utils.findRequiredView(source, R.id.main_content, "field 'mMainView'");
    view = Utils.findRequiredView(source, R.id.ll_sel, "field 'mLlSel' and method 'onSelClick'");
    target.mLlSel = Utils.castView(view, R.id.ll_sel, "field 'mLlSel'", LinearLayout.class);
    viewSel = view;
    // Unlike the other clickable views, the select row calls onSelClick with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelClick();
      }
    });
    target.mTvSel = Utils.findRequiredViewAsType(source, R.id.tv_sel, "field 'mTvSel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'mTvType1' and method 'onClickListeners'");
    target.mTvType1 = Utils.castView(view, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    viewType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'mTvType2' and method 'onClickListeners'");
    target.mTvType2 = Utils.castView(view, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    viewType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'mTvType3' and method 'onClickListeners'");
    target.mTvType3 = Utils.castView(view, R.id.tv_type3, "field 'mTvType3'", TextView.class);
    viewType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    target.vline1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vline1'");
    target.vline2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vline2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPlayAll = null;
    target.mTvSongnum = null;
    target.mLlChooseAll = null;
    target.mCkbAll = null;
    target.mLlEdit = null;
    target.mIvEdtIcon = null;
    target.mTvEdts = null;
    target.mIvHead = null;
    target.adHeadCtn = null;
    target.mListView = null;
    target.loading = null;
    target.error = null;
    target.mMainView = null;
    target.mLlSel = null;
    target.mTvSel = null;
    target.mTvType1 = null;
    target.mTvType2 = null;
    target.mTvType3 = null;
    target.vline1 = null;
    target.vline2 = null;

    // Each listener captures the target, so removing it breaks the link from a still-living view
    // back to the fragment; the view fields are then cleared so the binding itself holds no views.
    viewPlayAll.setOnClickListener(null);
    viewPlayAll = null;
    viewSel.setOnClickListener(null);
    viewSel = null;
    viewType1.setOnClickListener(null);
    viewType1 = null;
    viewType2.setOnClickListener(null);
    viewType2 = null;
    viewType3.setOnClickListener(null);
    viewType3 = null;

    // Clearing target last marks the binding as used, so the check above rejects any further call.
    this.target = null;
  }
}
