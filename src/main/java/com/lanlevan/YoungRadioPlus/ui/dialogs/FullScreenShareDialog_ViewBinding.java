package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

/**
 * Routes seven views to onClickListeners, which tells them apart by view id. Each view is kept so
 * unbind can detach its listener.
 */
public class FullScreenShareDialog_ViewBinding<T extends FullScreenShareDialog> implements Unbinder {
    protected T target;

    private View view2131296933;

    private View view2131296959;

    private View view2131296949;

    private View view2131296930;

    private View view2131296958;

    private View view2131296962;

    private View view2131296737;

    /**
     * Every listed view must exist in layout_full_share. findRequiredView throws if one is
     * missing.
     */
    @UiThread
    public FullScreenShareDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClickListeners'");
        view2131296933 = view;
        // The debouncing listener drops a repeat click that lands before the first one has been
        // handled. This guards against double shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_messenger, "method 'onClickListeners'");
        view2131296959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'onClickListeners'");
        view2131296949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickListeners'");
        view2131296930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClickListeners'");
        view2131296958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickListeners'");
        view2131296962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "method 'onClickListeners'");
        view2131296737 = view;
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
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are cleared before the references are dropped so the views stop holding the
        // dialog.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296959.setOnClickListener(null);
        view2131296959 = null;
        view2131296949.setOnClickListener(null);
        view2131296949 = null;
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296958.setOnClickListener(null);
        view2131296958 = null;
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;

        this.target = null;
    }
}
