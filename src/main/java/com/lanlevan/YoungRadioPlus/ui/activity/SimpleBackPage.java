/*
 * Enumerates the three simple pages, each pairing the integer sent in the launching intent with
 * the string resource used as its default toolbar title.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import com.lanlevan.YoungRadioPlus.R;

/** The pages of SimplePageActivity, passed as getValue() under "BUNDLE_KEY_PAGE". */
public enum SimpleBackPage {
    ABOUT(1, R.string.about), POLICY(2, R.string.privacy_policy), FEEDBACK(3, R.string.feedback);

    private final int value;
    private final int title;

    SimpleBackPage(int value, int title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }
}
