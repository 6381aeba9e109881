/*
 * Lists the children of one PersonalDetailBean.PDInfoItem as project rows from adapter_publish,
 * each with name, one-line introduction, financing round, amount, up to three highlight tags and a
 * logo. It extends the raw RecyclerView.Adapter, so onCreateViewHolder returns its own ViewHolder
 * and onBindViewHolder casts back to it. Row count and row data both come from getChildren(),
 * which must return a non-null list. Row taps reach a handler with an empty body.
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

public class MyPublishAdapter extends RecyclerView.Adapter {
    private  Context context;
    /**
     * Holds the parent item, not a list; each row is getChildren().get(position).
     */
    private final PersonalDetailBean.PDInfoItem publicList;
    private MyPublishAdapter.OnItemClickListener onItemClickListener;

    public MyPublishAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MyPublishAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public MyPublishAdapter(PersonalDetailBean.PDInfoItem list, Context c) {
        this.publicList = list;
        context = c;
    }


    //创建一个RecyclerViewHolder（也就是创建一个viewholder对象）
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but not attaching applies the layout's root attributes while
        // leaving attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_publish, parent, false);
        MyPublishAdapter.ViewHolder holder = new MyPublishAdapter.ViewHolder(v);
        return holder;
    }

    //绑定RecyclerViewHolder（给holder赋值为v），item里面要显示什么在这个函数里面设置
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // position stays below getItemCount, which reads the same children list, so get stays in
        // range while that list is not changed without a notify.
        PersonalDetailBean.PDInfoItem.ChildrenList bean = publicList.getChildren().get(position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder; round and amount
        // get fixed prefixes, so a null value shows as "轮次:null" or "需求:null".
        ViewHolder vh = (ViewHolder) holder;
        //项目名称
        vh.publish_recycle_name.setText(bean.getProjectName());
        //项目简介
        vh.publish_recycle_jieshao.setText(bean.getOneIntroduction());
        //项目领域
        String projectIndustryDesc = bean.getProjectIndustryDesc();
        //轮次
        vh.publish_recycle_step.setText("轮次:" + bean.getProjectFinaceRoundDesc());
        //需求
        vh.publish_recycle_need.setText("需求:" + bean.getProjectFinaceAmount());
        //标签
        String dataHighlightDesc = bean.getDataHighlightDesc();
        String dataHighLightDefinedDesc = bean.getDataHighLightDefinedDesc();
        // Tags are split on "、" and only the first three fill views. Visibility is never changed
        // here, and a null or empty string leaves the tag views empty.
        vh.publish_grid_tag.setText("");
        vh.publish_grid_tag2.setText("");
        vh.publish_grid_tag3.setText("");
        // "A、B" fills tag with A and tag2 with B, leaving tag3 as cleared above; "A、B、C、D" fills
        // all three and drops D.
        if (dataHighlightDesc != null && dataHighlightDesc.length() > 0) {
            String[] ProjectIndustryDescCopy = dataHighlightDesc.split("、");
            for (int i = 0; i < ProjectIndustryDescCopy.length; i++) {
                if (i == 0) {
                    vh.publish_grid_tag.setText(ProjectIndustryDescCopy[0]);
                } else if (i == 1) {
                    vh.publish_grid_tag2.setText(ProjectIndustryDescCopy[1]);
                } else if (i == 2) {
                    vh.publish_grid_tag3.setText(ProjectIndustryDescCopy[2]);
                }
            }
        }
        //LOGO
        Glide.with(BaseApplication.getInstance())
                .load(bean.getProjectLogo())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(vh.publish_recycle_photo);
        // Reassigned on every bind so a recycled row drops any earlier handler; the body is empty,
        // so a tap does nothing.
        vh.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return publicList.getChildren().isEmpty() ? 0 : publicList.getChildren().size();
    }

    @Override
    public int getItemCount() {
        // Counts the children of the held item; an empty list shows no rows.
        return publicList.getChildren().size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView publish_recycle_photo;
        TextView publish_recycle_name;
        TextView publish_recycle_jieshao;
        TextView publish_recycle_step;
        TextView publish_recycle_need;

        RelativeLayout ll_search_Xiangmu;

        TextView publish_grid_tag;
        TextView publish_grid_tag2;
        TextView publish_grid_tag3;



        public ViewHolder(View view) {
            super(view);
            publish_recycle_photo = view.findViewById(R.id.publish_recycle_photo);
            publish_recycle_name = view.findViewById(R.id.publish_recycle_name);
            publish_recycle_jieshao = view.findViewById(R.id.publish_recycle_jieshao);
            publish_recycle_step = view.findViewById(R.id.publish_recycle_step);
            publish_recycle_need = view.findViewById(R.id.publish_recycle_need);
            publish_grid_tag = view.findViewById(R.id.publish_grid_tag);
            publish_grid_tag2 = view.findViewById(R.id.publish_grid_tag2);
            publish_grid_tag3 = view.findViewById(R.id.publish_grid_tag3);
            ll_search_Xiangmu = view.findViewById(R.id.ll_search_Xiangmu);
        }
    }
}
