/*
 * Shows the user's own invite code, lets them redeem a friend's code once, and shares an
 * invitation text through several channels. onCreate reads the code from preferences or creates
 * one, hides the redeem area if a code was already accepted, gives every tappable view the same
 * listener, and asks the server for the invited-friends count. onClick builds the share text from
 * myCode and sends it to the sharing helpers, sendFriendCode or refreshInvited. The
 * INVITE_ACCEPTED flag is read by onCreate and sendFriendCode and written only by a successful
 * redeem response, so one accepted code blocks all later attempts on this device.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.InviteBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ShareIniDialog;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/** The user's invite code and friends invited; a friend's valid code adds coins once; shares the invite. */
public class InviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key for the generated own code, so the same code is shown on every launch once it
     * exists.
     */
    static final String KEY_INVITE_CODE = "INVITE_CODE";
    /**
     * Preference flag that becomes true only after the server accepts a friend's code; no code
     * here clears it.
     */
    static final String KEY_INVITE_ACCEPTED = "INVITE_ACCEPTED";

    View vFacebook, vInstagram, vMessenger, vemail, vMessage, vTwitter, vCopyLink, vMore, vInvite, vRefrshInvireds;
    EditText edtCode;
    TextView tvCode, tvInviteds;
    Button tvSend;

    /**
     * Facebook callback manager handed to ShareUtils.shareToFacebookUrl for the Facebook share.
     */
    private CallbackManager callbackManager;
    /**
     * Set in onCreate before any listener is attached, so onClick, sendFriendCode and
     * refreshInvited always see a non-null code.
     */
    private String myCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(getString(R.string.invite_title));
        callbackManager = CallbackManager.Factory.create();
        // A null default marks "never generated", which is the only case that creates and stores a
        // new code.
        myCode = SharedPreferencesUtil.getString(this, KEY_INVITE_CODE, null);
        if (myCode == null) {
            // A UUID string starts with 8 hex digits before its first hyphen, so this yields 8
            // upper-case hex characters, for example "3F2A9C1B".
            myCode = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            SharedPreferencesUtil.setString(this, KEY_INVITE_CODE, myCode);
        }
        tvCode.setText(myCode);
        // Hides the redeem area when a code was accepted earlier; sendFriendCode still refuses a
        // second code if the area is reached some other way.
        if (SharedPreferencesUtil.getBoolean(this, KEY_INVITE_ACCEPTED, false)) {
            vInvite.setVisibility(View.GONE);
        }
        // One listener serves all these views, and onClick tells them apart by view id.
        for (View v : new View[]{vFacebook, vInstagram, vMessenger, vemail, vMessage, vTwitter, vCopyLink, vMore, tvSend, vRefrshInvireds}) {
            v.setOnClickListener(this);
        }
        // Placeholder of 0 until refreshInvited's response supplies the real count; on failure the
        // 0 stays.
        tvInviteds.setText(getString(R.string.invite_friends_invited, 0));
        refreshInvited();
    }

    @Override
    public void onClick(View v) {
        // The share text is built on every click, including send and refresh, where it goes
        // unused.
        String text = getString(R.string.invite_share_text, myCode);
        switch (v.getId()) {
            case R.id.tv_send:
                sendFriendCode(edtCode.getText().toString().trim());
                break;
            case R.id.ll_refresh_invited:
                refreshInvited();
                break;
            case R.id.ll_facebook:
                ShareUtils.shareToFacebookUrl(this, callbackManager, text, null);
                break;
            case R.id.ll_instagram:
                // For Instagram the text is only copied to the clipboard, and a dialog is shown
                // instead of a direct share.
                copy(text);
                new ShareIniDialog(this).show();
                break;
            case R.id.ll_messenger:
                ShareUtils.shareToMessenger(this, text);
                break;
            case R.id.ll_email:
                ShareUtils.shareToEmailPlayerDesc(this, text, getString(R.string.invite_title));
                break;
            case R.id.ll_message:
                ShareUtils.playerShareToSms(this, text);
                break;
            case R.id.ll_twitter:
                ShareUtils.shareToTwitter(this, text);
                break;
            case R.id.ll_copylink:
                copy(text);
                ToastUtil.showToast(this, getString(R.string.share_copy_success));
                break;
            case R.id.ll_more:
                // Generic plain-text share through the system chooser for any other app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, getString(R.string.share_shared)));
                break;
        }
    }

    private void copy(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    /**
     * Checks run in this order: an empty code is refused, then an already-used flag, and only then
     * is the server called with both the own code and the friend's code.
     */
    private void sendFriendCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.invite_code_empty));
        } else if (SharedPreferencesUtil.getBoolean(this, KEY_INVITE_ACCEPTED, false)) {
            ToastUtil.showToast(this, getString(R.string.invite_code_used));
        } else {
            DataSource.acceptInvite(myCode, code, new ICallback<InviteBean>() {
                @Override
                public void onResponse(Call<InviteBean> call, Response<InviteBean> response) {
                    super.onResponse(call, response);
                    InviteBean bean = response.body();
                    // Only a non-null body with status 200 counts as success; it persists the
                    // accepted flag, credits the server-sent coin amount and hides the redeem
                    // area.
                    if (bean != null && bean.status == 200) {
                        SharedPreferencesUtil.setBoolean(InviteActivity.this, KEY_INVITE_ACCEPTED, true);
                        ShareUtils.addCoins(InviteActivity.this, bean.coins);
                        ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_success, bean.coins));
                        if (vInvite != null) vInvite.setVisibility(View.GONE);
                    } else {
                        // On a rejection the server's message is shown when present; otherwise a
                        // generic failure text.
                        ToastUtil.showToast(InviteActivity.this, bean != null && !TextUtils.isEmpty(bean.msg)
                                ? bean.msg : getString(R.string.invite_failed));
                    }
                }

                @Override
                public void onFailure(Call<InviteBean> call, Throwable t) {
                    super.onFailure(call, t);
                    // A network failure leaves the accepted flag unset, so the user can try again.
                    ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_failed));
                }
            });
        }
    }

    /**
     * Updates the count only on a non-null body with status 200; this callback does not override
     * onFailure, so errors leave the shown count unchanged.
     */
    private void refreshInvited() {
        DataSource.getInviteCount(myCode, new ICallback<InviteBean>() {
            @Override
            public void onResponse(Call<InviteBean> call, Response<InviteBean> response) {
                super.onResponse(call, response);
                InviteBean bean = response.body();
                if (bean != null && bean.status == 200 && tvInviteds != null) {
                    tvInviteds.setText(getString(R.string.invite_friends_invited, bean.count));
                }
            }
        });
    }
}
