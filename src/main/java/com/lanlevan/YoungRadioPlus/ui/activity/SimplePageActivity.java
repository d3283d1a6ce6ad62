/*
 * Opens one SimpleBackPage page, chosen by the integer in the intent, sets the toolbar title and
 * shows only that page's views. The feedback page sends its trimmed text through
 * DataSource.feedback and closes when the reply has status 200.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.StatusBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.fragment.AboutFragment;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/** ABOUT hosts AboutFragment, POLICY shows the policy text, FEEDBACK posts the typed text. */
public class SimplePageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which matches no page value (1 to 3), so the activity
        // finishes at once.
        int value = getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
        SimpleBackPage page = null;
        for (SimpleBackPage p : SimpleBackPage.values()) if (p.getValue() == value) page = p;
        if (page == null) {
            finish();
            return;
        }
        Bundle args = getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        // A title in the optional args bundle overrides the page's default title resource.
        String title = args == null ? null : args.getString("BUNDLE_KEY_TITLE");
        initToolBar(title != null ? title : getString(page.getTitle()));
        // On recreation the fragment manager restores AboutFragment itself; adding it again here
        // would stack a second copy.
        if (page == SimpleBackPage.ABOUT && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new AboutFragment()).commit();
        }
        findViewById(R.id.tv_policy).setVisibility(page == SimpleBackPage.POLICY ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_feedback).setVisibility(page == SimpleBackPage.FEEDBACK ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendFeedback());
    }

    void sendFeedback() {
        String content = ((EditText) findViewById(R.id.et_feedback)).getText().toString().trim();
        // Blank or whitespace-only text is refused before any request is made; for example, "  "
        // trims to empty.
        if (content.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.feedback_empty));
            return;
        }
        DataSource.feedback(content, new ICallback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                // Only a body with status 200 counts as sent. A null body or any other status
                // shows the failure toast and keeps the page open, with the text still in place
                // for another try.
                boolean sent = response.body() != null && response.body().status == 200;
                ToastUtil.showToast(SimplePageActivity.this, getString(sent ? R.string.feedback_sent : R.string.feedback_failed));
                if (sent) finish();
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtil.showToast(SimplePageActivity.this, getString(R.string.feedback_failed));
            }
        });
    }
}
