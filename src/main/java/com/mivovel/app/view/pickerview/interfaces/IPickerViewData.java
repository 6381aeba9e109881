/*
 * Lets an item supply the text shown for it in an options picker column.
 */
package com.mivovel.app.view.pickerview.interfaces;

/**
 * An item shown in OptionsPickerView; the picker shows getPickerViewText(). Items that do not
 * implement it are shown by toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
