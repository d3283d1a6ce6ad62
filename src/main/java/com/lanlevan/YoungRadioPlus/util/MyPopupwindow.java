package com.lanlevan.YoungRadioPlus.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Shows contentView in a popup under parentView; a touch outside closes it. */
public class MyPopupwindow {
    private final int position;
    private final View contentView;
    private final View parentView;
    private PopupWindow popupWindow;

    public MyPopupwindow(int position, View contentView, View parentView) {
        this.position = position;
        this.contentView = contentView;
        this.parentView = parentView;
    }

    /** Creates and shows the popup once; position is the horizontal offset from parentView. */
    public PopupWindow getInstance() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(parentView, position, 0);
        }
        return popupWindow;
    }
}
