package com.lanlevan.YoungRadioPlus.mvp.other;

import android.os.Bundle;

import com.lanlevan.YoungRadioPlus.base.BaseActivity;

/** A BaseActivity whose presenter is made before the layout, so the subclass can use it in onCreate. */
public abstract class MvpActivity<P> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
