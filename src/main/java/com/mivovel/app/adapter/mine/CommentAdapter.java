/*
 * Binds comment entries into RecyclerView rows showing the commenter's avatar, name, job, company
 * and comment text. The list comes from a constructor or setData and is read by position during
 * binding. A tap on the row container reports that position to the listener set through
 * setOnItemClickListener.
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
import com.mivovel.app.bean.mine.CommentBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * Empty by default, so there are 0 rows until data arrives; the list is held by reference, not
     * copied.
     */
    private List<CommentBean.CommentBeanList> data = new ArrayList<>();
    private Context context;

    public CommentAdapter() {
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public CommentAdapter(List<CommentBean.CommentBeanList> data) {
        this.data = data;
    }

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

    /**
     * Only the reference changes; the caller must notify the adapter for rows to redraw.
     */
    public void setData(List<CommentBean.CommentBeanList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentBean.CommentBeanList listBean = data.get(position);
        //图片
        Glide.with(BaseApplication.getInstance()).load(listBean.getUserHeader()).placeholder(R.drawable.defaultavatar).
                dontAnimate().error(R.drawable.defaultavatar).into(holder.img_header);
        // The avatar above falls back to defaultavatar while loading and on failure. Name, job,
        // company and comment are set as given on each bind, so a recycled row always gets this
        // entry's values.
        holder.tv_name.setText(listBean.getUserName());
        holder.tv_job.setText(listBean.getUserJob());
        holder.tv_conpany.setText(listBean.getUserCompany());

        holder.tv_comment.setText(listBean.getCommentContent());
        // Replaced on every bind, so the row reports its current position.
        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses adapter_comment; viewType is unused.
        CommentAdapter.ViewHolder viewHolder = new CommentAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.adapter_comment, null));
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the id follows the slot, not the comment.
        return position;
    }

    /**
     * Holds the six row views found once when the layout is inflated.
     */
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
