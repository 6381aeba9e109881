/*
 * Stand-in for com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter of the
 * GroupedRecyclerViewAdapter library, which no registry serves. Own code written from its callers:
 * a RecyclerView adapter over groups, each shown as an optional header, its children and an optional
 * footer, with click listeners for the three kinds of row.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each adapter position to a group header, child or footer by walking the groups on every
 * lookup, and offers only the abstract hooks, the view-type defaults and three click listeners.
 * The library's adapter also has update helpers such as notifyDataChanged and notifyGroupChanged,
 * which this stub lacks. Here, changes reach the list only through the notify methods inherited
 * from RecyclerView.Adapter.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Default view types handed to getHeaderLayout / getFooterLayout / getChildLayout. */
    public static final int TYPE_HEADER = 1001;
    public static final int TYPE_FOOTER = 1002;
    public static final int TYPE_CHILD = 1003;

    private static final int KIND_HEADER = 0;
    private static final int KIND_FOOTER = 1;
    private static final int KIND_CHILD = 2;

    protected Context mContext;

    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;

    /** RecyclerView view type i stands for the pair (kind, subclass view type) at index i. */
    private final List<int[]> mViewTypes = new ArrayList<>();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0, groups = getGroupCount(); group < groups; group++) {
            count += countGroupItems(group);
        }
        return count;
    }

    private int countGroupItems(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** Returns {kind, group, child} for an adapter position (child is -1 for headers and footers). */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0, groups = getGroupCount(); group < groups; group++) {
            int size = countGroupItems(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group)) {
                    if (offset == 0) {
                        return new int[]{KIND_HEADER, group, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(group)) {
                    return new int[]{KIND_CHILD, group, offset};
                }
                return new int[]{KIND_FOOTER, group, -1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int type;
        if (place[0] == KIND_HEADER) {
            type = getHeaderViewType(place[1]);
        } else if (place[0] == KIND_FOOTER) {
            type = getFooterViewType(place[1]);
        } else {
            type = getChildViewType(place[1], place[2]);
        }
        for (int i = 0; i < mViewTypes.size(); i++) {
            int[] known = mViewTypes.get(i);
            if (known[0] == place[0] && known[1] == type) {
                return i;
            }
        }
        mViewTypes.add(new int[]{place[0], type});
        return mViewTypes.size() - 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] kindAndType = mViewTypes.get(viewType);
        int layout;
        if (kindAndType[0] == KIND_HEADER) {
            layout = getHeaderLayout(kindAndType[1]);
        } else if (kindAndType[0] == KIND_FOOTER) {
            layout = getFooterLayout(kindAndType[1]);
        } else {
            layout = getChildLayout(kindAndType[1]);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] place = locate(position);
                if (place[0] == KIND_HEADER) {
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, place[1]);
                    }
                } else if (place[0] == KIND_FOOTER) {
                    if (mOnFooterClickListener != null) {
                        mOnFooterClickListener.onFooterClick(GroupedRecyclerViewAdapter.this, holder, place[1]);
                    }
                } else if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, place[1], place[2]);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == KIND_HEADER) {
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == KIND_FOOTER) {
            onBindFooterViewHolder(holder, place[1]);
        } else {
            onBindChildViewHolder(holder, place[1], place[2]);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
