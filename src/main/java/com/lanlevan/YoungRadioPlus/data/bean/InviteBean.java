package com.lanlevan.YoungRadioPlus.data.bean;

import java.io.Serializable;

/** API answer about invites: how many friends used a code, and the coins an accepted code gives. */
public class InviteBean implements Serializable {
    public int status;
    public int count;
    public int coins;
    public String msg;
}
