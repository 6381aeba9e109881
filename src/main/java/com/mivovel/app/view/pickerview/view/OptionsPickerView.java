/*
 * Shows up to three NumberPicker columns whose contents depend on each other. setPicker stores the
 * lists and fills the first column; refill then derives the later columns from the chosen indexes,
 * and each value change runs it again from the column that changed. The submit button reads the
 * three current indexes straight from the columns.
 */
package com.mivovel.app.view.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A picker of one to three linked columns (layout pickerview_options). Column 2 shows the list
 * at the index chosen in column 1, column 3 the list at the indexes chosen in columns 1 and 2;
 * changing a column refills the ones after it. 确定 reports the three indexes, 取消 closes.
 */
public class OptionsPickerView extends BasePickerView {

    /**
     * The column order is fixed: 0 shows the top-level list, 1 the nested list and 2 the doubly
     * nested list.
     */
    private final NumberPicker[] columns = new NumberPicker[3];
    private final View root;
    /**
     * The lists are kept so that refill can look up nested lists when a column changes; any of
     * them may be null.
     */
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(Context context, String title, final OnOptionsSelectListener listener) {
        super(context);
        root = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
        ((TextView) root.findViewById(R.id.tvTitle)).setText(title);
        columns[0] = (NumberPicker) root.findViewById(R.id.options1);
        columns[1] = (NumberPicker) root.findViewById(R.id.options2);
        columns[2] = (NumberPicker) root.findViewById(R.id.options3);
        columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A change in the first column changes what both later columns must show.
                refill(true);
            }
        });
        columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A change in the second column changes only what the third column must show.
                refill(false);
            }
        });
        root.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty first column has nothing to choose, so nothing is reported.
                if (items1 != null && !items1.isEmpty()) {
                    listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), root);
                }
                dismiss();
            }
        });
        root.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        // The first column is filled even for an empty or null list, in which case it shows one
        // blank entry.
        fill(columns[0], items1);
        // A null nested list hides its column; if the column is never filled, its value stays at
        // the NumberPicker default of 0.
        columns[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        refill(true);
    }

    /** Refills column 2 (when fromFirst) and column 3 from the indexes chosen before them. */
    private void refill(boolean fromFirst) {
        int i1 = columns[0].getValue();
        if (fromFirst && items2 != null) {
            // The guard covers a first list that is longer than the nested list, in which case
            // column 2 shows one blank entry. Example: with items2 = [[a, b], [c]] and index 1
            // chosen, column 2 shows just c.
            fill(columns[1], i1 < items2.size() ? items2.get(i1) : null);
        }
        // Read after the refill above, so after a first-column change it is always 0.
        int i2 = columns[1].getValue();
        if (items3 != null) {
            List<? extends List<?>> level3 = i1 < items3.size() ? items3.get(i1) : null;
            // Both indexes are checked against their lists, and a missing list gives a single
            // blank entry.
            fill(columns[2], level3 != null && i2 < level3.size() ? level3.get(i2) : null);
        }
    }

    /** Shows the items' text in the column and selects the first one. */
    private static void fill(NumberPicker column, List<?> items) {
        int count = items == null ? 0 : items.size();
        // At least one text is needed so the column always has a value; for an empty list that
        // text is the blank set next, and for other lists the loop overwrites it.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            // Items implementing IPickerViewData give their own text; anything else goes through
            // String.valueOf, so a null item shows as "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old texts are dropped first: the column must never have more values than texts.
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        // Selecting index 0 on every fill means the later columns always restart at their first
        // entry.
        column.setValue(0);
    }
}
