package com.lanlevan.YoungRadioPlus.data.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One choice of the sleep-timer picker: an id, its number of hours or minutes, and the shown text. */
public class TimerData implements IPickerViewData {
    private final int id;
    private final int time;
    private final String text;

    public TimerData(int id, int time, String text) {
        this.id = id;
        this.time = time;
        this.text = text;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
