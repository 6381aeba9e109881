/*
 * Binds a fixed list of child comment entries into RecyclerView rows with avatar, name, job,
 * company and comment text, reusing the adapter_comment row layout. The list and context arrive
 * together in the only constructor. The list field is final, so the adapter always reads the same
 * list object; the caller changes that list and notifies the adapter to refresh. A row tap reports
 * its position to the listener.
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
import com.mivovel.app.bean.mine.PersonalDetailBean;
import com.mivovel.app.view.CircleImageView;

import java.util.List;

public class FriendCommentAdapter extends RecyclerView.Adapter<FriendCommentAdapter.ViewHolder> {
    private Context context;
    /**
     * Final and held by reference, so row changes come only from edits to this same list.
     */
    private final List<PersonalDetailBean.PDInfoItem.ChildrenList> publicList;

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FriendCommentAdapter(List<PersonalDetailBean.PDInfoItem.ChildrenList> publicList, Context context) {
        this.publicList = publicList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both branches return the size; an empty list gives 0 rows.
        return publicList.isEmpty() ? 0 : publicList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PersonalDetailBean.PDInfoItem.ChildrenList listBean = publicList.get(position);
        //图片
        Glide.with(BaseApplication.getInstance()).load(listBean.getUserHeader()).placeholder(R.drawable.defaultavatar).
                dontAnimate().error(R.drawable.defaultavatar).into(holder.img_header);
        // The avatar uses defaultavatar while loading and on failure; the text fields are
        // overwritten on every bind.
        holder.tv_name.setText(listBean.getUserName());
        holder.tv_job.setText(listBean.getUserJob());
        holder.tv_conpany.setText(listBean.getUserCompany());
        holder.tv_comment.setText(listBean.getCommentContent());
        // A new handler replaces the old one on each bind, so the reported position is the current
        // one.
        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares adapter_comment with CommentAdapter, so the ViewHolder below looks up the same
        // ids.
        FriendCommentAdapter.ViewHolder viewHolder = new FriendCommentAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.adapter_comment, null));
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot rather than the entry.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_header;//头像
        private TextView tv_name;//名字
        private TextView tv_conpany, tv_job;
        private TextView tv_comment;//大牛推荐理由内容
        private LinearLayout ll_search_jingying;

        public ViewHolder(View view) {
            super(view);
            img_header = (CircleImageView) view.findViewById(R.id.img_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_job = (TextView) view.findViewById(R.id.tv_job);
            tv_conpany = (TextView) view.findViewById(R.id.tv_conpany);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            ll_search_jingying = (LinearLayout) view.findViewById(R.id.ll_search_jingying);
        }
    }
}
