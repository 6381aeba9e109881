/*
 * Shows LiangdianBean entries as toggleable tags in a RecyclerView. A tap flips the bean's
 * selected flag and paints the tag red on liangdian_select when selected, or grey on
 * liangdian_unselect otherwise. Because each bind repaints from the bean's flag, a reused holder
 * always shows its current item's state, and the chosen entries are read back from the beans.
 * setData swaps only the list reference.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.projectreplease.LiangdianBean;

import java.util.List;

public class ProjectLiangDianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LiangdianBean.LiangdianList> list;
    /**
     * Scratch copy of the tapped item's flag; it is overwritten on each tap and read only in the
     * click handler.
     */
    private Boolean selected;

    public ProjectLiangDianAdapter(Context context, List<LiangdianBean.LiangdianList> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_projectliangdian_item,
                parent, false));
    }

    //进行数据绑定，点击时判断是否选中，修改选项的背景和字体颜色
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiangdianBean.LiangdianList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);
        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) holder).biaoqian.setText(item.getDicValue());
        }
        // Boolean.TRUE.equals reads a null flag as unselected, so such a tag is painted grey.
        if (Boolean.TRUE.equals(item.getSelected())) {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.liangdian_select);
        } else {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.liangdian_unselect);
        }

        ((ViewHolder) holder).biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled view toggles the item it
                // was last bound to. Unboxing the flag here needs it to be non-null.
                selected = item.getSelected();
                if (selected) {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.liangdian_unselect);
                    item.setSelected(false);
                } else {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.liangdian_select);
                    item.setSelected(true);
                }
            }
        });
    }

    //设置数据
    public void setData(List<LiangdianBean.LiangdianList> list) {
        // Replaces the reference only; call notifyDataSetChanged afterwards for the rows to
        // change.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;

        public ViewHolder(View view) {
            super(view);
            biaoqian = view.findViewById(R.id.liangdian_item_biaoqian);
        }
    }

}
