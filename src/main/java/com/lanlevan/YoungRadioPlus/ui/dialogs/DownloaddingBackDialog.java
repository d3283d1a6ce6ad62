/*
 * A confirmation dialog that asks whether downloads should go on in the background, with a
 * checkbox preset from the "is_downloading_back" preference, which is true when unset. Both
 * buttons follow the same path. Each notifies the onYesClickLister, saves the checkbox state back
 * to that preference, and sends DownloadFileService an intent with action ACTION_SHOW_Notification
 * or ACTION_close_Notification. It then reports the choice through PointEvent and dismisses. The
 * listener must be set with setOnYesClickLister before either button is clicked, and the views are
 * filled by DownloaddingBackDialog_ViewBinding.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SPUtil;

public class DownloaddingBackDialog extends BaseDialog {

    @BindView(R.id.cb_downloadding_select)
    CheckBox cb_downloadding_select;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Receives the button callbacks. Both handlers call it before writing the preference, so it
     * still sees the previously stored value.
     */
    private onYesClickLister lister;


    public DownloaddingBackDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_downloadding_back_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(context.getResources().getString(R.string.text_dialog_downloadding_back_title) + " "
                + context.getResources().getString(R.string.app_name) + "?");
        // The cast relies on the stored value being a Boolean, and the default true leaves the box
        // checked on first use.
        boolean is_downloading_back = (boolean) SPUtil.getData(App.getInstance(), "is_downloading_back", true);
        cb_downloadding_select.setChecked(is_downloading_back);
    }

    @Override
    public void show() {
        super.show();
        // four fifths of the screen width, centered
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Divides before multiplying, so the remainder is dropped: 1080 px gives 216 * 4 = 864,
        // and 1083 px gives the same 864.
        params.width = DevicesUtils.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.tv_cloae)
    public void onClose() {
        lister.tv_cloae();
        if (cb_downloadding_select.isChecked()) {
            SPUtil.saveData(App.getInstance(), "is_downloading_back", true);
            startDownloadNotification();
            // The first argument records the button (2 here, 1 in onYes) and the second the
            // checkbox (1 checked, 2 unchecked).
            PointEvent.youngtunes_d_background_guide(2, 1);
        } else {
            SPUtil.saveData(App.getInstance(), "is_downloading_back", false);
            stopDownloadNotification();
            PointEvent.youngtunes_d_background_guide(2, 2);
        }
        dismiss();
    }

    @OnClick(R.id.tv_yes)
    public void onYes() {
        lister.onYes();
        if (cb_downloadding_select.isChecked()) {
            SPUtil.saveData(App.getInstance(), "is_downloading_back", true);
            startDownloadNotification();
            PointEvent.youngtunes_d_background_guide(1, 1);
        } else {
            SPUtil.saveData(App.getInstance(), "is_downloading_back", false);
            stopDownloadNotification();
            PointEvent.youngtunes_d_background_guide(1, 2);
        }
        dismiss();
    }

    public void setOnYesClickLister(onYesClickLister lister) {
        this.lister = lister;
    }

    /**
     * The two intents differ only in their action string. From Android O on they go through
     * startForegroundService, and before that through startService.
     */
    public void startDownloadNotification() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_SHOW_Notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void stopDownloadNotification() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_close_Notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }


    public interface onYesClickLister {

        void onYes();

        void tv_cloae();


    }

}
