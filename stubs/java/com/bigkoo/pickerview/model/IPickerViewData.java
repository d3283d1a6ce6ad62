package com.bigkoo.pickerview.model;

/**
 * Replacement for Android-PickerView's item interface (the library is not served): an item that
 * implements it is shown by getPickerViewText(), any other item by toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
