/*
 * Shows project entries in a RecyclerView, one row per element of the data list. Each row has a
 * Glide-loaded logo, name, round, industry and amount text, and up to three highlight tags. The
 * list comes from a constructor or setData, and getItemCount, onBindViewHolder and the click
 * handlers all read that one field. A tap on a row passes its bound position to the
 * OnItemClickListener set through setOnItemClickListener.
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
import com.mivovel.app.bean.home.XiangmuGengduoBean;

import java.util.ArrayList;
import java.util.List;

public class XiangmuGengduoRecycleAdapter extends RecyclerView.Adapter<XiangmuGengduoRecycleAdapter.ViewHolder> {


    /**
     * Starts empty, so getItemCount gives 0 before any data arrives. Whatever replaces it must not
     * be null, because every read calls a method on it.
     */
    private List<XiangmuGengduoBean.Object.JingxuanList> data = new ArrayList<>();
    private Context context;
    /**
     * Each row's click handler calls this without a null check, so it should be set before rows
     * can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public XiangmuGengduoRecycleAdapter() {
    }

    public XiangmuGengduoRecycleAdapter(Context context) {
        this.context = context;
    }

    public XiangmuGengduoRecycleAdapter(List<XiangmuGengduoBean.Object.JingxuanList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows shift.
        return position;
    }

    //设置数据源

    public void setData(List<XiangmuGengduoBean.Object.JingxuanList> data) {
        // Only the reference changes here. The caller must notify the adapter for the RecyclerView
        // to bind the new rows.
        this.data = data;
    }

    //设置数据条目

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return data.isEmpty() ? 0 : data.size();
    }

    //使用Glide将数据源逐一绑定到控件：
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        XiangmuGengduoBean.Object.JingxuanList list = data.get(position);


        // Passing the application context ties the request to the application lifecycle rather
        // than the screen's. Color c4 shows while loading and on failure, and dontAnimate stops a
        // reused row from fading between images.
        Glide.with(BaseApplication.getInstance())
                .load(list.getProjectLogo())
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.xiangmu_recycle_photo);
        holder.xiangmu_recycle_name.setText(list.getProjectName());
        holder.xiangmu_recycle_lunci.setText("轮次:"+list.getProjectFinaceRoundDesc());
        holder.xiangmu_recycle_hangye.setText("行业:"+list.getProjectIndustryDesc());
        holder.xiangmu_recycle_xuqiu.setText("需求:" + list.getProjectFinaceAmount());
        String biaoqian = list.getDataHighlightDesc();
        list.getDataHighLightDefinedDesc();

        // The three tag views are cleared first, so a recycled row shows no tags of the entry it
        // showed before.
        holder.xiangmu_grid_biaoqian.setText("");
        holder.xiangmu_grid_biaoqian2.setText("");
        holder.xiangmu_grid_biaoqian3.setText("");
        // Tags are split on "、" and only the first three parts are used. For example, "A、B、C、D"
        // fills the three views with A, B and C and drops D. Empty text skips the split and leaves
        // all three blank.
        if (biaoqian.length() > 0) {
            String[] split = biaoqian.split("、");
            for (int i = 0; i < split.length; i++) {
                if (i==0){
                    holder.xiangmu_grid_biaoqian.setText(split[0]);
                }
                else if (i==1){
                    holder.xiangmu_grid_biaoqian2.setText(split[1]);
                } else if (i==2){
                    holder.xiangmu_grid_biaoqian3.setText(split[2]);
                }
            }
        }


        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was last bound.
                onItemClickListener.onItemClick(position);
            }
        });


    }

    //绑定view,一般在初始化页面时用，用于加载列表项布局：
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout root's own layout parameters are not applied, and the
        // RecyclerView supplies default ones.
        View view = View.inflate(parent.getContext(),
                R.layout.fragment_xiangmu_recycleitem, null);//加载RecyclerView列表项布局
        return new ViewHolder(view);
    }

    //ViewHolder用于保存列表项布局每一项对应的控件引用：
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_search_Xiangmu;

        private ImageView xiangmu_recycle_photo;
        private TextView xiangmu_recycle_name;
        private TextView xiangmu_recycle_hangye;
        private TextView xiangmu_recycle_lunci;
        private TextView xiangmu_recycle_xuqiu;
        private TextView xiangmu_grid_biaoqian;
        private TextView xiangmu_grid_biaoqian2;
        private TextView xiangmu_grid_biaoqian3;

        public ViewHolder(View rootview) {

            super(rootview);

            // Each view is looked up once per holder, so binding never searches the view tree
            // again.
            ll_search_Xiangmu = (LinearLayout) rootview.findViewById(R.id.ll_search_Xiangmu);
            xiangmu_recycle_photo = (ImageView) rootview.findViewById(R.id.publish_recycle_photo);
            xiangmu_recycle_name = (TextView) rootview.findViewById(R.id.publish_recycle_name);
            xiangmu_recycle_hangye = (TextView) rootview.findViewById(R.id.xiangmu_recycle_hangye);
            xiangmu_recycle_lunci = (TextView) rootview.findViewById(R.id.publish_recycle_step);
            xiangmu_recycle_xuqiu = (TextView) rootview.findViewById(R.id.publish_recycle_need);
            xiangmu_grid_biaoqian = (TextView) rootview.findViewById(R.id.publish_grid_tag);
            xiangmu_grid_biaoqian2 = (TextView) rootview.findViewById(R.id.publish_grid_tag2);
            xiangmu_grid_biaoqian3 = (TextView) rootview.findViewById(R.id.publish_grid_tag3);

        }

    }

}
