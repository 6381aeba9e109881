/*
 * Lists activity-type filter options as single-choice rows, reusing the industry filter's row
 * layout and its checkbox and label views. The checked row is the one whose index equals selected,
 * and setSelection changes that index and rebinds all rows. Taps go to OnItemClickLitener with the
 * row view and its position at click time. Only the checkbox is given the option text.
 */
package com.mivovel.app.adapter.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.search.SearchShaixuanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选活动类型列表
 */

public class SearchHuodongLeixingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Integer> isCheck = new ArrayList<>();

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * Starts at -1, which matches no row, so no option is checked until setSelection is called.
     */
    private int selected = -1;
    private List<SearchShaixuanBean.ShaixuanObject.HuodongleixingList> list;

    public SearchHuodongLeixingAdapter(Context context, List<SearchShaixuanBean.ShaixuanObject.HuodongleixingList> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * A full rebind clears the old check and sets the new one in one pass. A value of -1 unchecks
     * every row.
     */
    public void setSelection(int position) {
        this.selected = position;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same row layout as the industry filter, inflated against the parent but not
        // attached so its layout params are kept.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_searchthangyeda, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final SearchShaixuanBean.ShaixuanObject.HuodongleixingList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item"+item );
        // Only the checkbox shows the option text. An empty or null value leaves it unwritten.
        if (item.getDicValue()!= null && !item.getDicValue().equals("")) {
            ((ViewHolder) viewHolder).checkbox.setText(item.getDicValue());
        }
        // Both the checkbox and itemView's selected state are reset on each bind, so recycled rows
        // match the current selection.
        if (this.selected == position) {
            ((ViewHolder)viewHolder).checkbox.setChecked(true);
            ((ViewHolder) viewHolder). itemView.setSelected(true);
        } else {
            ((ViewHolder)viewHolder).checkbox.setChecked(false);
            ((ViewHolder) viewHolder).itemView.setSelected(false);
        }

        // The listener is attached only if it was registered before this bind, so register it
        // before rows are drawn.
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is taken at click time rather than at bind time, so it
                    // matches the row's current index.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,viewHolder.getAdapterPosition());
                }
            });

        }
    }

    /**
     * Replaces the list by reference without a refresh. The caller notifies the adapter, and
     * selected keeps its old index.
     */
    public void setData(List<SearchShaixuanBean.ShaixuanObject.HuodongleixingList> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private CheckBox checkbox;
        private TextView biaoqian;

        public ViewHolder(View itemView) {
            super(itemView);
            biaoqian = (TextView) itemView.findViewById(R.id.hangyeda_item_biaoqian);
            checkbox = (CheckBox) itemView.findViewById(R.id.hangyeda_item_checkbox);

        }
    }



}
