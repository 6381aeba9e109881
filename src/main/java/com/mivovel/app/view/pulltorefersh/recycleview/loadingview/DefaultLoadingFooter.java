/*
 * Builds a horizontal row of a small ProgressBar and a grey TextView in code. setState switches
 * their visibility and text. The state field only records the last value for getState; any state
 * may follow any other.
 */
package com.mivovel.app.view.pulltorefersh.recycleview.loadingview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The list footer: a spinner and "加载中..." while the next page loads, "没有更多了" at the end of the
 * list, and an empty strip in the Normal state, so that the end of the list still comes into view.
 */
public class DefaultLoadingFooter extends LinearLayout {

    private State state = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final int padding;

    public DefaultLoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams because the view becomes a RecyclerView item through
        // HeaderAndFooterRecyclerViewAdapter.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp, which is 24px at xhdpi. It is used above and below in every state, and halved for
        // the gap after the spinner.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        addView(textView);
        // Applies the Normal layout at once, so a new footer is correct before any caller sets a
        // state.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    /**
     * All branches set the same padding. In Normal, with both children gone, the footer is 24dp
     * tall (48px at xhdpi); Loading and TheEnd add a content row.
     */
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                progressBar.setVisibility(VISIBLE);
                textView.setText("加载中...");
                textView.setVisibility(VISIBLE);
                setPadding(0, padding, 0, padding);
                break;
            case TheEnd:
                progressBar.setVisibility(GONE);
                textView.setText("没有更多了");
                textView.setVisibility(VISIBLE);
                setPadding(0, padding, 0, padding);
                break;
            default:
                progressBar.setVisibility(GONE);
                textView.setVisibility(GONE);
                setPadding(0, padding, 0, padding);
                break;
        }
    }

    public enum State {
        /** 正常 */
        Normal,
        /** 加载到最底了 */
        TheEnd,
        /** 加载中 */
        Loading
    }
}
