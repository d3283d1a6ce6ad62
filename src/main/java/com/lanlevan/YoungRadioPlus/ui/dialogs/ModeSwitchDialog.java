package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

/**
 * Chooses the playback mode, stored as "PLAY_BACK_CHOOSE" (0 download mode, 1 streaming mode;
 * -1 while never chosen). Enough150Dialog shows its download entry for 0.
 */
public class ModeSwitchDialog extends BaseDialog {

    public ModeSwitchDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_mode_switch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = findViewById(R.id.rg_mode);
        int mode = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
        if (mode == 0) group.check(R.id.rb_mode_download);
        if (mode == 1) group.check(R.id.rb_mode_stream);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chosen = checkedId == R.id.rb_mode_download ? 0 : 1;
                SPUtil.saveData(context, "PLAY_BACK_CHOOSE", chosen);
                ToastUtil.showToast(context, context.getString(R.string.mode_switch_saved));
                dismiss();
            }
        });
    }
}
