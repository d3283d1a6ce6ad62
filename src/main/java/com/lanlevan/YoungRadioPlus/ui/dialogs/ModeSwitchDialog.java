/*
 * A radio choice between download and streaming playback, saved under the "PLAY_BACK_CHOOSE"
 * preference; the dialog closes on the first change.
 */
package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.util.SPUtil;

/** Stores the playback mode as "PLAY_BACK_CHOOSE": 0 download, 1 streaming, -1 never chosen. */
public class ModeSwitchDialog extends BaseDialog {

    public ModeSwitchDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_mode_switch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = findViewById(R.id.rg_mode);
        // The stored value is read back as an int; the default of -1 leaves both buttons
        // unchecked.
        int mode = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
        // The saved mode is checked before the listener is attached, so restoring it neither
        // rewrites the preference nor dismisses the dialog.
        if (mode >= 0) group.check(mode == 0 ? R.id.rb_mode_download : R.id.rb_mode_stream);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Any button other than download is stored as 1.
            SPUtil.saveData(context, "PLAY_BACK_CHOOSE", checkedId == R.id.rb_mode_download ? 0 : 1);
            dismiss();
        });
    }
}
