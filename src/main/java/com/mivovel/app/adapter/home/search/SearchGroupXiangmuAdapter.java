/*
 * Shows a list of GroupXiangmuBeanList project entries as rows with a logo, a name, the finance
 * round, the industry, the amount needed and up to three tags. Taps on a row go to an
 * OnItemClickListener by position. The list arrives through a constructor or setData without
 * notifying RecyclerView, so the caller refreshes after replacing it. Each bind fills the text
 * fields first and then rebuilds the tags from a single highlight string split on the 、 separator.
 */
package com.mivovel.app.adapter.home.search;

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
import com.mivovel.app.bean.search.GroupXiangmuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表适配器
 */
public class SearchGroupXiangmuAdapter extends RecyclerView.Adapter<SearchGroupXiangmuAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so the no-argument and Context constructors report zero rows until
     * setData is called.
     */
    private List<GroupXiangmuBean.GroupXiangmuBeanList> data = new ArrayList<>();

    public SearchGroupXiangmuAdapter(List<GroupXiangmuBean.GroupXiangmuBeanList> data) {
        this.data = data;
    }

    /**
     * Must be set before a row is tapped, because the row click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SearchGroupXiangmuAdapter() {
    }

    public SearchGroupXiangmuAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list by reference without notifying, so call notifyDataSetChanged
     * afterwards to rebind the rows.
     */
    public void setData(List<GroupXiangmuBean.GroupXiangmuBeanList> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Gives the list size, which is 0 for an empty list.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each label below is built by string concatenation, so a null value from the entry
        // appears as the text "null" after its prefix.
        GroupXiangmuBean.GroupXiangmuBeanList grouplist = data.get(position);

        //设置logo
        Glide.with(BaseApplication.getInstance()).load(grouplist.getProjectLogo()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.xiangmu_recycle_photo);
        //设置项目名称
        holder.xiangmu_recycle_name.setText(grouplist.getProjectName());
        //设置轮次
        holder.xiangmu_recycle_lunci.setText("轮次:"+grouplist.getProjectFinaceRoundDesc());
        //设置行业
        holder.xiangmu_recycle_hangye.setText("行业:"+ grouplist.getProjectIndustryDesc());
        //设置金额
        holder.xiangmu_recycle_xuqiu.setText("需求:"+grouplist.getProjectFinaceAmount());


        // The tags arrive as one string joined by 、. For "A、B、C、D", split gives four parts, A, B
        // and C fill the three tag views in order, and D is dropped because only indices 0 to 2
        // are handled.
        String itemtag1String = grouplist.getDataHighlightDesc();
        grouplist.getDataHighLightDefinedDesc();
//设置标签
        holder.xiangmu_grid_biaoqian.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian2.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian3.setVisibility(View.GONE);
        // Skipping an empty string matters because "".split returns one empty element, which would
        // otherwise reveal the first tag view with blank text.
        if (itemtag1String.length() > 0) {
            String[] split = itemtag1String.split("、");
            // Tag views are hidden above and only the ones this row uses are shown here.
            for (int i = 0; i < split.length; i++) {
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
        // The listener is replaced on each bind and reports the position captured when this row
        // was bound.
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with no parent, so RecyclerView gives the row its default layout params instead
        // of those declared on the layout root.
        View view = View.inflate(parent.getContext(), R.layout.fragment_xiangmu_recycleitem, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index, so it changes whenever rows shift.
        return i;
    }

    /**
     * Caches one row's views so that binding only sets values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView xiangmu_recycle_photo;
        private TextView xiangmu_recycle_name;
        private TextView xiangmu_recycle_hangye;
        private TextView xiangmu_recycle_lunci;
        private TextView xiangmu_recycle_xuqiu;

        private TextView xiangmu_grid_biaoqian;
        private TextView xiangmu_grid_biaoqian2;
        private TextView xiangmu_grid_biaoqian3;
        private TextView Xiangmu_recycle_hangye;
        private LinearLayout ll_search_Xiangmu;

        public ViewHolder(View view) {
            super(view);
            ll_search_Xiangmu = (LinearLayout) view.findViewById(R.id.ll_search_Xiangmu);

            // Most fields are found by publish_* ids in this layout, so field names and ids
            // differ. Among the text fields, only hangye is found by a matching xiangmu_* id.
            xiangmu_recycle_photo = (ImageView) view.findViewById(R.id.publish_recycle_photo);
            xiangmu_recycle_name = (TextView) view.findViewById(R.id.publish_recycle_name);
            xiangmu_recycle_hangye = (TextView) view.findViewById(R.id.xiangmu_recycle_hangye);
            xiangmu_recycle_lunci = (TextView) view.findViewById(R.id.publish_recycle_step);
            xiangmu_recycle_xuqiu = (TextView) view.findViewById(R.id.publish_recycle_need);
            xiangmu_grid_biaoqian = (TextView) view.findViewById(R.id.publish_grid_tag);
            xiangmu_grid_biaoqian2 = (TextView) view.findViewById(R.id.publish_grid_tag2);
            xiangmu_grid_biaoqian3 = (TextView) view.findViewById(R.id.publish_grid_tag3);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
