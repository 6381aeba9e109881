/*
 * Shows city filter options as checkboxes in a RecyclerView, with at most one checked at a time,
 * tracked by its position in selected. Taps are only forwarded to the listener. The caller marks a
 * row by calling setSelection, which rebinds the whole list so the previously checked row is
 * cleared.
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

public class SearchCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the checked row; the starting value -1 matches no position, so nothing is
     * checked until setSelection is called.
     */
    private int selected = -1;
    private Context context;
    private List<SearchShaixuanBean.ShaixuanObject.cityList> list;
    private ArrayList<Integer> isCheck = new ArrayList<Integer>();
    private OnItemClickLitener mOnItemClickLitener;

    public SearchCityAdapter(Context context, List<SearchShaixuanBean.ShaixuanObject.cityList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_searchthangyeda, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Example: setSelection(2) triggers a full rebind in which row 2 is checked and every other
     * row is unchecked.
     */
    public void setSelection(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final SearchShaixuanBean.ShaixuanObject.cityList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);

        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) viewHolder).checkbox.setText(item.getDicValue());
        }

        // Both branches set the checkbox and the row's selected state, so a recycled holder never
        // keeps a check left over from another position.
        if (selected == position) {
            ((ViewHolder) viewHolder).checkbox.setChecked(true);
            ((ViewHolder) viewHolder).itemView.setSelected(true);
        } else {
            ((ViewHolder) viewHolder).checkbox.setChecked(false);
            ((ViewHolder) viewHolder).itemView.setSelected(false);
        }

        // With no listener at bind time the row gets no click handler, so the listener should be
        // set before the data is shown.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position read at tap time; this handler does not change
                    // the checked row, which only setSelection does.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter to redraw.
     */
    public void setData(List<SearchShaixuanBean.ShaixuanObject.cityList> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the checkbox is bound; the label view is looked up but never set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;
        private CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            biaoqian = (TextView) view.findViewById(R.id.hangyeda_item_biaoqian);
            checkbox = (CheckBox) view.findViewById(R.id.hangyeda_item_checkbox);
        }
    }

}
