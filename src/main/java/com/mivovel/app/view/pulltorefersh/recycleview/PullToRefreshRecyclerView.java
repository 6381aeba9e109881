/*
 * Creates its one child, a RecyclerView filling the whole layout, in the constructor. It passes
 * the layout manager, adapter and scroll listeners straight through to that child, while the
 * spinner, the pull gesture and the refresh listener come from SwipeRefreshLayout itself.
 */
package com.mivovel.app.view.pulltorefersh.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling the list down at its top calls the refresh
 * listener, and setOnRefreshComplete() hides the spinner again.
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RecyclerView is the direct child that SwipeRefreshLayout watches.
        // EndlessRecyclerOnScrollListener also reads isRefreshing from this parent.
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 刷新完成
     */
    public void setOnRefreshComplete() {
        // Only hides the spinner; the list data and the footer are left as they are.
        setRefreshing(false);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }
}
