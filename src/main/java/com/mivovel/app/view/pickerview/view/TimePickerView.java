/*
 * Builds a date and time picker inside a bottom dialog. The constructor inflates the caller's
 * layout, adds the six columns to its timepicker container, clamps the initial date into the
 * range, and gives each column its bounds and value. Whenever the year or month column changes,
 * limitMonthAndDay narrows the month and day columns to what the range and the calendar allow;
 * returnData turns the six values back into a Date.
 */
package com.mivovel.app.view.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.view.pickerview.listener.CustomListener;
import com.mivovel.app.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker: year, month, day, hour, minute and second columns (pickerview_time_columns)
 * inside the container {@code timepicker} of the given layout; the type array chooses which
 * columns show. The months and days offered follow the chosen year and month and the range.
 * returnData() reports the columns' date to the OnTimeSelectListener. With a CustomListener the
 * caller wires the layout's buttons; otherwise btnSubmit reports and closes and btnCancel closes.
 */
public class TimePickerView extends BasePickerView {

    /**
     * The indexes match the type, labels, values and max arrays: year, month, day, hour, minute,
     * second.
     */
    private static final int[] COLUMN_IDS = {R.id.pv_year, R.id.pv_month, R.id.pv_day,
            R.id.pv_hour, R.id.pv_minute, R.id.pv_second};
    private static final int[] LABEL_IDS = {R.id.pv_year_label, R.id.pv_month_label, R.id.pv_day_label,
            R.id.pv_hour_label, R.id.pv_minute_label, R.id.pv_second_label};

    private final NumberPicker[] columns = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final View root;
    /**
     * The range ends limit the columns only by year, month and day; their time fields matter only
     * when one of them becomes the initial date.
     */
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean[] type, String[] labels, Calendar date, Calendar startDate, Calendar endDate) {
        super(context);
        this.listener = listener;
        start = startDate;
        end = endDate;
        LayoutInflater inflater = LayoutInflater.from(context);
        root = inflater.inflate(layoutRes, null);
        ViewGroup container = (ViewGroup) root.findViewById(R.id.timepicker);
        // attachToRoot true adds the columns into the container, so the IDs below are looked up
        // inside it.
        inflater.inflate(R.layout.pickerview_time_columns, container, true);

        Calendar initial = date;
        // Dates are compared as day numbers, so an initial date on the start day but at an earlier
        // hour is kept as it is.
        if (dayOf(initial) < dayOf(start)) {
            initial = start;
        } else if (dayOf(initial) > dayOf(end)) {
            initial = end;
        }
        // Calendar months count from 0, so one is added to make the month column run from 1 to 12.
        int[] values = {initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH),
                initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), initial.get(Calendar.SECOND)};
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            columns[i] = (NumberPicker) container.findViewById(COLUMN_IDS[i]);
            // The year runs from the start year to the end year, month and day start at 1, and the
            // time columns start at 0; limitMonthAndDay narrows months and days later.
            setRange(columns[i], i == 0 ? start.get(Calendar.YEAR) : (i < 3 ? 1 : 0), max[i]);
            columns[i].setValue(values[i]);
            TextView label = (TextView) container.findViewById(LABEL_IDS[i]);
            if (labels != null) {
                label.setText(labels[i]);
            }
            // type controls visibility only; a hidden column still holds its value, and returnData
            // reads it.
            int visibility = type[i] ? View.VISIBLE : View.GONE;
            columns[i].setVisibility(visibility);
            label.setVisibility(visibility);
        }
        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonthAndDay();
            }
        };
        columns[0].setOnValueChangedListener(dateChanged);
        columns[1].setOnValueChangedListener(dateChanged);
        // Run once now, because the month and day columns were first given the full 1 to 12 and 1
        // to 31.
        limitMonthAndDay();

        if (customListener != null) {
            // The custom listener gets the root before the content is set; nothing else is
            // attached to btnSubmit or btnCancel, so it must wire them itself and call returnData
            // when the date should be reported.
            customListener.customLayout(root);
        } else {
            root.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            root.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        setContentView(root);
    }

    /** Reports the date shown by the columns (hidden columns keep the initial date's values). */
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so the current time's milliseconds do not end up in the
        // result.
        calendar.clear();
        // The month column counts from 1 while Calendar months count from 0, hence the minus one.
        calendar.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(),
                columns[3].getValue(), columns[4].getValue(), columns[5].getValue());
        Date date = calendar.getTime();
        listener.onTimeSelect(date, root);
    }

    /** Offers only the months of the chosen year and the days of the chosen month inside the range. */
    private void limitMonthAndDay() {
        int year = columns[0].getValue();
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        // In the start year, months before the start month are cut off; in the end year, months
        // after the end month are cut off.
        setRange(columns[1], startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = columns[1].getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // Example: for a range that starts on day 20 of month 3, choosing the start year and month
        // 3 makes the days begin at 20, while any other month begins at 1.
        int minDay = startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // getActualMaximum gives the real length of the chosen month, so February of a leap year
        // offers 29 days.
        int maxDay = endYear && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(columns[2], minDay, maxDay);
    }

    /** Sets the bounds in the order that never puts the minimum above the maximum; the value is kept inside. */
    private static void setRange(NumberPicker column, int min, int max) {
        // Example: a fresh column allows 0 to 0 and the years start above 0; setting the minimum
        // first would put it above the maximum, so the maximum is raised first.
        if (min > column.getMaxValue()) {
            column.setMaxValue(max);
            column.setMinValue(min);
        } else {
            column.setMinValue(min);
            column.setMaxValue(max);
        }
    }

    private static int dayOf(Calendar c) {
        // The month index and the day each stay below 100, so the numbers sort in date order:
        // month index 2 and day 15 add 215 to the year times 10000.
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
