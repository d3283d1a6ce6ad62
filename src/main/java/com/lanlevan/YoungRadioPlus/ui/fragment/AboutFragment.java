/*
 * Runs an about screen that shows the app version, records a display event and click events
 * through PointEvent, and opens the policy page. Taps on the logo and on the title are counted in
 * fields that persist while the fragment lives. The fifth logo tap opens ModeSwitchDialog and
 * posts true on RxBus. The tenth title tap opens a single-choice dialog that saves the picked
 * index under "SUPER_VIP_TEST". Each counter goes back to zero only when its dialog is dismissed.
 */
package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.ui.activity.SimpleBackPage;
import com.lanlevan.YoungRadioPlus.ui.activity.SimplePageActivity;
import com.lanlevan.YoungRadioPlus.ui.dialogs.ModeSwitchDialog;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.lanlevan.YoungRadioPlus.util.VersionUtil;
import com.shapps.mintubeapp.utils.RxBus;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }


    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.privacy)
    View policy;

    @BindView(R.id.checkupdate)
    View mUpdate;




    /**
     * Logo tap count. It resets only when the mode dialog is dismissed, so taps past the fifth
     * before that fall into neither branch and do nothing.
     */
    private int count = 0;

    /**
     * Title tap count. It resets only when the choice dialog is dismissed, so taps past the tenth
     * do nothing until then.
     */
    private int countVIP = 0;

    // Repeated taps on the logo or the title open hidden mode dialogs
    @OnClick({ R.id.img_logo, R.id.tv})
    public void onOpenBackGroundPlay(View v){
        int id = v.getId();
        switch (id){
            case R.id.img_logo:
                count++;
                // Taps 3 and 4 show the taps left: count 3 gives "2", count 4 gives "1". The
                // isAdded check keeps getResources from running on a detached fragment.
                if (count > 2 && count < 5) {
                    if (isAdded()) {
                        String tips = String.format(getResources().getString(R.string.click_open_background_play), 5 - count + "");
                        ToastUtil.showToast(getActivity(), tips);
                    }
                } else if (count == 5) {
                    // The dismiss listener is set after show, which still works because dismissal
                    // happens later on a user action.
                    ModeSwitchDialog dialog = new ModeSwitchDialog(getActivity());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            count = 0;
                        }
                    });
                    RxBus.getInstance().post(true);
                }
                break;
            case  R.id.tv:
                // Return before counting, so taps made without an activity are not counted and the
                // dialog is never built without one.
                if(getActivity() == null){
                    return;
                }
                countVIP++;
                // Taps 4 through 9 show 10 - countVIP: tap 4 shows "6", tap 9 shows "1".
                if (countVIP > 3 && countVIP < 10) {
                    if (isAdded()) {
                        String tips = String.format(getResources().getString(R.string.click_open_super_vip_play), 10 - countVIP + "");
                        ToastUtil.showToast(getActivity(), tips);
                    }
                } else if (countVIP == 10) {
                    // The listener is attached before show, so closing through either button
                    // resets countVIP.
                    AlertDialog dialog = showSuperVip();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            countVIP = 0;
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Index picked in the choice dialog; -1 means nothing was picked in the current opening.
     */
    int choosed = -1;

    private AlertDialog showSuperVip() {
        // Each opening starts with no pick, so a pick from a cancelled opening is not saved.
        choosed = -1;
        // The stored index, 1 if none was saved, preselects a row and may later index choise, so
        // it has to fall within back_choices.
        int choose = (Integer) SPUtil.getData(UiUtils.getContext(), "SUPER_VIP_TEST", 1);
        final String[] choise = getResources().getStringArray(R.array.back_choices);
        // With cancelling turned off, only the confirm and cancel buttons close the dialog; cancel
        // just dismisses without saving.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.super_vip)
                .setCancelable(false)
                .setSingleChoiceItems(choise, choose, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choosed = which;
                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming without touching the list saves the preselected stored index
                        // again, so confirm always writes a value.
                        if (choosed == -1) {
                            choosed = choose;
                        }

                        SPUtil.saveData(getContext(), "SUPER_VIP_TEST", choosed);
                        // The toast text is the tip string followed by the label of the saved row.
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.choose_super_vip_tip) + choise[choosed]);
                    }
                }).setNegativeButton(R.string.cancel, null).create();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The version name gets a "V" prefix, so "1.2" shows as "V1.2".
        tv_version.setText("V" + VersionUtil.getVersionName(getContext()));

        // A display event is recorded each time the view is created, not once per fragment.
        PointEvent.youngtunes_about_sh();
    }

    @OnClick({R.id.privacy,R.id.checkupdate})
    public void onClickAction(View v) {
        int id = v.getId();
        switch (id){
            case R.id.privacy:
                // Click events are tagged "1" for the privacy row and "2" for the update row.
                PointEvent.youngtunes_about_cl("1");
                UIHelper.gotoPolicy(getActivity());
                break;
            case R.id.checkupdate:
                PointEvent.youngtunes_about_cl("2");

                break;
        }

    }

   long mPreTime = 0L;


    /**
     * Opens SimplePageActivity on the POLICY page and passes the app_name_bold title inside a
     * nested bundle under "BUNDLE_KEY_ARGS".
     */
    private void gotoPolicy(Context ctx) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TITLE", getString(R.string.app_name_bold));
        Intent intent = new Intent(ctx, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.POLICY.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        ctx.startActivity(intent);
    }

}
