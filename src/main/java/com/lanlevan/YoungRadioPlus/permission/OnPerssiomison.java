package com.lanlevan.YoungRadioPlus.permission;

/**
 * Called back by BaseActivity.requestWriteStorage once the permission is held.
 */
public abstract class OnPerssiomison {
    public abstract void onSucceed(int what);
}
