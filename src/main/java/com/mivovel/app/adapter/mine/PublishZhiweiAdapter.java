/*
 * Lists job postings in RecyclerView rows, each with a round logo, a job name, salary, address,
 * experience, job type and up to three highlight tags. onCreateViewHolder makes the rows,
 * ViewHolder caches their child views once, and onBindViewHolder fills them per position from the
 * list given to the constructor or to setData. setData only swaps the list reference, so the
 * caller must notify the adapter before it redraws. A row tap calls the OnItemClickListener with
 * the row's bound position, so the listener has to be set before rows can be tapped.
 */
package com.mivovel.app.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.mine.PublishZhiweiBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PublishZhiweiAdapter extends RecyclerView.Adapter<PublishZhiweiAdapter.ViewHolder> {
    private Context context;
    /**
     * Initialized empty, so getItemCount is 0 for adapters made with the no-argument or Context
     * constructor until setData supplies a list.
     */
    private List<PublishZhiweiBean.PublishZhiweiObj.PublishZhiweiBeanList> data= new ArrayList<>();

    public PublishZhiweiAdapter(){

    }

    public PublishZhiweiAdapter(Context context) {
        this.context = context;
    }
    public PublishZhiweiAdapter(List<PublishZhiweiBean.PublishZhiweiObj.PublishZhiweiBeanList> data) {
        this.data = data;
    }
    //设置点击监听都需要的接口技术
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because no parent is passed, the layout params of the row come from the layout manager's
        // defaults when it is attached, not from the layout_ values of the XML root.
        View root = View.inflate(parent.getContext(), R.layout.fragment_search_zhiwei_recycleitem, null);
        return new ViewHolder(root);
    }
    //设置函数，数据来源
    public void setData(List<PublishZhiweiBean.PublishZhiweiObj.PublishZhiweiBeanList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position comes from the RecyclerView and stays below getItemCount, which is the list
        // size.
        PublishZhiweiBean.PublishZhiweiObj.PublishZhiweiBeanList datas = data.get(position);

        // 加载职位的logo图
        Glide.with(BaseApplication.getInstance())
                .load(datas.getJobWorkLogo())
                .placeholder(R.color.c4)  //在图片加载出来前，显示的图片
                .dontAnimate()     //去掉显示的过渡动画
                .error(R.color.c4)
                .into(holder.zhiwei_recycle_photo); //  imageView是你要显示图片的控件

        //在recycler中显示数据
        holder.zhiwei_recycle_name.setText(datas.getJobName());
        // Each text view takes its getter's value directly, so every bind overwrites whatever a
        // recycled row showed before.
        holder.zhiwei_recycle_xinzi.setText(datas.getJobSalaryDesc());
        holder.zhiwei_recycle_dizhi.setText(datas.getWorkAddressDesc());
        holder.zhiwei_recycle_jingyan.setText(datas.getWorkExperienceDesc());
        holder.zhiwei_recycle_leixing.setText(datas.getJobPropertiesDesc());

        // 按顿号拆分标签，最多展示前三个
        String jobLightDesc = datas.getJobLightDesc();
        holder.zhiwei_grid_biaoqian.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian2.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian3.setVisibility(View.GONE);
        // Only a non-empty string is split; an empty one leaves all three tag views GONE from the
        // reset above.
        if (jobLightDesc.length()>0){
            // "A、B、C、D" yields four entries, but only indexes 0 to 2 match a branch, so the fourth
            // is not shown; a trailing "、" adds no empty tag because split drops trailing empty
            // strings.
            String[] tags=jobLightDesc.split("、");
            // Tags become visible here; all tag views are hidden first, so a recycled row does not
            // keep tags from a previous item.
            for (int j = 0; j < tags.length; j++) {
                if (j==0){
                    holder.zhiwei_grid_biaoqian.setText(tags[0]);
                    holder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                }else if (j==1){
                    holder.zhiwei_grid_biaoqian2.setText(tags[1]);
                    holder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
                }else if (j==2){
                    holder.zhiwei_grid_biaoqian3.setText(tags[2]);
                    holder.zhiwei_grid_biaoqian3.setVisibility(View.VISIBLE);
                }
            }
        }

        // A fresh listener replaces the old one on each bind and reports the position this row was
        // bound at.
        holder.ll_search_zhiwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * zhiwei_recycle_photo is cast to CircleImageView, so the layout element with that id must be
     * that type or the cast throws a ClassCastException when the holder is created.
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
            ll_search_zhiwei= (LinearLayout) view.findViewById(R.id.ll_search_zhiwei);
        }
    }

    // 统一设置事件监听
    public interface OnItemClickListener {
        /**
         * Implementations get the bound adapter position of the tapped row.
         */
        void onItemClick(int position);
    }
}
