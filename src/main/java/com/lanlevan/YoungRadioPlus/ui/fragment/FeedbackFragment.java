package com.lanlevan.YoungRadioPlus.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseFragment;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.StatusBean;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * SimpleBackPage.FEEDBACK: posts the typed text to the API; empty text only shows a toast.
 */
public class FeedbackFragment extends BaseFragment {

    EditText etFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etFeedback = view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
    }

    void onSend() {
        String content = etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(getActivity(), getString(R.string.feedback_empty));
            return;
        }
        DataSource.feedback(content, new ICallback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (!isAdded()) return;
                StatusBean bean = response.body();
                if (response.isSuccessful() && bean != null && bean.status == 200) {
                    ToastUtil.showToast(getActivity(), getString(R.string.feedback_sent));
                    getActivity().finish();
                } else {
                    ToastUtil.showToast(getActivity(), getString(R.string.feedback_failed));
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded()) ToastUtil.showToast(getActivity(), getString(R.string.feedback_failed));
            }
        });
    }
}
