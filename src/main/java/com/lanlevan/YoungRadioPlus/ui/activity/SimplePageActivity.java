package com.lanlevan.YoungRadioPlus.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;

/**
 * Hosts the fragment of one SimpleBackPage ("BUNDLE_KEY_PAGE"); "BUNDLE_KEY_ARGS" becomes its
 * arguments and may carry the toolbar title under "BUNDLE_KEY_TITLE".
 */
public class SimplePageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
        if (page == null) {
            finish();
            return;
        }
        Bundle args = getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        String title = args == null ? null : args.getString("BUNDLE_KEY_TITLE");
        initToolBar(title != null ? title : getString(page.getTitle()));
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, page.getClz().getName(), args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
