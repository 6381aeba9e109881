/*
 * Shows pending contact requests in a RecyclerView. Each row carries an avatar, a name, a
 * "company·job" line, a line telling how the request came in, and two image buttons. Taps on the
 * row, the tongyi image and the jujue image all go to one OnItemClickListener as the position with
 * type 0, 1 and 2, so the listener alone decides what each action does. Data comes in through the
 * list constructor or setData and is read by position at bind time.
 */
package com.mivovel.app.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.message.MessagePendingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessagePendingAdapter extends RecyclerView.Adapter<MessagePendingAdapter.ViewHolder> implements IResultHandler {

    private Context context;

    private OnItemClickListener onItemClickListener;
    private OnClickListener onClickListener;

    public MessagePendingAdapter.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(MessagePendingAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MessagePendingAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MessagePendingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Starts empty so counting works before data is supplied. The list constructor and setData
     * replace this reference rather than copying the items.
     */
    private List<MessagePendingBean.MessagePendingBeanList> data = new ArrayList<>();

    public MessagePendingAdapter() {

    }

    public MessagePendingAdapter(List<MessagePendingBean.MessagePendingBeanList> data) {
        this.data = data;
    }

    /**
     * Replaces only the reference. The caller must follow it with notifyDataSetChanged or another
     * notify call before rows show the new list.
     */
    public void setData(List<MessagePendingBean.MessagePendingBeanList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 when the list is empty.
        return this.data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MessagePendingBean.MessagePendingBeanList model = data.get(position);
        // Glide loads the avatar through the application instance. The c4 colour fills the view
        // while the image loads and when the load fails.
        Glide.with(BaseApplication.getInstance()).load(model.getUserHeader()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.img_messagepending_photo);
        holder.tv_messagepending_name.setText(model.getUserName());
        // Company and job are joined by a middle dot, so company "A" and job "B" show as "A·B".
        holder.tv_messagepending_conpany.setText(model.getUserCompany() + "·" + model.getUserJob());
        // addChannel picks the source line. "1" builds the text around getRecommendName, while
        // "2", "3" and "4" each set a fixed text. Any other value leaves the view as it was.
        String userType = model.getAddChannel();
        if ("1".equals(userType)) {
            holder.tv_messagepending_laiyuan.setText("通过" + model.getRecommendName() + "推荐添加");
        } else if ("2".equals(userType)) {
            holder.tv_messagepending_laiyuan.setText("通过扫一扫添加");
        } else if ("3".equals(userType)) {
            holder.tv_messagepending_laiyuan.setText("通过定向筛选添加");
        } else if ("4".equals(userType)) {
            holder.tv_messagepending_laiyuan.setText("通过手机通讯录添加");
        }

        // Each click handler captures the position from this bind. The listener must be set before
        // a tap, because it is called with no null check.
        holder.ll_messagepending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, 0);
            }
        });
        // Type 2 marks the jujue image and type 1 below marks the tongyi image, so the listener
        // must read these codes the same way.
        holder.tv_messagepending_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, 2);
            }
        });
        holder.tv_messagepending_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, 1);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent and stays detached until RecyclerView attaches it
        // during layout.
        View view = View.inflate(parent.getContext(), R.layout.adapter_messagepending, null);
        MessagePendingAdapter.ViewHolder viewHolder = new MessagePendingAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so they follow the slot and not the request in it.
        return position;
    }

    @Override
    public void handleResult(String targetUrl, String object) {

    }

    /**
     * Finds the row's views once, when the row is inflated, so each bind only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_messagepending_photo;
        private TextView tv_messagepending_name;
        private TextView tv_messagepending_conpany;
        private TextView tv_messagepending_laiyuan;
        private ImageView tv_messagepending_tongyi;
        private ImageView tv_messagepending_jujue;
        private LinearLayout ll_messagepending;

        public ViewHolder(View itemView) {
            super(itemView);

            this.img_messagepending_photo = (CircleImageView) itemView.findViewById(R.id.img_messagepending_photo);
            this.tv_messagepending_name = (TextView) itemView.findViewById(R.id.tv_messagepending_name);
            this.tv_messagepending_conpany = (TextView) itemView.findViewById(R.id.tv_messagepending_conpany);
            this.tv_messagepending_laiyuan = (TextView) itemView.findViewById(R.id.tv_messagepending_laiyuan);
            this.tv_messagepending_jujue = (ImageView) itemView.findViewById(R.id.tv_messagepending_jujue);
            this.tv_messagepending_tongyi = (ImageView) itemView.findViewById(R.id.tv_messagepending_tongyi);
            this.ll_messagepending = (LinearLayout) itemView.findViewById(R.id.ll_messagepending);
        }

    }

    /**
     * Receives a row position and an action type: 0 for the row, 1 for tongyi and 2 for jujue, as
     * set in onBindViewHolder.
     */
    public static interface OnItemClickListener {

        public void onItemClick(int position, int type);
    }

    public static interface OnClickListener {

        public void onClick(int position);
    }


}
