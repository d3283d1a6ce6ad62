// Replacement for Android-PickerView's item interface (not served): the text a picker shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
