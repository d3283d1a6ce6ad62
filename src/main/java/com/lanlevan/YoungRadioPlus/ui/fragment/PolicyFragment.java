package com.lanlevan.YoungRadioPlus.ui.fragment;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;

/**
 * SimpleBackPage.POLICY: the privacy policy text.
 */
public class PolicyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy;
    }
}
