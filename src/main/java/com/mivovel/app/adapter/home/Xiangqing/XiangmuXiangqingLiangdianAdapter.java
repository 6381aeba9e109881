/*
 * Shows a list of string maps as rows of one text view each, filled from each map's "biaoqian"
 * value and laid out from the adapter_searchthangyeda layout. The list is given at construction
 * and can be replaced with setData, which does not notify. getItemCount reads the list's size
 * directly, so the list must not be null. setSelection stores a position and asks the RecyclerView
 * to rebind every row.
 */
package com.mivovel.app.adapter.home.Xiangqing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.adapter.home.search.OnItemClickLitener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//项目详情-投资亮点
public class XiangmuXiangqingLiangdianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, String>> list;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Keeps the caller's list by reference, so later changes to that list show up after the next
     * notify.
     */
    public XiangmuXiangqingLiangdianAdapter(Context context, List<Map<String, String>> list) {

        this.context = context;
        this.list = list;
    }

    private Boolean selected;
    private ArrayList<Integer> isCheck = new ArrayList<Integer>();
    private int isselected = -1;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * notifyDataSetChanged makes every visible row bind again.
     */
    public void setSelection(int position) {
        isselected = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false: the root's layout params are
        // resolved for the RecyclerView, which attaches the view itself.
        RecyclerView.ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_searchthangyeda, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast below always succeeds, because onCreateViewHolder builds only this ViewHolder
        // type.
        final Map<String, String> item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);
        // A missing or empty tag clears the recycled row's old text.
        if (item.get("biaoqian") != null && !item.get("biaoqian").equals("")) {
            ((ViewHolder) holder).biaoqian.setText(item.get("biaoqian"));
        } else {
            ((ViewHolder) holder).biaoqian.setText("");
        }
    }

    /**
     * Replaces the list without notifying; the caller must trigger a rebind.
     */
    public void setData(List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView biaoqian;

        public ViewHolder(View item) {
            super(item);
            biaoqian = (TextView) item.findViewById(R.id.hangyeda_item_biaoqian);
        }
    }
}
