/*
 * A plain alert used as a guide, with the Sounds guide message and a confirm button whose null
 * listener only lets the alert close on tap.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanlevan.YoungRadioPlus.R;

/** The guide of UIHelper.showGuide; type 1 is the Sounds tab. */
public class GuideDialog extends AlertDialog {

    public GuideDialog(Context context, int type) {
        super(context);
        setMessage(context.getString(R.string.guide_sounds));
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), (DialogInterface.OnClickListener) null);
    }
}
