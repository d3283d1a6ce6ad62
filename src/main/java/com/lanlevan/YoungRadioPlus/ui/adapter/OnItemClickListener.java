package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.view.View;

/** A tap on a view of an adapter row. */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item, View view);
}
