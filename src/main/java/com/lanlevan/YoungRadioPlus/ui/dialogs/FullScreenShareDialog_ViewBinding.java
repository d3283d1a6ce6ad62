/*
 * Connects FullScreenShareDialog to its layout. Each of the seven clickable views gets a
 * DebouncingOnClickListener that passes the clicked view to onClickListeners, where its id selects
 * the share target or closes the dialog. unbind detaches all seven listeners, drops the
 * references, and may run only once.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class FullScreenShareDialog_ViewBinding<T extends FullScreenShareDialog> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept in its own field so unbind can remove its listener, since the
     * dialog has no fields for these views.
     */
    private View llFacebookView;

    private View llMessengerView;

    private View llInstagramView;

    private View llEmailView;

    private View llMessageView;

    private View llMoreView;

    private View ivClose2View;

    @UiThread
    public FullScreenShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for every lookup, and each found view is stored before its
        // listener is attached.
        View view;
        // findRequiredView throws if the layout lacks the id, so all seven ids must exist in
        // layout_full_share.
        view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClickListeners'");
        llFacebookView = view;
        // Each listener forwards the clicked view v, which is the view it was set on, so that
        // view's id reaches the switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_messenger, "method 'onClickListeners'");
        llMessengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'onClickListeners'");
        llInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickListeners'");
        llEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClickListeners'");
        llMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickListeners'");
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onClickListeners'");
        ivClose2View = view;
        // The close view goes through the same dispatch method as the share targets, and its case
        // only dismisses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of the first unbind, so a repeat call throws instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        llFacebookView.setOnClickListener(null);
        llFacebookView = null;
        llMessengerView.setOnClickListener(null);
        llMessengerView = null;
        llInstagramView.setOnClickListener(null);
        llInstagramView = null;
        llEmailView.setOnClickListener(null);
        llEmailView = null;
        llMessageView.setOnClickListener(null);
        llMessageView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        ivClose2View.setOnClickListener(null);
        ivClose2View = null;

        this.target = null;
    }
}
