/*
 * Shows a featured list of at most five project rows from a list given to a constructor or
 * setData. Each row gets a logo, name, round, industry, amount and up to three tags. getItemCount
 * applies the cap, so onBindViewHolder is asked only for positions below five, and later entries
 * are never displayed. Row inflation and view lookup happen once per holder. Taps go to the
 * OnItemClickListener with the row's bound position.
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
import com.mivovel.app.bean.home.XiangmuBean;

import java.util.ArrayList;
import java.util.List;

public class XiangmuRecycleAdapter extends RecyclerView.Adapter<XiangmuRecycleAdapter.ViewHolder> {

    /**
     * Starts empty, giving 0 rows before data arrives. Whatever replaces it must not be null.
     */
    private List<XiangmuBean.DaObject.JingxuanObject.JingxuanList> data = new ArrayList<>();
    private Context context;
    /**
     * Each row's click handler calls this without a null check, so it should be set before rows
     * can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public XiangmuRecycleAdapter() {
    }

    public XiangmuRecycleAdapter(Context context) {
        this.context = context;
    }

    public XiangmuRecycleAdapter(List<XiangmuBean.DaObject.JingxuanObject.JingxuanList> data) {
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
        // The position doubles as the id, so ids move with the rows.
        return position;
    }

    //设置数据源

    public void setData(List<XiangmuBean.DaObject.JingxuanObject.JingxuanList> data) {
        // Replaces only the reference. The adapter must be notified afterwards for rows to rebind.
        this.data = data;
    }

    //设置数据条目

    @Override
    public int getItemCount() {
        // Caps the row count at five. With 8 entries, 5 rows show; with 3 entries, 3 rows; with
        // none, 0.
        return data.size() > 5 ? 5 : data.size();
    }

    //使用Glide将数据源逐一绑定到控件：
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        XiangmuBean.DaObject.JingxuanObject.JingxuanList data1 = data.get(position);
        // The application context ties the load to the application lifecycle. Color c4 shows while
        // loading and on failure, and dontAnimate avoids a fade on reused rows.
        Glide.with(BaseApplication.getInstance())
                .load(data1.getProjectLogo())
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.xiangmu_recycle_photo);
        holder.xiangmu_recycle_name.setText(data1.getProjectName());
        holder.xiangmu_recycle_lunci.setText("轮次:" + data1.getProjectFinaceRoundDesc());
        holder.xiangmu_recycle_hangye.setText("行业:" + data1.getProjectIndustryDesc());
        holder.xiangmu_recycle_xuqiu.setText("需求:" + data1.getProjectFinaceAmount());
        // Null highlight text throws at length(); empty text leaves all tag views hidden.
        String biaoqian = data1.getDataHighlightDesc();
        data1.getDataHighLightDefinedDesc();

        holder.xiangmu_grid_biaoqian.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian2.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian3.setVisibility(View.GONE);
        if (biaoqian.length() > 0) {
            String[] split = biaoqian.split("、");
            // Only three tag views exist. For example, "A、B、C、D" shows A, B and C and drops D.
            for (int i = 0; i < split.length; i++) {
                // Here text is set before the tag is made visible; all tags are hidden first,
                // so recycled rows do not keep old tags.
                if (i == 0) {
                    holder.xiangmu_grid_biaoqian.setText(split[0]);
                    holder.xiangmu_grid_biaoqian.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.xiangmu_grid_biaoqian2.setText(split[1]);
                    holder.xiangmu_grid_biaoqian2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.xiangmu_grid_biaoqian3.setText(split[2]);
                    holder.xiangmu_grid_biaoqian3.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position recorded at bind time, which is always below five because of
                // the cap.
                onItemClickListener.onItemClick(position);
            }
        });


    }

    //绑定view,一般在初始化页面时用，用于加载列表项布局：
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root drops the layout root's own layout parameters, so the RecyclerView applies
        // its defaults.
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
            // Views are found once per holder, so binding only writes into them.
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
