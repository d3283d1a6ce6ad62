// Stand-in for hongyangAndroid TagFlowLayout: a FlowLayout of a TagAdapter's tag views.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tag views are added bare, without the library's selectable tag wrappers.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
