/*
 * Binds a list of work-experience entries into RecyclerView rows, each showing a company logo, a
 * name, a start-end time span, a description and up to three labels. The list and context come in
 * through the constructor. onCreateViewHolder inflates a row, ViewHolder looks up its child views
 * once, and onBindViewHolder fills them for each position. Row taps are passed as positions to the
 * OnItemClickListener given to setOnItemClickListener, which has to be set before any row is
 * tapped.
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
import com.mivovel.app.bean.mine.PersonalDetailBean.PDInfoItem.ChildrenList;

import java.util.List;

public class MyWorkFriendAdapter extends RecyclerView.Adapter<MyWorkFriendAdapter.ViewHolder> {

    /**
     * The list is held by reference, so getItemCount and onBindViewHolder see whatever the
     * caller's list holds at that moment; after changing it the caller must notify the adapter.
     */
    private final List<ChildrenList> publicList;

    private Context context;
    private OnItemClickListener onItemClickListener;
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public MyWorkFriendAdapter(List<ChildrenList> publicList, Context context) {
        this.publicList = publicList;
        this.context = context;
    }
    @Override
    public MyWorkFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout_width and
        // layout_height of the row root from the XML, while the RecyclerView still attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child4, parent, false);
        return new MyWorkFriendAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyWorkFriendAdapter.ViewHolder holder, final int position) {
        ChildrenList datas = publicList.get(position);

        holder.tv_exp_name.setText(datas.getCompanyName());
        // The two ends are joined with a hyphen, so a start of "A" and an end of "B" show as
        // "A-B"; a null end becomes the text "null" through string concatenation.
        holder.tv_exp_time.setText(datas.getWorkStartTime()+"-"+datas.getWorkEndTime());
        holder.tv_exp_content.setText(datas.getWorkContent());

        // 按顿号拆分标签，最多展示前三个
        String experienceLabelDesc = datas.getExperienceLabelDesc();
        datas.getDataHighLightDefinedDesc();
        // Holders are reused, so all three tag views are reset on every bind; without this, a row
        // with fewer labels would keep tags from the item bound to it before.
        holder.publish_grid_tag.setVisibility(View.GONE);
        holder.publish_grid_tag2.setVisibility(View.GONE);
        holder.publish_grid_tag3.setVisibility(View.GONE);
        // The null and empty check means a row with no labels skips the split and keeps all tag
        // views hidden.
        if (experienceLabelDesc!=null&&experienceLabelDesc.length()>0){
            // split drops trailing empty strings, so "A、B、" yields two tags and shows the first
            // two views; "A、B、C、D" yields four, and index 3 matches no branch below.
            String[] tags=experienceLabelDesc.split("、");
            // Tag views are hidden above and made visible here only for the labels this item has.
            for (int j = 0; j < tags.length; j++) {
                if (j==0){
                    holder.publish_grid_tag.setText(tags[0]);
                    holder.publish_grid_tag.setVisibility(View.VISIBLE);
                }else if (j==1){
                    holder.publish_grid_tag2.setText(tags[1]);
                    holder.publish_grid_tag2.setVisibility(View.VISIBLE);
                }else if (j==2){
                    holder.publish_grid_tag3.setText(tags[2]);
                    holder.publish_grid_tag3.setVisibility(View.VISIBLE);
                }
            }
        }

        // 加载公司的logo图
        Glide.with(BaseApplication.getInstance()).
                load(datas.getWorkLogo())
                .placeholder(R.drawable.conpanylogo)  //在图片加载出来前，显示的图片
                .dontAnimate()     //去掉显示的过渡动画
                .error(R.drawable.conpanylogo)
                .into(holder.iv_exp_logo);

        // Each bind attaches a new listener that replaces the previous item's listener, and it
        // reports the position this row had when it was bound.
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }




    @Override
    public long getItemId(int position) {
        return publicList.isEmpty() ? 0:publicList.size();
    }

    @Override
    public int getItemCount() {
        return publicList.size();
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets text,
     * visibility and images.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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

            iv_exp_logo=(ImageView) view.findViewById(R.id.iv_exp_logo);
            tv_exp_name=(TextView) view.findViewById(R.id.tv_exp_name);
            tv_exp_time=(TextView) view.findViewById(R.id.tv_exp_time);
            tv_exp_content=(TextView) view.findViewById(R.id.tv_exp_content);
            publish_grid_tag=(TextView) view.findViewById(R.id.publish_grid_tag);
            publish_grid_tag2=(TextView) view.findViewById(R.id.publish_grid_tag2);
            publish_grid_tag3=(TextView) view.findViewById(R.id.publish_grid_tag3);
            ll_search_Xiangmu=(RelativeLayout) view.findViewById(R.id.ll_search_Xiangmu);
        }
    }


    // 设置事件监听
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
