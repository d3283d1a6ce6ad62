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

import butterknife.BindView;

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

/**
 * Shows the user's invite code and how many friends it brought, takes a friend's code (a valid
 * one adds coins, once), and shares the invite text.
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {
    static final String KEY_INVITE_CODE = "INVITE_CODE";
    static final String KEY_INVITE_ACCEPTED = "INVITE_ACCEPTED";

    @BindView(R.id.ll_facebook)
    View vFacebook;
    @BindView(R.id.ll_instagram)
    View vInstagram;
    @BindView(R.id.ll_messenger)
    View vMessenger;
    @BindView(R.id.ll_email)
    View vemail;
    @BindView(R.id.ll_message)
    View vMessage;
    @BindView(R.id.ll_twitter)
    View vTwitter;
    @BindView(R.id.ll_copylink)
    View vCopyLink;
    @BindView(R.id.ll_more)
    View vMore;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_send)
    Button tvSend;
    @BindView(R.id.ll_invite)
    View vInvite;
    @BindView(R.id.ll_refresh_invited)
    View vRefrshInvireds;
    @BindView(R.id.tv_friends_invited)
    TextView tvInviteds;

    private CallbackManager callbackManager;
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
        myCode = SharedPreferencesUtil.getString(this, KEY_INVITE_CODE, null);
        if (myCode == null) {
            myCode = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            SharedPreferencesUtil.setString(this, KEY_INVITE_CODE, myCode);
        }
        tvCode.setText(myCode);
        if (SharedPreferencesUtil.getBoolean(this, KEY_INVITE_ACCEPTED, false)) {
            vInvite.setVisibility(View.GONE);
        }
        for (View v : new View[]{vFacebook, vInstagram, vMessenger, vemail, vMessage, vTwitter, vCopyLink, vMore, tvSend, vRefrshInvireds}) {
            v.setOnClickListener(this);
        }
        tvInviteds.setText(getString(R.string.invite_friends_invited, 0));
        refreshInvited();
    }

    @Override
    protected String pageName() {
        return getString(R.string.invite_title);
    }

    @Override
    public void onClick(View v) {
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

    /** A friend's code is accepted at most once; the server says whether it is valid. */
    private void sendFriendCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.invite_code_empty));
        } else if (code.equalsIgnoreCase(myCode)) {
            ToastUtil.showToast(this, getString(R.string.invite_code_own));
        } else if (SharedPreferencesUtil.getBoolean(this, KEY_INVITE_ACCEPTED, false)) {
            ToastUtil.showToast(this, getString(R.string.invite_code_used));
        } else {
            DataSource.acceptInvite(myCode, code, new ICallback<InviteBean>() {
                @Override
                public void onResponse(Call<InviteBean> call, Response<InviteBean> response) {
                    super.onResponse(call, response);
                    InviteBean bean = response.body();
                    if (bean != null && bean.status == 200) {
                        if (!SharedPreferencesUtil.getBoolean(InviteActivity.this, KEY_INVITE_ACCEPTED, false)) {
                            SharedPreferencesUtil.setBoolean(InviteActivity.this, KEY_INVITE_ACCEPTED, true);
                            ShareUtils.addCoins(InviteActivity.this, bean.coins);
                            ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_success, bean.coins));
                        }
                        if (vInvite != null) {
                            vInvite.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(InviteActivity.this, bean != null && !TextUtils.isEmpty(bean.msg)
                                ? bean.msg : getString(R.string.invite_failed));
                    }
                }

                @Override
                public void onFailure(Call<InviteBean> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastUtil.showToast(InviteActivity.this, getString(R.string.invite_failed));
                }
            });
        }
    }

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
