/*
 * Shows recently visited user profiles in RecyclerView rows, with an avatar, a name, a job, an
 * industry and a financing round. The list comes from the constructor or from setData, which swaps
 * the reference without notifying the RecyclerView. onBindViewHolder loads the avatar through
 * Glide, writes each text field with an empty-string fallback, and wires the row tap to the
 * OnItemClickListener with the bound position.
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
import com.mivovel.app.bean.mine.RecentVisitBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitAdapter extends RecyclerView.Adapter<RecentVisitAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty by default, so the no-argument and Context constructors give an adapter with 0 items
     * until setData is called.
     */
    private List<RecentVisitBean.RecentVisitObj.RecentVisitList> data= new ArrayList<>();

    public RecentVisitAdapter(){

    }
    public RecentVisitAdapter(Context context) {
        this.context = context;
    }
    public RecentVisitAdapter(List<RecentVisitBean.RecentVisitObj.RecentVisitList> data) {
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
        // Inflated without a parent, so the layout manager assigns default layout params when the
        // row is attached.
        View root = View.inflate(parent.getContext(), R.layout.fragment_search_jingying_recycleitem, null);
        return new ViewHolder(root);
    }
    //设置函数，数据来源
    public void setData(List<RecentVisitBean.RecentVisitObj.RecentVisitList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecentVisitBean.RecentVisitObj.RecentVisitList datas = data.get(position);

        // 加载用户头像
        Glide.with(BaseApplication.getInstance())
                .load(datas.getUserHeader())
                .placeholder(R.color.c4)  //在图片加载出来前，显示的图片
                .dontAnimate()     //去掉显示的过渡动画
                .error(R.color.c4)
                .into(holder.jingying_recycle_photo); //  imageView是你要显示图片的控件

        //在recycler中显示数据
        if (datas.getUserName()!=null&&!datas.getUserName().equals("")){
            holder.jingying_recycle_name.setText(datas.getUserName());
        }else {
            holder.jingying_recycle_name.setText("");
        }
        if(datas.getUserJob()!=null&&!datas.getUserJob().equals("")){
            holder.jingying_recycle_zhiwei.setText(datas.getUserJob());
        }else {
            holder.jingying_recycle_zhiwei.setText("");
        }
        if (datas.getUserIndustryDesc()!=null&&!datas.getUserIndustryDesc().equals("")){
            holder.jingying_recycle_hangye.setText(datas.getUserIndustryDesc());
        }else {
            holder.jingying_recycle_hangye.setText("");
        }
        if (datas.getUserFinaceRoundDesc()!=null&&!datas.getUserFinaceRoundDesc().equals("")){
            holder.jingying_recycle_lunci.setText(datas.getUserFinaceRoundDesc());
        }else {
            holder.jingying_recycle_lunci.setText("");
        }



        // onClick calls the listener without checking it, so setOnItemClickListener must run
        // before rows can be tapped; the value passed is the position captured at bind time.
        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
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
     * Child views are looked up once per holder; jingying_recycle_photo is cast to
     * CircleImageView, so the layout element with that id must be of that type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView jingying_recycle_photo;
        private TextView jingying_recycle_name;
        private TextView jingying_recycle_zhiwei;
        private TextView jingying_recycle_hangye;
        private TextView jingying_recycle_lunci;
        private LinearLayout ll_search_jingying;


        public ViewHolder(View view) {
            super(view);
            jingying_recycle_photo = (CircleImageView) view.findViewById(R.id.jingying_recycle_photo);
            jingying_recycle_name = (TextView) view.findViewById(R.id.jingying_recycle_name);
            jingying_recycle_zhiwei = (TextView) view.findViewById(R.id.jingying_recycle_zhiwei);
            jingying_recycle_hangye = (TextView) view.findViewById(R.id.jingying_recycle_hangye);
            jingying_recycle_lunci = (TextView) view.findViewById(R.id.jingying_recycle_lunci);
            ll_search_jingying= (LinearLayout) view.findViewById(R.id.ll_search_jingying);
        }
    }

    // 统一设置事件监听
    public interface OnItemClickListener{
        /**
         * Receives the position the tapped row had when it was last bound.
         */
        void onItemClick(int position);
    }
}
