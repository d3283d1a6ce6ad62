/*
 * Shows how many coins are still needed for the VIP cost, with two buttons that both close the
 * dialog; the invite button also opens InviteActivity.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.activity.InviteActivity;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.UiUtils;

/** Says how many coins are missing for the ad-free time and offers inviting friends to earn them. */
public class NeedCoinsDialog extends BaseDialog implements View.OnClickListener {

    public NeedCoinsDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_need_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shortfall is the cost from resources minus the user's coins, floored at zero. A cost
        // of 100 with 30 coins shows 70, and with 150 coins it shows 0.
        int missing = Math.max(0, UiUtils.getInteger(R.integer.expend_vip) - ShareUtils.getCoins(context));
        ((TextView) findViewById(R.id.tv_need_coins)).setText(UiUtils.getString(R.string.coins_missing, missing));
        findViewById(R.id.btn_need_cancel).setOnClickListener(this);
        findViewById(R.id.btn_need_invite).setOnClickListener(this);
    }

    /**
     * One handler serves both buttons: any click dismisses, and only the invite button starts an
     * activity first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_need_invite) {
            context.startActivity(new Intent(context, InviteActivity.class));
        }
        dismiss();
    }
}
