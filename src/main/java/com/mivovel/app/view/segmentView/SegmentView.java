/*
 * Builds two equal-width TextViews in code and keeps their look in step through select. select
 * marks the chosen one as selected and gives the two swapped colours. A tap runs select before the
 * listener, so the listener sees the new selection. setSegmentText changes only a label, never the
 * selection.
 */
package com.mivovel.app.view.segmentView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two segments side by side; the selected one is drawn red with white text, the other white with
 * red text. A tap selects a segment and reports its index (0 or 1). Segment 0 is selected at start.
 */
public class SegmentView extends LinearLayout {

    /**
     * Background of the selected segment and text colour of the other one; white takes the
     * opposite roles.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#d60000");

    private final TextView[] segments = new TextView[2];
    private onSegmentViewClickListener listener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Texts used where the screen sets none (the message tab: messages / contacts).
        String[] texts = {"消息", "人脉"};
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < segments.length; i++) {
            // Copied to a final local so each click listener reports its own index rather than the
            // loop's last value.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding * 2, padding, padding * 2, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally whatever the texts.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            segments[i] = tv;
        }
        // Without this call both segments would keep the plain TextView look until the first tap.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            boolean selected = i == position;
            segments[i].setSelected(selected);
            segments[i].setBackgroundColor(selected ? COLOR_SELECTED : Color.WHITE);
            segments[i].setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
        }
    }

    /**
     * 设置分段文字, position 0 为左边, 1 为右边
     */
    public void setSegmentText(String text, int position) {
        // Position must be 0 or 1, since the array has only two slots.
        segments[position].setText(text);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
