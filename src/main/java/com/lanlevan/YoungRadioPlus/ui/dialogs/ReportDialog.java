/*
 * Shows a centred dialog where the user picks one of three reasons by tapping its row, then
 * confirms or cancels. A row tap checks exactly one radio button and enables the report action.
 * Confirming passes the chosen number, 1 to 3, to the listener given to setListener() and closes
 * the dialog. The @OnClick binding sends every tap on the five listed views to onClickListeners(),
 * which switches on the view ID.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.DevicesUtils;

public class ReportDialog extends BaseDialog {
    @BindView(R.id.rdbt_1)
    RadioButton rdbt1;
    @BindView(R.id.rdbt_2)
    RadioButton rdbt2;
    @BindView(R.id.rdbt_3)
    RadioButton rdbt3;
    @BindView(R.id.tv_report)
    TextView tvReport;

    /**
     * Stays null until setListener() is called; while null, confirming only closes the dialog.
     */
    IReportListener listener;

    public ReportDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);

    }

    public interface IReportListener {
        void onReportListener(int type );
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_report;
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 90% of the screen width: with a 1080 px screen, 1080*9/10 = 972 px. Multiplying
        // before dividing keeps integer division from turning 9/10 into 0.
        wl.width = DevicesUtils.getScreenWidth(context) *9/10;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_report, R.id.tv_cancel, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onClickListeners(View view) {
        switch (view.getId()) {
            // The three rows act as one choice: each case checks its own button and clears the
            // other two, so at most one stays checked.
            case R.id.ll_1:
                rdbt1.setChecked(true);
                rdbt2.setChecked(false);
                rdbt3.setChecked(false);
                // Report becomes usable once any reason is chosen, and no path in this method
                // disables it again.
                tvReport.setEnabled(true);
                break;
            case R.id.ll_2:
                rdbt1.setChecked(false);
                rdbt2.setChecked(true);
                rdbt3.setChecked(false);
                tvReport.setEnabled(true);
                break;
            case R.id.ll_3:
                rdbt1.setChecked(false);
                rdbt2.setChecked(false);
                rdbt3.setChecked(true);
                tvReport.setEnabled(true);
                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog without calling the listener.
                if(isShowing()){
                    dismiss();
                }
                break;
            case R.id.tv_report:
                // report type defaults to 1 when nothing is checked
                int select = 1;
                // Checks run in button order, so if several were checked the lowest number would
                // be reported.
                if (rdbt1.isChecked()){
                    select=1;
                }else if(rdbt2.isChecked()){
                    select=2;
                }else if(rdbt3.isChecked()){
                    select=3;
                }
                if(listener!=null){
                    listener.onReportListener(select);
                }
                // The dialog closes after reporting whether or not a listener is set.
                dismiss();

                break;
        }
        ;
    }

    public void setListener(IReportListener listener) {
        this.listener = listener;
    }
}
