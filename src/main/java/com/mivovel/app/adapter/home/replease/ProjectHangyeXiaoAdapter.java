/*
 * Shows the child entries of one HangyeBean industry as tappable tags in a RecyclerView. Each tap
 * flips the child's own selected flag and repaints it, red on hangyexiao_select or grey on
 * hangyexiao_unselect. Every bind repaints from that flag, so the beans, not the views, hold the
 * selection that callers read back. Unlike the top-level adapter, there is no preselection by code
 * and no setData: the child list is fixed at construction and kept by reference.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.projectreplease.HangyeBean;

import java.util.List;

public class ProjectHangyeXiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HangyeBean.HangyeDaList.children> children;
    /**
     * Scratch copy of the tapped item's flag; it is overwritten on each tap and read only in the
     * click handler.
     */
    private Boolean selected;

    public ProjectHangyeXiaoAdapter(Context context, List<HangyeBean.HangyeDaList.children> children) {
        this.context = context;
        this.children = children;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_projecthangyexiao_item,
                parent, false));
    }

    //进行数据绑定，点击时判断是否选中，修改选项的背景和字体颜色
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HangyeBean.HangyeDaList.children item = children.get(position);

        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) holder).biaoqian.setText(item.getDicValue());
        }

        // Reused views must show this item's own stored selection state.
        if (Boolean.TRUE.equals(item.getSelected())) {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyexiao_select);
        } else {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyexiao_unselect);
        }

        ((ViewHolder) holder).biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled view toggles the child it
                // was last bound to. Unboxing the flag here needs it to be non-null.
                selected = item.getSelected();
                if (selected) {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyexiao_unselect);
                    item.setSelected(false);
                } else {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyexiao_select);
                    item.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given at construction, so changes to that list
        // show after the caller notifies the adapter.
        return children.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;

        public ViewHolder(View view) {
            super(view);
            biaoqian = view.findViewById(R.id.hangyexiao_item_biaoqian);
        }
    }

}
