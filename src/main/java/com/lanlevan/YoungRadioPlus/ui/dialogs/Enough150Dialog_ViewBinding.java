/*
 * Wires Enough150Dialog to its layout by filling down, btnCancel and btnConsume from the source
 * view. Clicks are handled by the dialog's own RxView subscriptions, so no listeners are set here.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.YoungRadioPlus.R;

public class Enough150Dialog_ViewBinding<T extends Enough150Dialog> implements Unbinder {
    protected T target;

    @UiThread
    public Enough150Dialog_ViewBinding(T target, View source) {
        this.target = target;

        // down is looked up without a type check because the field is a plain View.
        target.down = Utils.findRequiredView(source, R.id.ll_down, "field 'down'");
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnConsume = Utils.findRequiredViewAsType(source, R.id.btn_consume, "field 'btnConsume'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.down = null;
        target.btnCancel = null;
        target.btnConsume = null;

        this.target = null;
    }
}
