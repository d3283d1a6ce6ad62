package com.lanlevan.YoungRadioPlus.data.bean;

/** One built-in ambient sound: name, icon and raw audio resource. */
public class NoiseBean {
    public final String name;
    public final int drawableRes;
    public final int rawRes;

    public NoiseBean(String name, int drawableRes, int rawRes) {
        this.name = name;
        this.drawableRes = drawableRes;
        this.rawRes = rawRes;
    }
}
