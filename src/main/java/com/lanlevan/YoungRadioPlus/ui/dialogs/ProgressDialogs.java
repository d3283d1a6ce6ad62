/*
 * Shows a frameless progress dialog with an optional tip line. The constructor sets the content
 * and binds tvTips. The setText overloads show or hide the tip. The first dismiss unbinds the
 * view, so later setText calls do nothing.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevan.YoungRadioPlus.R;

public class ProgressDialogs extends Dialog{

    @BindView(R.id.tv_progress)
    TextView tvTips;
    Unbinder unbinder;

    /**
     * 自定义进度条对话框
     */
    public ProgressDialogs(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        // The no-title feature has to be requested before setContentView, or the platform rejects
        // it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.progress_dialog);
        // Binding runs after setContentView so that tv_progress can be found in the inflated
        // content.
        unbinder = ButterKnife.bind(ProgressDialogs.this,ProgressDialogs.this);
    }

    public void setText(final String content) {
        // A null or empty string hides the tip line instead of showing blank text. Any non-empty
        // text makes it visible.
        if (!TextUtils.isEmpty(content) && tvTips != null) {
            tvTips.setText(content);
            tvTips.setVisibility(View.VISIBLE);
        } else if (tvTips != null) {
            tvTips.setVisibility(View.GONE);
        }
    }


    public void setText(final CharSequence content) {
        if (!TextUtils.isEmpty(content) && tvTips != null) {
            tvTips.setText(content);
            tvTips.setVisibility(View.VISIBLE);
        } else if (tvTips != null) {
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the text overloads, this does not change visibility, so a tip hidden by an empty
     * setText stays hidden.
     */
    public void setText(@StringRes int strId) {
        if (tvTips != null) {
            tvTips.setText(strId);
        }
    }
    @Override
    public void show() {
        super.show();

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinds only on the first dismiss; unbinder is set to null so repeat dismisses skip it.
        // Because tvTips is then null, setText has no effect if the dialog is shown again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
