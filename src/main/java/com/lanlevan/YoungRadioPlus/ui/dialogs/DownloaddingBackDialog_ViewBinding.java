/*
 * Wires DownloaddingBackDialog to its layout: it fills tv_title and cb_downloadding_select from
 * the source view and routes clicks on tv_cloae and tv_yes to onClose and onYes. unbind clears all
 * of it and may run only once.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class DownloaddingBackDialog_ViewBinding<T extends DownloaddingBackDialog> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View tvCloaeView;

    private View tvYesView;

    @UiThread
    public DownloaddingBackDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.cb_downloadding_select, "field 'cb_downloadding_select'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_cloae, "method 'onClose'");
        tvCloaeView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled. A double tap therefore does not notify the listener or message the service
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onYes'");
        tvYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYes();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.cb_downloadding_select = null;

        tvCloaeView.setOnClickListener(null);
        tvCloaeView = null;
        tvYesView.setOnClickListener(null);
        tvYesView = null;

        this.target = null;
    }
}
