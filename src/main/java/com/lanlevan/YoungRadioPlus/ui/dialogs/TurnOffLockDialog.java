/*
 * A confirm dialog with two buttons: cancel only closes it, while turn off saves 2 under
 * "USER_SELF_SHOW_LOCK", closes it and finishes the host activity.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.SPUtil;

/** "Turn off" stores "USER_SELF_SHOW_LOCK" 2 and closes the lock screen. */
public class TurnOffLockDialog extends BaseDialog {

    public TurnOffLockDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_turn_off_lock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_turn_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the dialog and screen close.
                SPUtil.saveData(context, "USER_SELF_SHOW_LOCK", 2);
                dismiss();
                // The activity is finished only when the dialog was built with an Activity
                // context; otherwise only the dialog closes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
