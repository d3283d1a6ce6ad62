package com.lanlevan.YoungRadioPlus.data.newnet;

import io.reactivex.subscribers.DisposableSubscriber;

/** Subscriber for one API answer: onSuccess with the body, onFailure with the error message, then onFinish either way. */
public abstract class ApiCallback2<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(String.valueOf(e.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
