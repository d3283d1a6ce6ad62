package com.lanlevan.YoungRadioPlus.data.bean;

/**
 * One built-in ambient sound: its shown name, its icon and its raw audio resource.
 */
public class NoiseBean {
    private final String name;
    private final int drawableRes;
    private final int rawRes;

    public NoiseBean(String name, int drawableRes, int rawRes) {
        this.name = name;
        this.drawableRes = drawableRes;
        this.rawRes = rawRes;
    }

    public String getName() {
        return name;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getRawRes() {
        return rawRes;
    }
}
