/*
 * Shows a bottom sheet of share targets and sends one link, shareUrl followed by ytbId, to
 * whichever target the user taps. onCreate() decides where shareUrl comes from. An ID without a
 * slash starts a server request that may replace shareUrl. A null ID, or one containing '/', falls
 * back to a fixed URL with an empty ID. Each target row gets a click stream registered with
 * addDisposable(); its handler reads both fields at click time and then closes the dialog.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.ShareDescBean;
import com.lanlevan.YoungRadioPlus.data.newnet.ApiCallback2;
import com.lanlevan.YoungRadioPlus.data.newnet.RequestSources;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;
import com.lanlevan.YoungRadioPlus.util.LogUtils;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShareDialog extends BaseDialog {

    @BindView(R.id.ll_facebook)
    View ll_facebook;
    @BindView(R.id.ll_instagram)
    View ll_instagram;
    @BindView(R.id.ll_messenger)
    View ll_messenger;
    @BindView(R.id.ll_email)
    View ll_email;
    @BindView(R.id.ll_message)
    View ll_message;
    @BindView(R.id.ll_twitter)
    View ll_twitter;
    @BindView(R.id.ll_copylink)
    View ll_copylink;
    @BindView(R.id.ll_more)
    View ll_more;
    /**
     * Used only by the Facebook target, which passes it to ShareUtils together with a result
     * listener.
     */
    private CallbackManager callbackManager;
    /**
     * Appended to shareUrl in every shared link. It is cleared whenever the fixed fallback URL is
     * used, so the link is that URL alone.
     */
    private String ytbId;

    /**
     * These start empty. loadShareInterfaces() replaces each one only when the server returns a
     * non-empty value; a failed request leaves the fixed URL in shareUrl.
     */
    String shareUrl = "";
    String shareDesc = "";

    public ShareDialog(Context context, CallbackManager callbackManager, String ytbId) {
        super(context, R.style.NoBackGroundDialog);
        this.callbackManager = callbackManager;
        this.ytbId = ytbId;
        // Window features have to be requested before any content is set, so this is done in the
        // constructor rather than in onCreate().
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, the ID abc123 takes the request path and is shared as the server's link
        // followed by abc123. The values a/b or null switch straight to the fixed URL with no ID.
        if (ytbId != null && ytbId.indexOf("/") == -1) {
            loadShareInterfaces();
        }else {
            this.shareUrl = "http://www.share-site.example";
            this.ytbId = "";
        }

        // throttleFirst passes the first tap and ignores further taps on the same row for three
        // seconds, so a double tap does not start two shares.
        addDisposable(RxView.clicks(ll_facebook).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The Facebook share needs an Activity; with any other context nothing is shared,
                // but the dialog still closes.
                if (context instanceof Activity) {
                    ShareUtils.shareToFacebookUrl((Activity) context, callbackManager, shareUrl + ytbId, new ShareUtils.IShareBackListener() {
                        @Override
                        public void onShareBackSuccess(boolean result) {
                            if (result) {
                                ToastUtil.showToast(context, UiUtils.getString(R.string.share_facebook_success));
                            }
                        }
                    });
                }
                dismiss();
            }
        }));
        addDisposable(RxView.clicks(ll_instagram).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //copy text to clipboard show->guide dlg
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareUrl + ytbId);

                // The guide is a separate dialog, so it stays up after dismiss() below closes the
                // share sheet.
                ShareIniDialog dialog = new ShareIniDialog(context);
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                dismiss();
            }
        }));

        addDisposable(RxView.clicks(ll_messenger).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (context instanceof Activity) {
                    ShareUtils.shareToMessenger((Activity) context, shareUrl + ytbId);
                }
                dismiss();
            }
        }));

        addDisposable(RxView.clicks(ll_email).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.shareToEmailPlayerDesc(context, shareUrl + ytbId, "");
                dismiss();
            }
        }));

        addDisposable(RxView.clicks(ll_message).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.playerShareToSms2(context, shareUrl + ytbId);
                dismiss();
            }
        }));

        addDisposable(RxView.clicks(ll_twitter).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.shareToTwitter(context, shareUrl + ytbId);
                dismiss();
            }
        }));

        addDisposable(RxView.clicks(ll_copylink).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareUrl + ytbId);
                ToastUtil.showToast(context, UiUtils.getString(R.string.share_copy_success));
                dismiss();
            }
        }));
        addDisposable(RxView.clicks(ll_more).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Any other app goes through the system chooser, with the link as plain text and
                // the chooser title taken from a string resource.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl + ytbId);
                context.startActivity(Intent.createChooser(shareIntent, UiUtils.getString(R.string.share_shared)));
                dismiss();
            }
        }));
    }


    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The sheet uses the full screen width and sits at the bottom, centred horizontally,
        // unlike the 90%-wide centred report dialog.
        wl.width = DevicesUtils.getScreenWidth(context);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    @Override
    public int provideLayoutId() {
        return R.layout.layout_share_player;
    }

    private void loadShareInterfaces() {
        // The request completes later. Clicks made before it finishes use whatever shareUrl holds
        // at that moment. A failure shares the fixed URL alone, as for an ID the server can't take.
        addSubscription(RequestSources.getShareInterface("song"), new ApiCallback2<ShareDescBean>() {
            @Override
            public void onSuccess(ShareDescBean model) {
                // A null body or null data returns early, leaving shareUrl and shareDesc as they
                // were.
                if (model == null
                        || model.getData() == null) {
                    return;
                }
                // Values are applied only when the status string is exactly "200"; any other
                // status leaves them unchanged.
                if (model.getStatus().equals("200")) {
                    ShareDescBean.DataBean dataMode = model.getData();
                    if (dataMode != null) {
                        if (!TextUtils.isEmpty(dataMode.getLink())) {
                            // Link and text are checked separately, so a response carrying only
                            // one of them still updates that one.
                            shareUrl = dataMode.getLink();
                            LogUtils.d("---------shareurl" + shareUrl);
                        }
                        if (!TextUtils.isEmpty(dataMode.getText())) {
                            shareDesc = dataMode.getText();
                            LogUtils.d("---------shareDesc" + shareDesc);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                shareUrl = "http://www.share-site.example";
                ytbId = "";
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
