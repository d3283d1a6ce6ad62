package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** One entry of the switch answer's first tab. */
public class SwitchTabOneBean implements Serializable {
    private String resolution;

    public String getResolution() {
        return resolution;
    }
}
