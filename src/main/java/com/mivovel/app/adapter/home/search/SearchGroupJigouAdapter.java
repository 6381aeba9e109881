/*
 * Shows organisation search results in a RecyclerView. Each row loads a round picture through
 * Glide and shows a name, an industry description and a round description. Data arrives through
 * the list constructor or setData, and both only swap the list reference. A row tap calls the
 * OnItemClickListener directly, so it must be set before rows are tapped.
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
import com.mivovel.app.bean.search.GroupJigouBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupJigouAdapter extends RecyclerView.Adapter<SearchGroupJigouAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Empty by default, so the count is 0 until data is supplied.
     */
    private List<GroupJigouBean.GroupJigouBeanList> data = new ArrayList<>();

    public SearchGroupJigouAdapter() {}
    /**
     * Only stores the context; images are loaded through the application instance instead.
     */
    public SearchGroupJigouAdapter(Context context) {
        this.context = context;
    }

    public SearchGroupJigouAdapter(List<GroupJigouBean.GroupJigouBeanList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<GroupJigouBean.GroupJigouBeanList> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Both branches give the same count, and an empty list yields 0.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the position rather than the item.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the XML root's layout params are dropped. This layout's
        // ids carry zijin and pengyou prefixes, which the holder maps onto its own field names.
        View view = View.inflate(viewGroup.getContext(), R.layout.fragment_zijin_recycleitem, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final GroupJigouBean.GroupJigouBeanList bean = data.get(position);
        // Loads the organisation picture with the application instance, showing the c4 colour
        // while loading and when loading fails.
        Glide.with(BaseApplication.getInstance()).load(bean.getOrgPic()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.jigou_recycle_photo);
        // Each text is set when it is non-empty and cleared otherwise, so recycled rows do not
        // keep their old text.
        if (bean.getOrgName() != null && !bean.getOrgName().equals("")) {
            holder.jigou_recycle_name.setText(bean.getOrgName());
        } else {
            holder.jigou_recycle_name.setText("");
        }
        if (bean.getOrgFollowIndustryDesc() != null && !bean.getOrgFollowIndustryDesc().equals("")) {
            holder.jigou_recycle_hangye.setText(bean.getOrgFollowIndustryDesc());
        } else {
            holder.jigou_recycle_hangye.setText("");
        }
        if (bean.getOrgFollowRoundDesc() != null && !bean.getOrgFollowRoundDesc().equals("")) {
            holder.jigou_recycle_lunci.setText(bean.getOrgFollowRoundDesc());
        } else {
            holder.jigou_recycle_lunci.setText("");
        }

        holder.ll_search_jigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time rather than one read when the tap
                // happens.
                onItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Only the photo, the three text views and the row container are looked up; the other three
     * TextView fields are never assigned.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView jigou_recycle_photo;
        private TextView  jigou_recycle_name;
        private TextView  jigou_recycle_hangye;
        private TextView  jigou_recycle_lunci;
        private TextView  xiangmu_recycle_hangye;
        private TextView jigou_grid_biaoqian;
        private TextView jigou_recycle_xuqiu;
        private LinearLayout ll_search_jigou;


        public ViewHolder(View itemView) {
            super(itemView);
            jigou_recycle_photo = (CircleImageView) itemView.findViewById(R.id.zijin_recycle_photo);
            jigou_recycle_name = (TextView) itemView.findViewById(R.id.pengyou_recycle_name);
            jigou_recycle_hangye = (TextView) itemView.findViewById(R.id.pengyou_recycle_hangye);
            jigou_recycle_lunci = (TextView) itemView.findViewById(R.id.pengyou_recycle_lunci);
            // The tap target is the layout's ll_home_zijin container, not the whole item view.
            ll_search_jigou = (LinearLayout) itemView.findViewById(R.id.ll_home_zijin);
        }
    }

    public static interface OnItemClickListener{
        void onItemClick(int position);
    }

}
