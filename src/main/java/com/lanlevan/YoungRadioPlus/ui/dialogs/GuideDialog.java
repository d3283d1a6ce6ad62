package com.lanlevan.YoungRadioPlus.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;

/**
 * One-screen guide shown by UIHelper.showGuide; type 1 is the Sounds tab.
 */
public class GuideDialog extends BaseDialog {
    private final int type;

    public GuideDialog(Context context, int type) {
        super(context, R.style.NoBackGroundDialog);
        this.type = type;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == 1) ((TextView) findViewById(R.id.tv_guide)).setText(R.string.guide_sounds);
        findViewById(R.id.btn_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
