/*
 * A RecyclerView with no added behaviour; each constructor passes straight to RecyclerView's, so
 * the type can be named in layout XML and inflated there.
 */
package com.lanlevan.YoungRadioPlus.ui.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IRecyclerView extends RecyclerView {

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
