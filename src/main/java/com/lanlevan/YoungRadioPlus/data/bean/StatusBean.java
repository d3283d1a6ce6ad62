package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** API answer to a post (report, feedback): status 200 when stored. */
public class StatusBean implements Serializable {
    public int status;
    public String msg;
}
