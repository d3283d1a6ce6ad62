/*
 * Callback that subclasses implement to receive onSucceed with an int code.
 */
package com.lanlevan.YoungRadioPlus.permission;

public abstract class OnPerssiomison {
    public abstract void onSucceed(int what);
}
