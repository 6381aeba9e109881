/*
 * Feeds a RecyclerView with rows that each pair two avatars and a line of text built from an
 * InteractiveBean.InteractiveBeanList entry. The list comes from a constructor or setData,
 * onCreateViewHolder inflates adapter_interactive, and onBindViewHolder fills one row per list
 * index. A tap on a row's ll_search_jingying container is passed to the OnItemClickListener with
 * that row's index, so the listener must be set before rows are tapped.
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
import com.mivovel.app.bean.mine.InteractiveBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模块--结识人--RecycleView适配器
 */
public class InteractiveAdapter extends RecyclerView.Adapter<InteractiveAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until data arrives; it must never be null
     * because getItemCount calls isEmpty on it.
     */
    private List<InteractiveBean.InteractiveBeanList> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public InteractiveAdapter() {
    }
    public InteractiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up at the next bind.
     */
    public InteractiveAdapter(List<InteractiveBean.InteractiveBeanList> data){
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter, for example with
     * notifyDataSetChanged, for rows to redraw.
     */
    public void setData(List<InteractiveBean.InteractiveBeanList> data) {
        this.data = data;
    }

    //设置条目点击的监听事件接口，点击后会由外界设置具体行为
    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InteractiveBean.InteractiveBeanList bean = data.get(position);

        // Both avatars show defaultavatar while loading and on failure, and dontAnimate drops the
        // fade so a recycled row switches images at once.
        Glide.with(BaseApplication.getInstance()).load(bean.getUserHeader())
                .placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(holder.img_myheader);
        Glide.with(BaseApplication.getInstance()).load(bean.getInteractRecordHeader())
                .placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(holder.img_fridenheader);
        // A null name appears as the text "null" in this concatenation.
        holder.tv_interactive.setText(bean.getUserName() + "结识了" + bean.getInteractRecordName());

        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured at bind time; the listener is called without a null
                // check.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_interactive, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; RecyclerView only reads them when stable ids are enabled, which
        // this class never does.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout ll_search_jingying;
        private CircleImageView img_myheader;//自己头像
        private CircleImageView img_fridenheader;//朋友头像
        private TextView tv_interactive;//结识的名字
        private CircleImageView img;

        public ViewHolder(View view) {
            super(view);
            ll_search_jingying = (LinearLayout) view.findViewById(R.id.ll_search_jingying);
            tv_interactive = (TextView) view.findViewById(R.id.tv_interactive);
            img_myheader = (CircleImageView) view.findViewById(R.id.img_myheader);
            img = (CircleImageView) view.findViewById(R.id.img);
            img_fridenheader = (CircleImageView) view.findViewById(R.id.img_fridenheader);
        }
    }

}
