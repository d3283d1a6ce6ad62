package com.lanlevan.YoungRadioPlus.data.bean;

/** RxBus event: the download list should be read again. */
public class RefreshEvent {
}
