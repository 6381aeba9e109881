/*
 * Shows project entries as grid cells from fragment_xiangmu_griditem. onBindViewHolder fills name,
 * introduction, the first industry piece, round and amount with fixed prefixes, up to three
 * highlight tags and the project logo. The ViewHolder keeps publish_* field names but looks most
 * views up by xiangmu_grid_* ids, so the field names say which data goes in and the ids say where
 * it lands. Taps on ll_search_Xiangmu are passed with the row index to the OnItemClickListener,
 * which must be set beforehand.
 */
package com.mivovel.app.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.mine.PersonalDetailBean;

import java.util.List;

/**
 * 个人详情-GridView适配器fragment_xiangmu_griditem
 */
public class MyPublishFriendAdapter extends RecyclerView.Adapter<MyPublishFriendAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and final; must be non-null, as getItemCount calls size on it.
     */
    private final List<PersonalDetailBean.PDInfoItem.ChildrenList> publicList;
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public MyPublishFriendAdapter(List<PersonalDetailBean.PDInfoItem.ChildrenList> list, Context c) {
        this.publicList = list;
        context = c;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the layout's root attributes apply and
        // RecyclerView adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_xiangmu_griditem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The index comes from RecyclerView and stays below getItemCount, the list size.
        PersonalDetailBean.PDInfoItem.ChildrenList bean = publicList.get(position);

        //项目名称
        holder.publish_recycle_name.setText(bean.getProjectName());
        //项目介绍
        holder.publish_recycle_jieshao.setText(bean.getProjectIntroduction());

        //项目类型
        String ProjectIndustryDesc = bean.getProjectIndustryDesc();
        // Unlike the tag string, this value is not null-checked, so getProjectIndustryDesc must
        // return non-null or length() throws NullPointerException.
        if (ProjectIndustryDesc.length() > 0) {
            String[] ProjectIndustryDescCopy = ProjectIndustryDesc.split("、");
            // Only the first piece is shown, e.g. "X、Y" shows X; a string starting with "、" gives
            // an empty first piece and a visible but blank label.
            holder.hangye.setText(ProjectIndustryDescCopy[0]);
            holder.hangye.setVisibility(View.VISIBLE);
        } else {
            // Hidden when the string is empty. The view is made visible again when later text
            // is non-empty.
            holder.hangye.setVisibility(View.GONE);
        }

        //轮次
        holder.publish_recycle_step.setText("轮次:" + bean.getProjectFinaceRoundDesc());

        //需求
        holder.publish_recycle_need.setText("需求:" + bean.getProjectFinaceAmount());

        //内置标签
        String dataHighlightDesc = bean.getDataHighlightDesc();

        //自定义标签
        String dataHighLightDefinedDesc = bean.getDataHighLightDefinedDesc();
        // Built-in highlights are split on "、". Up to three pieces fill the tag views and make
        // them visible. For example, "A、B、C、D" shows A, B and C, and drops D. Unused tags are
        // hidden.
        holder.publish_grid_tag.setVisibility(View.GONE);
        holder.publish_grid_tag2.setVisibility(View.GONE);
        holder.publish_grid_tag3.setVisibility(View.GONE);
        // Null or empty highlights leave all three tags hidden from the reset above.
        if (dataHighlightDesc != null && dataHighlightDesc.length() > 0) {
            String[] ProjectIndustryDescCopy = dataHighlightDesc.split("、");
            // Because every tag was hidden first, only views that receive a piece become visible;
            // two pieces show tag and tag2 and leave tag3 hidden.
            for (int i = 0; i < ProjectIndustryDescCopy.length; i++) {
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
        }

        //LOGO
        Glide.with(BaseApplication.getInstance())
                .load(bean.getProjectLogo())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(holder.publish_recycle_photo);
        //点击跳转
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check; the index is the one captured when this row was
                // bound.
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
        // An empty list yields no cells.
        return publicList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView publish_recycle_photo;
        TextView publish_recycle_name;
        TextView hangye;
        TextView publish_recycle_jieshao;
        TextView publish_recycle_step;
        TextView publish_recycle_need;
        TextView publish_grid_tag;
        TextView publish_grid_tag2;
        TextView publish_grid_tag3;
        LinearLayout ll_search_Xiangmu;


        public ViewHolder(View view) {
            super(view);
            ll_search_Xiangmu = view.findViewById(R.id.ll_search_Xiangmu);
            publish_recycle_photo = view.findViewById(R.id.xiangmu_grid_photo);
            publish_recycle_name = view.findViewById(R.id.xiangmu_grid_name);
            // hangye holds the industry label filled from the first split piece.
            hangye = view.findViewById(R.id.xiangmu_grid_name_leixing);
            publish_recycle_jieshao = view.findViewById(R.id.xiangmu_grid_jieshao);
            publish_recycle_step = view.findViewById(R.id.xiangmu_grid_lunci);
            publish_recycle_need = view.findViewById(R.id.xiangmu_grid_xuqiu);
            // The first tag uses xiangmu_grid_biaoqian1 while tags two and three use
            // publish_grid_tag2 and publish_grid_tag3 from the same layout.
            publish_grid_tag = view.findViewById(R.id.xiangmu_grid_biaoqian1);
            publish_grid_tag2 = view.findViewById(R.id.publish_grid_tag2);
            publish_grid_tag3 = view.findViewById(R.id.publish_grid_tag3);
        }
    }
}
