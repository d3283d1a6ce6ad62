package com.lanlevan.YoungRadioPlus.ui.adapter;

/**
 * The type of LocalActivity's unused adapter field; nothing creates one.
 */
public class LocalAdapter {
}
