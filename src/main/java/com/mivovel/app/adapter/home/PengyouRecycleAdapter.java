/*
 * Binds the "精英" users from PengyouBean to the shared user card on the home page, showing at most
 * the first five entries. Each card shows avatar, name, job, industry and funding round, and a tap
 * reports its row position to the OnItemClickListener. The caller sets the list with setData and
 * then notifies; positions match the caller's list because only a leading slice is shown.
 */
package com.mivovel.app.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.PengyouBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营观点 (精英用户) 的adapter, 首页最多五条
 */
public class PengyouRecycleAdapter extends RecyclerView.Adapter<PengyouRecycleAdapter.ViewHolder> {

    /**
     * Starts empty, so the count is 0 before data; a list set later must not be null, since
     * getItemCount reads its size.
     */
    private List<PengyouBean.DaObject.JingyingObject.JingyingList> data = new ArrayList<>();
    /**
     * Must be set before a card can be tapped; it is called without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public PengyouRecycleAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setData(List<PengyouBean.DaObject.JingyingObject.JingyingList> data) {
        this.data = data;
    }

    /**
     * The cap keeps binding inside the first five items: a list of 8 gives 5 rows at positions 0
     * to 4, so indexes 5 to 7 are never read; a list of 3 gives 3 rows.
     */
    @Override
    public int getItemCount() {
        // The home page shows at most five; the rest are under 更多.
        return data.size() > 5 ? 5 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PengyouBean.DaObject.JingyingObject.JingyingList item = data.get(position);
        // The application context ties loads to the app rather than the screen; colour c4 covers
        // both the loading and the failed state of the avatar.
        Glide.with(BaseApplication.getInstance()).load(item.getUserHeader()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.jingying_recycle_photo);
        holder.jingying_recycle_name.setText(item.getUserName());
        holder.jingying_recycle_zhiwei.setText(item.getUserJob());
        holder.jingying_recycle_hangye.setText(item.getUserIndustryDesc());
        holder.jingying_recycle_lunci.setText(item.getUserFinaceRoundDesc());
        // Reset on every bind so a recycled card reports its current row, always between 0 and 4.
        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same user card as the 精英 search results.
        View view = View.inflate(parent.getContext(), R.layout.fragment_search_jingying_recycleitem, null);
        return new ViewHolder(view);
    }

    /**
     * Child views are found once per inflated card from fragment_search_jingying_recycleitem, the
     * same ids PengyouGengduoRecycleAdapter uses.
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
            ll_search_jingying = (LinearLayout) view.findViewById(R.id.ll_search_jingying);
        }
    }

    /**
     * Receives a position in the caller's list, which is always below 5.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
