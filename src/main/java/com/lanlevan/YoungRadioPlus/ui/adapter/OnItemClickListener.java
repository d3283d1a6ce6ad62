package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.view.View;

/**
 * Receives a tap on a view of an adapter row: the row position, its item and the tapped view.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item, View view);
}
