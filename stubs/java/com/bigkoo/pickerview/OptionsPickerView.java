// Replacement for Android-PickerView 3.x OptionsPickerView (not served), called members only: a dialog of two linked columns whose OK button hands the chosen indexes to the listener. The look setters are accepted and ignored.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Builder builder;
    private List<T> items1;
    private List<List<T>> items2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        first.setTag("options1");
        second.setTag("options2");
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setTag("submit");
        root.addView(first);
        root.addView(second);
        root.addView(ok);
        fill(first, items1, builder.select1);
        // This stub always reads the second column from options2Items and fails when it is null;
        // the library's setPicker accepts null there and shows one column.
        fill(second, items2.get(first.getValue()), builder.select2);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(second, items2.get(newVal), second.getValue());
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
            }
        });
        // The dialog has only the two columns and an OK button, with no cancel button, unlike the
        // library's picker.
        dialog.setContentView(root);
        dialog.show();
    }

    private static <T> void fill(NumberPicker picker, List<T> items, int value) {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            T item = items.get(i);
            shown[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(Math.min(value, shown.length - 1));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int select1;
        private int select2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1, int option2) {
            select1 = option1;
            select2 = option2;
            return this;
        }

        public Builder setTitleText(String s) { return this; }
        public Builder setBgColor(int c) { return this; }
        public Builder setContentTextSize(int s) { return this; }
        public Builder setDividerColor(int c) { return this; }
        public Builder setSubCalSize(int s) { return this; }
        public Builder setTitleBgColor(int c) { return this; }
        public Builder setTitleColor(int c) { return this; }
        public Builder setCancelColor(int c) { return this; }
        public Builder setSubmitColor(int c) { return this; }
        public Builder setTextColorCenter(int c) { return this; }
        public Builder isCenterLabel(boolean b) { return this; }
        public Builder setLabels(String l1, String l2, String l3) { return this; }
        public Builder setBackgroundId(int c) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
