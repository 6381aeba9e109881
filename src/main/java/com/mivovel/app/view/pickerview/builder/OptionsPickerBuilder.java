/*
 * Collects a title and a selection listener and builds an OptionsPickerView from them. The title
 * defaults to empty, and the style setters return the builder so that calls can still be chained.
 */
package com.mivovel.app.view.pickerview.builder;

import android.content.Context;

import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;

/**
 * Builds an OptionsPickerView. The columns are Android NumberPickers, which keep their own
 * divider, colours and text size, so those setters are accepted and change nothing.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    /**
     * Each call creates a new picker dialog with its own views, so the builder can be used again.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, title, listener);
    }
}
