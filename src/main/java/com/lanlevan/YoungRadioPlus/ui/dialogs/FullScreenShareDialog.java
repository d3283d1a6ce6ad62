/*
 * A full-screen share sheet. On creation it requests the share link and text for "app" and keeps
 * them in shareUrl and shareDesc. Each tap in onClickListeners sends them to one target through
 * ShareUtils, the clipboard or the system chooser, and reports the choice through PointEvent. A
 * tap made before the response arrives shares the empty defaults, so the chooser text, for
 * example, is just a newline. The Facebook path returns its result through callbackManager, which
 * the hosting Activity has to feed from onActivityResult.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.ShareDescBean;
import com.lanlevan.YoungRadioPlus.data.newnet.ApiCallback2;
import com.lanlevan.YoungRadioPlus.data.newnet.RequestSources;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;
import com.lanlevan.YoungRadioPlus.util.LogUtils;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UiUtils;

/**
 * description 满屏分享弹窗
 */
public class FullScreenShareDialog extends BaseDialog {

    /**
     * Supplied by the caller and passed unchanged to ShareUtils.shareToFacebookUrl.
     */
    CallbackManager callbackManager;
    /**
     * Stays empty until loadShareInterfaces succeeds with a non-empty link, and shareDesc likewise
     * waits for a non-empty text.
     */
    private String shareUrl="";
    private String shareDesc="";

    @Override
    public void show() {
        super.show();
        PointEvent.youngtunes_share_app_sh();
        // cover the whole screen
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DevicesUtils.getScreenWidth(context);
        params.height = DevicesUtils.getScreenHeight(context);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }


    public FullScreenShareDialog(Context context, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.callbackManager = callbackManager;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_full_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and only from KitKat on, the API level where
        // FLAG_TRANSLUCENT_STATUS first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // Each onCreate starts a new request, and its values replace the defaults only when the
        // response arrives.
        loadShareInterfaces();
    }








    /**
     * The annotation binds seven views. Every click lands here, and the view id picks the target.
     */
    @OnClick({R.id.ll_facebook, R.id.ll_messenger, R.id.ll_instagram, R.id.ll_email, R.id.ll_message, R.id.ll_more, R.id.iv_close2})
    public void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.ll_facebook:

                // Facebook sharing needs an Activity. With any other context the tap does nothing
                // and nothing is reported.
                if (context instanceof Activity) {
                    ShareUtils.shareToFacebookUrl((Activity) context, callbackManager, shareUrl, new ShareUtils.IShareBackListener() {
                        @Override
                        public void onShareBackSuccess(boolean isShareSuccess) {
                            // Only a successful share shows a toast, and both outcomes are
                            // reported, 1 for success and 2 otherwise.
                            if (isShareSuccess) {
                                ToastUtil.showToast(context, UiUtils.getString(R.string.share_facebook_success));
                                PointEvent.youngtunes_share_app_cl(2, "facebook", 1);
                            } else {
                                PointEvent.youngtunes_share_app_cl(2, "facebook", 2);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_messenger:
                // When the package is missing, the method returns after the toast without
                // reporting anything.
                boolean appInstalled = ShareUtils.isAppInstalled("com.facebook.orca");
                if (!appInstalled) {
                    ToastUtil.showToast(context, UiUtils.getString(R.string.msm_not_install));
                    return;
                }
                if (context instanceof Activity) {
                    ShareUtils.shareToMessenger((Activity) context, shareDesc+"\n"+shareUrl);
                    PointEvent.youngtunes_share_app_cl(2, "messenger", 1);
                }
                break;
            case R.id.ll_instagram:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text, link and instagram_scope string are copied to the clipboard before
                // ShareIniDialog opens, so they are ready to paste. That dialog's onGoInstgram
                // callback does nothing here.
                cm.setText(shareDesc + "\n" + shareUrl + "\n" + UiUtils.getString(R.string.instagram_scope));
                ShareIniDialog shareIniDialog = new ShareIniDialog(context);
                shareIniDialog.setListener(new ShareIniDialog.ICallBackDown() {
                    @Override
                    public void onGoInstgram() {

                    }
                });
                if (!shareIniDialog.isShowing()) shareIniDialog.show();
                PointEvent.youngtunes_share_app_cl(2, "instagram", 1);
                break;
            case R.id.ll_email:
                // Email receives the link and the text as separate arguments, while the other
                // targets get them joined with a newline.
                ShareUtils.shareToEmailPlayerDesc(context,shareUrl,shareDesc);
                PointEvent.youngtunes_share_app_cl(2, "email", 1);
                break;
            case R.id.ll_message:
                ShareUtils.playerShareToSms(context,shareDesc+"\n"+shareUrl);
                PointEvent.youngtunes_share_app_cl(2, "SMS", 1);
                break;

            case R.id.ll_more:
                // This case reports before launching the chooser, while the others report after
                // sharing.
                PointEvent.youngtunes_share_app_cl(2, "more", 1);
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_TEXT, shareDesc + "\n" + shareUrl);
                context.startActivity(Intent.createChooser(textIntent, UiUtils.getString(R.string.share_shared)));
                break;
            case R.id.ll_twitter:
                ShareUtils.shareToTwitter(context,shareDesc+"\n"+shareUrl);
                PointEvent.youngtunes_share_app_cl(2, "twitter", 1);
                break;
            case R.id.iv_close2:
                // Closing dismisses without reporting.
                dismiss();
                break;
        }
    }


    /**
     * 初始化分享界面
     */
    private void loadShareInterfaces() {
        // The status is compared as the string "200". An empty link or text leaves the earlier
        // value in place, and a failure leaves both fields unchanged.
        addSubscription(RequestSources.getShareInterface("app"), new ApiCallback2<ShareDescBean>() {
            @Override
            public void onSuccess(ShareDescBean bean) {

                if (bean != null && bean.getData() != null && bean.getStatus().equals("200")) {
                    ShareDescBean.DataBean data = bean.getData();
                    if (data!=null) {
                        if (!TextUtils.isEmpty(data.getLink())) {
                            shareUrl = data.getLink();
                            LogUtils.d("---------shareurl"+shareUrl);
                        }
                        if (!TextUtils.isEmpty(data.getText())) {
                            shareDesc = data.getText();
                            LogUtils.d("---------shareDesc"+shareDesc);
                        }
                    }

                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }




}
