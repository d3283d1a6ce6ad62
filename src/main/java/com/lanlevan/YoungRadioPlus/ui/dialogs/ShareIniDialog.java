/*
 * Shows a guide dialog with one action that opens Instagram for sharing. A tap on the action is
 * throttled to one per three seconds and first checks whether the Instagram package is installed.
 * If it is, the dialog launches a send intent aimed at that app, carrying an image from the app's
 * own drawables, and notifies the optional listener. Otherwise it shows a not-installed toast.
 * Either way the dialog then closes.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShareIniDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_go_ini)
    TextView tvGoIni;

    public ICallBackDown getListener() {
        return listener;
    }

    public void setListener(ICallBackDown listener) {
        this.listener = listener;
    }

    /**
     * May stay null; opening Instagram then happens without a callback.
     */
    ICallBackDown listener;

    public ShareIniDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);

    }


    @Override
    public int provideLayoutId() {
        return R.layout.layout_share_ini_dlg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDisposable(RxView.clicks(tvGoIni).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (verificaInstagram(context)) {
                    createInstagramIntent(context);
                    // The listener is told only after the share intent has been started, never
                    // when Instagram is missing.
                    if (listener != null) {
                        listener.onGoInstgram();
                    }
                } else {
                    ToastUtil.showToast(context, UiUtils.getString(R.string.ini_not_install));
                }
                if (isShowing())
                    dismiss();
            }
        }));
    }

    public interface ICallBackDown {
        void onGoInstgram();
    }


    private void createInstagramIntent(Context context) {
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);
        // Set the MIME type
        share.setType("image/*");
        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, DevicesUtils.getResourceUri(R.drawable.bg_guide, context.getPackageName()));
        // Restricting the intent to the Instagram package means the chooser offers only that app,
        // which verificaInstagram() has already confirmed is present.
        share.setPackage("com.instagram.android");

        context.startActivity(Intent.createChooser(share, "Share to"));

    }

    private boolean verificaInstagram(Context context) {
        boolean instagramInstalled = false;

        // getApplicationInfo throws NameNotFoundException for a package that is not installed, so
        // reaching the next line means it is installed. Flag 0 requests no extra info.
        try {
            context.getPackageManager()
                    .getApplicationInfo("com.instagram.android", 0);
            instagramInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            instagramInstalled = false;
        }

        return instagramInstalled;
    }
}
