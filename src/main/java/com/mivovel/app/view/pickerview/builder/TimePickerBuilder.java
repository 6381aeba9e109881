/*
 * Gathers the settings for a TimePickerView and passes them all to its constructor in build. The
 * start, end and initial dates and the type array decide the columns' ranges, values and
 * visibility. The labels, the layout and the CustomListener decide what the dialog shows and who
 * wires its buttons.
 */
package com.mivovel.app.view.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.mivovel.app.R;
import com.mivovel.app.view.pickerview.listener.CustomListener;
import com.mivovel.app.view.pickerview.listener.OnTimeSelectListener;
import com.mivovel.app.view.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds a TimePickerView. Without setDate it starts at now, without setRangDate it offers
 * 1900 to 2100, without setType it shows year, month and day. The columns are Android
 * NumberPickers shown in a dialog, so text size, line spacing, offsets, centred labels, divider
 * colour and decor view are accepted and change nothing.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * Taken when the builder is created, so a builder kept for a while starts at that moment, not
     * at build time.
     */
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private int layoutRes = R.layout.pickerview_time;
    private CustomListener customListener;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        startDate = Calendar.getInstance();
        // set changes only year, month and day, so the hour, minute and second stay at the
        // builder's creation time; they matter only if this calendar becomes the initial date.
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * For the limits only the year, month and day count, because TimePickerView compares and
     * limits by those fields.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The layout must hold btnSubmit, btnCancel and the column container timepicker. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** Year, month, day, hour, minute, second: which columns show. */
    public TimePickerBuilder setType(boolean[] type) {
        // The array must hold six entries, because TimePickerView reads type[0] to type[5]; a
        // false entry hides both the column and its label.
        this.type = type;
        return this;
    }

    /**
     * Without this call, the labels keep the text the column layout gives them.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int xYear, int xMonth, int xDay, int xHours, int xMinutes, int xSeconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, layoutRes, customListener, type, labels, date, startDate, endDate);
    }
}
