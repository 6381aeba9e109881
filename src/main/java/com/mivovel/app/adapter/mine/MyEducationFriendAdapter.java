/*
 * Shows a person's education entries as RecyclerView rows from adapter_child4. onBindViewHolder
 * writes the school name and description, a start-end time span and up to three school tags split
 * from getEducationLabelDesc, and always loads the fixed schoollogo drawable whatever the entry
 * holds. The ViewHolder hides the qiye image and the content text once at creation, so those stay
 * hidden for every row. Taps on the row container go to the OnItemClickListener with the row
 * index.
 */
package com.mivovel.app.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.mine.PersonalDetailBean;

import java.util.List;

/**
 * 个人详情-GridView适配器adapter_child4
 */
public class MyEducationFriendAdapter extends RecyclerView.Adapter<MyEducationFriendAdapter.ViewHolder> {
    private Context context;
    /**
     * Final and held by reference from the constructor; it must not be null because getItemCount
     * calls size on it.
     */
    private final List<PersonalDetailBean.PDInfoItem.ChildrenList> publicList;
    private MyEducationFriendAdapter.OnItemClickListener onItemClickListener;

    public MyEducationFriendAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MyEducationFriendAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyEducationFriendAdapter(List<PersonalDetailBean.PDInfoItem.ChildrenList> list, Context context) {
        this.publicList = list;
        this.context = context;
    }


    @NonNull
    @Override
    public MyEducationFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the item's root layout attributes take
        // effect while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child4, parent, false);
        MyEducationFriendAdapter.ViewHolder holder = new MyEducationFriendAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyEducationFriendAdapter.ViewHolder holder, final int position) {
        // The name line joins logo name and education description with two spaces, and the time
        // line joins start and end with "-", e.g. 2015 and 2019 give "2015-2019"; null parts print
        // as "null".
        PersonalDetailBean.PDInfoItem.ChildrenList bean = publicList.get(position);

        //教育名称 公司名
        holder.tv_exp_name.setText(bean.getLogoName() + "  " + bean.getEducationDesc());
        //时间
        holder.tv_exp_time.setText(bean.getStartTime() + "-" + bean.getEndTime());
        //教育类型
        String ProjectIndustryDesc = bean.getProjectIndustryDesc();
        //教育内容
        holder.tv_exp_content.setText(bean.getWorkContent());
        //标签
        String experienceLabelDesc = bean.getExperienceLabelDesc();
        //学校标签

        String educationLabelDesc = bean.getEducationLabelDesc();
        // Null or empty labels take the else branch, which hides all three tag views.
        if (educationLabelDesc != null && educationLabelDesc.length() > 0) {
            // Splitting on "、" drops trailing empty pieces, so "X、Y、" yields two. For "X、Y", tag
            // gets X, tag2 gets Y and tag3 is hidden by the two-piece branch.
            String[] ProjectIndustryDescCopy = educationLabelDesc.split("、");
            for (int i = 0; i < ProjectIndustryDescCopy.length; i++) {
                // Views beyond the piece count are hidden on every pass and the used ones are made
                // visible below, so a recycled row loses tags left from a longer list; with four
                // or more pieces nothing is hidden and pieces after the third are ignored.
                if (1 == ProjectIndustryDescCopy.length) {

                    holder.publish_grid_tag2.setVisibility(View.GONE);
                    holder.publish_grid_tag3.setVisibility(View.GONE);


                } else if (2 == ProjectIndustryDescCopy.length) {

                    holder.publish_grid_tag3.setVisibility(View.GONE);
                }


                // The loop index picks which of the three tag views receives the piece.
                if (i == 0) {
                    holder.publish_grid_tag.setText(ProjectIndustryDescCopy[0]);
                    holder.publish_grid_tag.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.publish_grid_tag2.setText(ProjectIndustryDescCopy[1]);
                    holder.publish_grid_tag2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.publish_grid_tag3.setText(ProjectIndustryDescCopy[2]);
                    holder.publish_grid_tag3.setVisibility(View.VISIBLE);

                }
            }

        } else {
            holder.publish_grid_tag.setVisibility(View.GONE);
            holder.publish_grid_tag2.setVisibility(View.GONE);
            holder.publish_grid_tag3.setVisibility(View.GONE);
        }

        //LOGO
        Glide.with(BaseApplication.getInstance())
                .load(R.drawable.schoollogo)
                .placeholder(R.drawable.schoollogo)
                .dontAnimate()
                .error(R.drawable.schoollogo)
                .into(holder.iv_exp_logo);
        //点击事件
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before any tap;
                // the index is the one bound for this row.
                onItemClickListener.onItemClick(position);
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return publicList.isEmpty() ? 0 : publicList.size();
    }


    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows.
        return publicList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView qiye;
        ImageView iv_exp_logo;
        TextView tv_exp_name;
        TextView tv_exp_time;
        TextView tv_exp_content;

        TextView publish_grid_tag;
        TextView publish_grid_tag2;
        TextView publish_grid_tag3;


        RelativeLayout ll_search_Xiangmu;



        public ViewHolder(View view) {
            super(view);
            iv_exp_logo = view.findViewById(R.id.iv_exp_logo);
            tv_exp_name = view.findViewById(R.id.tv_exp_name);
            tv_exp_time = view.findViewById(R.id.tv_exp_time);
            tv_exp_content = view.findViewById(R.id.tv_exp_content);
            qiye = view.findViewById(R.id.qiye);
            // Done once per holder, so bind code never re-hides these; text set in tv_exp_content
            // stays invisible.
            qiye.setVisibility(View.GONE);
            tv_exp_content.setVisibility(View.GONE);

            publish_grid_tag = view.findViewById(R.id.publish_grid_tag);
            publish_grid_tag2 = view.findViewById(R.id.publish_grid_tag2);
            publish_grid_tag3 = view.findViewById(R.id.publish_grid_tag3);



            ll_search_Xiangmu = view.findViewById(R.id.ll_search_Xiangmu);//列表跳转
        }

    }

}
