/*
 * Presents the inner adapter's items followed by footer views as one list. Because nothing comes
 * before the items, positions 0 to innerCount-1 are the same in both adapters, and the footers
 * take the positions after them. View types tell the two apart, so creation and binding are routed
 * either to the inner adapter or to the stored footer views.
 */
package com.mivovel.app.view.pulltorefersh.recycleview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows footer views after its items (the loading footer of
 * RecyclerViewStateUtils). The inner adapter's change notifications are passed on, so either
 * adapter may be notified.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the footers: FOOTER_TYPE + index, far below any type an inner adapter uses. */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> footerViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Forwarded positions need no shift because the items start at 0 in both adapters.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is forwarded as a full data-set change rather than a move.
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        // Announces only the new last position: 10 items plus a first footer give a count of 11
        // and position 10.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getFooterView() {
        // Only the first footer is returned. RecyclerViewStateUtils adds a footer only when there
        // is none.
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        if (position < innerCount) {
            return innerAdapter.getItemViewType(position);
        }
        // Footer types count up from Integer.MIN_VALUE: with 10 items, position 10 is MIN_VALUE
        // and position 11 is MIN_VALUE + 1.
        return FOOTER_TYPE + position - innerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type in the footer band maps back to its footer by subtraction; every other type goes
        // to the inner adapter.
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
            // The holder wraps the stored view itself, so each footer is a single view instance.
            return new RecyclerView.ViewHolder(footerViews.get(viewType - FOOTER_TYPE)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers are not bound; their content is set on the view directly, as
        // DefaultLoadingFooter.setState does.
        if (position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid a footer takes the whole row.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params have a span to widen; under other layout managers
        // nothing changes.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() >= innerAdapter.getItemCount()) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
