/*
 * Both methods reach the footer through the RecyclerView's current adapter and treat its first
 * footer as a DefaultLoadingFooter. setFooterViewState creates and adds that footer when none
 * exists, so its first successful call fixes the footer instance for that adapter.
 */
package com.mivovel.app.view.pulltorefersh.recycleview.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;

/**
 * Reads and sets the state of the loading footer of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter; the footer is added the first time a state is set.
 */
public class RecyclerViewStateUtils {

    public static void setFooterViewState(Activity instance, RecyclerView recyclerView,
                                          DefaultLoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A list with any other adapter is left unchanged.
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter footerAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        DefaultLoadingFooter footer;
        if (footerAdapter.getFooterViewsCount() > 0) {
            // Precondition: the first footer is a DefaultLoadingFooter, as the ones added below
            // are.
            footer = (DefaultLoadingFooter) footerAdapter.getFooterView();
            footer.setState(state);
        } else {
            footer = new DefaultLoadingFooter(instance);
            // The state is set before the footer is added, so it appears in that state from its
            // first layout.
            footer.setState(state);
            footerAdapter.addFooterView(footer);
        }
        // A null listener keeps whatever click listener the footer already had.
        if (errorListener != null) {
            footer.setOnClickListener(errorListener);
        }
    }

    /**
     * The footer's state, Normal when the list has no footer yet.
     */
    public static DefaultLoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
            if (adapter.getFooterViewsCount() > 0) {
                return ((DefaultLoadingFooter) adapter.getFooterView()).getState();
            }
        }
        return DefaultLoadingFooter.State.Normal;
    }
}
