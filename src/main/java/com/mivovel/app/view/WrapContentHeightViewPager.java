/*
 * Makes a pager whose height follows one chosen page. Page views are kept in a map by position;
 * onMeasure measures the chosen page's view without a height limit and then forces the pager to
 * exactly that height. Changing the chosen page, or re-registering it, asks for a new layout.
 */
package com.mivovel.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that takes the height of one page's view (it sits inside a ScrollView, where a plain
 * ViewPager would get no height). Pages register their root view with setObjectForPosition;
 * resetHeight chooses which page's height is used.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private final Map<Integer, View> childrenViews = new HashMap<>();
    /**
     * Position of the page whose height is used; it starts at 0, the first page.
     */
    private int current;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a view is registered for the current position, the pager measures like an ordinary
        // ViewPager.
        View child = childrenViews.get(current);
        if (child != null) {
            // UNSPECIFIED lets the page report its full natural height, which then becomes an
            // exact height for the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures the pager to the view registered for the given page.
     */
    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    /**
     * Registers (or re-registers, after its content changed) the view shown as the given page.
     */
    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
        if (position == current) {
            // Posted: a page's view is often created while the pager itself is being measured,
            // when a layout request would be dropped.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }
}
