/*
 * Binds ReportDialog's three radio buttons and its report text to the layout. It also routes
 * clicks on five views (report, cancel and the three rows) to onClickListeners(). The constructor
 * keeps each clicked view in a private field so that unbind() can later take the listener off that
 * same view. unbind() then nulls the dialog's fields and drops the target; a second call throws.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class ReportDialog_ViewBinding<T extends ReportDialog> implements Unbinder {
  protected T target;

  private View tvReportView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View tvCancelView;

  @UiThread
  public ReportDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rdbt1 = Utils.findRequiredViewAsType(source, R.id.rdbt_1, "field 'rdbt1'", RadioButton.class);
    target.rdbt2 = Utils.findRequiredViewAsType(source, R.id.rdbt_2, "field 'rdbt2'", RadioButton.class);
    target.rdbt3 = Utils.findRequiredViewAsType(source, R.id.rdbt_3, "field 'rdbt3'", RadioButton.class);
    // Report is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClickListeners'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    // The debouncing wrapper ignores a click that arrives before the previous debounced click has
    // been handled and the listener re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    // The row containers are click targets only: they are looked up so a missing ID still fails
    // here, but they are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClickListeners'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClickListeners'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClickListeners'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickListeners'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeners(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rdbt1 = null;
    target.rdbt2 = null;
    target.rdbt3 = null;
    target.tvReport = null;

    // Listeners are removed before the references are dropped, so these views stop calling into a
    // dialog whose fields are now null.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
