/*
 * Presents XinziList entries as a one-choice checkbox list, labelled by dicValue. The row at the
 * selected index is drawn checked and selected, and all others unchecked. setSelection is the only
 * way to move that index; taps are forwarded to OnItemClickLitener without changing it.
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

public class SearchZhiweiXinziAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SearchShaixuanBean.ShaixuanObject.XinziList> list;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * -1 means nothing is checked, since it equals no row position.
     */
    private int selected = -1;
    private ArrayList<Integer> isCheck = new ArrayList<>();

    public SearchZhiweiXinziAdapter(Context context, List<SearchShaixuanBean.ShaixuanObject.XinziList> list) {
        this.context = context;

        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchZhiweiXinziAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_searchthangyeda, parent, false));
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Rebinds all rows so both the old and the new choice redraw. Selecting 1 and then calling
     * setSelection(2) leaves only row 2 checked, and -1 clears the choice.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        SearchShaixuanBean.ShaixuanObject.XinziList item = list.get(i);
        Log.e("tag", "onBindViewHolder: item"+item);
        // The label is written only for a non-empty dicValue.
        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((SearchZhiweiXinziAdapter.ViewHolder) viewHolder).checkbox.setText(item.getDicValue());
        }
        // Explicit checked and unchecked paths keep recycled holders from keeping an old check.
        if (selected == i) {
            ((SearchZhiweiXinziAdapter.ViewHolder) viewHolder).checkbox.setChecked(true);
            ((SearchZhiweiXinziAdapter.ViewHolder) viewHolder).itemView.setSelected(true);
        } else {
            ((SearchZhiweiXinziAdapter.ViewHolder) viewHolder).checkbox.setChecked(false);
            ((SearchZhiweiXinziAdapter.ViewHolder) viewHolder).itemView.setSelected(false);
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Without a callback at bind time the row gets no listener, so set the callback first.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current adapter position, which can be NO_POSITION if the row is
                    // being removed.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Only the reference changes, so trigger a notify to redraw. Never pass null, since
     * getItemCount calls size().
     */
    public void setData(List<SearchShaixuanBean.ShaixuanObject.XinziList> data) {
        list = data;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the label TextView and the checkbox found in the adapter_searchthangyeda row layout.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        private TextView biaoqian;
        private CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            biaoqian = (TextView) itemView.findViewById(R.id.hangyeda_item_biaoqian);

            checkbox = (CheckBox) itemView.findViewById(R.id.hangyeda_item_checkbox);
        }
    }
}
