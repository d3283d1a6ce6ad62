package com.lanlevan.YoungRadioPlus.ui.activity;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.ui.fragment.AboutFragment;
import com.lanlevan.YoungRadioPlus.ui.fragment.FeedbackFragment;
import com.lanlevan.YoungRadioPlus.ui.fragment.PolicyFragment;

/**
 * The pages SimplePageActivity can host, passed as getValue() under "BUNDLE_KEY_PAGE".
 */
public enum SimpleBackPage {
    ABOUT(1, R.string.about, AboutFragment.class),
    POLICY(2, R.string.privacy_policy, PolicyFragment.class),
    FEEDBACK(3, R.string.feedback, FeedbackFragment.class);

    private final int value;
    private final int title;
    private final Class<?> clz;

    SimpleBackPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) return page;
        }
        return null;
    }
}
