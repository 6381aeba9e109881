/*
 * Lists industry filter options (HangyeList entries) as rows with a checkbox and a label, and
 * marks as checked only the row whose index equals selected. setSelection stores the index and
 * rebinds every row, so the check mark moves to the chosen row. Taps are reported through
 * OnItemClickLitener with the row view and its adapter position at click time.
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
 * 筛选行业列表
 */

public class SearchHangyeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Integer> isCheck = new ArrayList<>();

    private OnItemClickLitener mOnItemClickLitener;


    /**
     * A value of -1 matches no row index, so nothing is checked until setSelection receives a
     * valid position.
     */
    private int selected = -1;
    private List<SearchShaixuanBean.ShaixuanObject.HangyeList> list;

    public SearchHangyeAdapter(Context context, List<SearchShaixuanBean.ShaixuanObject.HangyeList> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Rebinds all rows, because both the previously checked row and the new one must change.
     * Passing -1 clears the check.
     */
    public void setSelection(int position) {
        this.selected = position;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent but not attached, so the root's layout params are kept and
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_searchthangyeda, parent, false));

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final SearchShaixuanBean.ShaixuanObject.HangyeList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item"+item );
        // Both the checkbox and the label receive the option text. When it is null or empty,
        // neither view is written.
        if (item.getDicValue()!= null && !item.getDicValue().equals("")) {
            ((ViewHolder) viewHolder).checkbox.setText(item.getDicValue());
            ((ViewHolder) viewHolder).biaoqian.setText(item.getDicValue());
        }
        // The checked state and itemView's selected state are both set on every bind, so a
        // recycled row does not carry the check from its previous option.
        if (this.selected == position) {
            ((ViewHolder)viewHolder).checkbox.setChecked(true);
            ((ViewHolder) viewHolder). itemView.setSelected(true);
        } else {
            ((ViewHolder)viewHolder).checkbox.setChecked(false);
            ((ViewHolder) viewHolder).itemView.setSelected(false);
        }

        // The click listener is attached only if one is already registered when the row binds, so
        // register it before rows are shown or rebind afterwards.
        if (mOnItemClickLitener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place.
                    // It is RecyclerView.NO_POSITION (-1) while the row has no settled position.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,viewHolder.getAdapterPosition());
                }
            });

        }
    }

    /**
     * Swaps the list without notifying, and selected keeps the same index in the new list.
     */
    public void setData(List<SearchShaixuanBean.ShaixuanObject.HangyeList> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setmOnClickLitener(View.OnClickListener listener) {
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
