/*
 * Shows a list of GroupZhiweiBeanList job entries as rows with a round logo, the job name, salary,
 * address, experience, job type and up to three tags. Taps on a row are reported to an
 * OnItemClickListener with the bound position. Rows come from a constructor or from setData, and
 * neither notifies RecyclerView, so the caller refreshes after a swap. On each bind the text views
 * are written straight from the entry, and the tag views are hidden and then shown again one per
 * tag parsed from the light description.
 */
package com.mivovel.app.adapter.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.search.GroupZhiweiBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位列表适配器
 */
public class SearchGroupZhiweiAdapter extends RecyclerView.Adapter<SearchGroupZhiweiAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so an adapter built without data shows no rows until setData
     * supplies some.
     */
    private List<GroupZhiweiBean.GroupZhiweiBeanList> data = new ArrayList<>();

    public SearchGroupZhiweiAdapter(List<GroupZhiweiBean.GroupZhiweiBeanList> data) {
        this.data = data;
    }

    /**
     * Must be assigned before the first tap, since the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SearchGroupZhiweiAdapter() {
    }

    public SearchGroupZhiweiAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list by reference without a refresh call, so the caller must notify the adapter
     * to redraw.
     */
    public void setData(List<GroupZhiweiBean.GroupZhiweiBeanList> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Gives the list size, which is 0 for an empty list.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The text fields are set unconditionally, so every bind overwrites what a recycled holder
        // showed for its previous entry.
        GroupZhiweiBean.GroupZhiweiBeanList grouplist = data.get(position);
        //设置logo
        Glide.with(BaseApplication.getInstance()).load(grouplist.getJobWorkLogo()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.zhiwei_recycle_photo);
        //设置职位名称
        holder.zhiwei_recycle_name.setText(grouplist.getJobName());
        //设置薪资
        holder.zhiwei_recycle_xinzi.setText(grouplist.getJobSalaryDesc());
        //设置地址
        holder.zhiwei_recycle_dizhi.setText(grouplist.getWorkAddressDesc());
        //设置经验
        holder.zhiwei_recycle_jingyan.setText(grouplist.getWorkExperienceDesc());
        //设置类型
        holder.zhiwei_recycle_leixing.setText(grouplist.getJobPropertiesDesc());

        // The tags arrive joined by 、. For example, "A、B" splits into two parts that fill the
        // first two tag views, and the third stays hidden.
        String itemtagString = grouplist.getJobLightDesc();
        //设置标签
        holder.zhiwei_grid_biaoqian.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian2.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian3.setVisibility(View.GONE);
        // An empty string is skipped because splitting it yields a single empty element, which
        // would show the first tag view with no text.
        if (itemtagString.length() > 0) {
            String[] split = itemtagString.split("、");
            // Tag views are hidden above and shown again only for the tags this row has.
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    holder.zhiwei_grid_biaoqian.setText(split[0]);
                    holder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.zhiwei_grid_biaoqian2.setText(split[1]);
                    holder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.zhiwei_grid_biaoqian3.setText(split[2]);
                    holder.zhiwei_grid_biaoqian3.setVisibility(View.VISIBLE);
                }
            }
        }
        // Set again on every bind, reporting the position captured when this row was bound rather
        // than one read at click time.
        holder.ll_search_zhiwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent, so the row root's layout attributes are not applied and
        // RecyclerView supplies default layout params.
        View view = View.inflate(parent.getContext(), R.layout.fragment_search_zhiwei_recycleitem, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index, not a value taken from the entry.
        return i;
    }


    /**
     * Caches the row's views once at creation so that binds only write values into them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView zhiwei_recycle_photo;
        private TextView zhiwei_recycle_name;
        private TextView zhiwei_recycle_xinzi;
        private TextView zhiwei_recycle_dizhi;
        private TextView zhiwei_recycle_jingyan;
        private TextView zhiwei_recycle_leixing;
        private TextView zhiwei_grid_biaoqian;
        private TextView zhiwei_grid_biaoqian2;
        private TextView zhiwei_grid_biaoqian3;
        private LinearLayout ll_search_zhiwei;

        public ViewHolder(View view) {
            super(view);
            zhiwei_recycle_photo = (CircleImageView) view.findViewById(R.id.zhiwei_recycle_photo);
            zhiwei_recycle_name = (TextView) view.findViewById(R.id.zhiwei_recycle_name);
            zhiwei_recycle_xinzi = (TextView) view.findViewById(R.id.zhiwei_recycle_xinzi);
            zhiwei_recycle_dizhi = (TextView) view.findViewById(R.id.zhiwei_recycle_dizhi);
            zhiwei_recycle_jingyan = (TextView) view.findViewById(R.id.zhiwei_recycle_jingyan);
            zhiwei_recycle_leixing = (TextView) view.findViewById(R.id.zhiwei_recycle_leixing);
            zhiwei_grid_biaoqian = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian);
            zhiwei_grid_biaoqian2 = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian2);
            zhiwei_grid_biaoqian3 = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian3);
            // This container is the view that receives the row click listener during binding.
            ll_search_zhiwei = (LinearLayout) view.findViewById(R.id.ll_search_zhiwei);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
