/*
 * Shows recommended organisations from ZijinBean.DaObject.TuijianList entries as grid cells, each
 * with an organisation name, a "关注行业:" line, a "关注轮次:" line and a logo loaded by Glide. While the
 * logo loads, and if loading fails, the cell shows the defaultpicture drawable. The list comes in
 * through the constructor or setData and is kept by reference, with no notify. Tapping a cell
 * passes its position to the OnItemClickListener, which must be set before any tap.
 */
package com.mivovel.app.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.ZijinBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资方的adapter
 */

public class ZijinGridAdapter2 extends RecyclerView.Adapter<ZijinGridAdapter2.ViewHolder> {

    /**
     * Empty until data is supplied; getItemCount reads it directly, so it must never be set to
     * null.
     */
    private List<ZijinBean.DaObject.TuijianList> data = new ArrayList<ZijinBean.DaObject.TuijianList>();
    private OnItemClickListener onItemClickListener;
    private static final String TAG = "PengyouGridAdapter";
    private Context context;

    public ZijinGridAdapter2() {
    }

    public ZijinGridAdapter2(List<ZijinBean.DaObject.TuijianList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list and does not notify; the caller must trigger a rebind for the grid
     * to change.
     */
    public void setData(List<ZijinBean.DaObject.TuijianList> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Shows every entry, with no cap, unlike the five-row limit in ZijinRecycleAdapter.
        return data.size();
    }

    /**
     * Sets every view on each bind, so a reused cell shows only the current entry's values.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The labels are joined to the getter results, so an industry of 医疗 shows 关注行业:医疗.
        final ZijinBean.DaObject.TuijianList list = data.get(position);
        //机构名称
        holder.name.setText(list.getOrgName());
        //关注行业
        holder.hangye.setText("关注行业:" + list.getOrgFollowIndustryDesc());
        //关注轮次
        holder.lunci.setText("关注轮次:" + list.getOrgFollowRoundDesc());
        //机构logo
        Glide.with(BaseApplication.getInstance())
                .load(list.getOrgPic())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(holder.imageView);
        //点击事件
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; each bind sets a fresh listener, so
                // reused cells report their current position.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the grid's layout manager supplies the cell's layout
        // params.
        View view = View.inflate(parent.getContext(), R.layout.fragment_zijin_griditem, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is only as stable as the list's order.
        return position;
    }

    /**
     * Fields are public and found once per inflated cell, so binding needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView hangye;
        public TextView lunci;
        public ImageView imageView;
        public LinearLayout ll_search_Xiangmu;

        public ViewHolder(View v) {
            super(v);
            ll_search_Xiangmu = (LinearLayout) v.findViewById(R.id.ll_search_Xiangmu);
            name = (TextView) v.findViewById(R.id.pengyou_grid_name);
            hangye = (TextView) v.findViewById(R.id.pengyou_grid_hangye);
            lunci = (TextView) v.findViewById(R.id.pengyou_grid_lunci);
            imageView = (ImageView) v.findViewById(R.id.pengyou_grid_photo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
