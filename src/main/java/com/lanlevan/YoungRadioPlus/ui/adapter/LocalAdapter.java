package com.lanlevan.YoungRadioPlus.ui.adapter;

/** The type of LocalActivity's unused field. */
public class LocalAdapter {
}
