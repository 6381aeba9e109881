/*
 * Receives a Date built from the column values with milliseconds zeroed, together with the
 * picker's root view.
 */
package com.mivovel.app.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called by TimePickerView.returnData() with the date and time set in the picker's columns.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
