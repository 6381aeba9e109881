/*
 * The indexes point into the lists given to setPicker: the first list, then the nested lists
 * chosen through it.
 */
package com.mivovel.app.view.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed, with the chosen index of each column
 * (0 for a column that is not used).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
