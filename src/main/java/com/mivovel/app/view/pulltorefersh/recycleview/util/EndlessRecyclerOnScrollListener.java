/*
 * A one-shot trigger re-armed by data changes. onScrolled compares the last visible position with
 * the layout manager's item count, and when the end shows it disarms itself and calls onLoadMore.
 * It follows whichever adapter the RecyclerView currently has, moving its data observer over when
 * the adapter is swapped.
 */
package com.mivovel.app.view.pulltorefersh.recycleview.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadMore when the last item of the list comes into view while scrolling down. It is
 * called once, and only again after the adapter's data has changed (the next page arrived or the
 * list was refreshed), so one end of the list asks for one page. While the list's pull to refresh
 * is still loading the first page, it is not called.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView.Adapter observedAdapter;
    /**
     * True when the next arrival at the end may call onLoadMore. It is cleared by that call and
     * set again by a full data-set change or a new adapter.
     */
    private boolean armed = true;

    /**
     * Only onChanged re-arms; item-range notifications leave the flag as it is.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            armed = true;
        }
    };

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            armed = true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Upward or still scrolls (dy <= 0) never trigger.
        if (dy <= 0 || !armed || layoutManager == null || (recyclerView.getParent() instanceof SwipeRefreshLayout
                && ((SwipeRefreshLayout) recyclerView.getParent()).isRefreshing())) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // With HeaderAndFooterRecyclerViewAdapter the count includes footers: 10 items plus one
        // footer trigger when position 10, the footer, shows.
        if (itemCount > 0 && lastVisibleItemPosition(layoutManager) >= itemCount - 1) {
            armed = false;
            onLoadMore(recyclerView);
        }
    }

    private static int lastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // A staggered grid reports one last position per span; the largest is taken.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Other layout managers give NO_POSITION (-1), which never reaches itemCount - 1, so they
        // never trigger.
        return RecyclerView.NO_POSITION;
    }

    /**
     * 加载下一页; subclasses override it and call super.
     */
    public void onLoadMore(View view) {
    }
}
