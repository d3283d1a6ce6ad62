package com.lanlevan.YoungRadioPlus.data.event;

import com.lanlevan.YoungRadioPlus.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit callback with empty defaults; callers override what they need and call super. */
public class ICallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.d("request failed: " + t);
    }
}
