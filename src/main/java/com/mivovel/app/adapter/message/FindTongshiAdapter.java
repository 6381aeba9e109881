/*
 * Shows a RecyclerView list of people, each row with an avatar loaded by Glide, a name, a job
 * title and an image button whose background follows the record's isFriend value. Callers pass in
 * the list through a constructor or setData and set an OnItemClickListener. The adapter reports
 * each tap as a position plus a type code: 0 for the row body and 1 for the image button. Every
 * bind rewrites the row's views from the record at that position, because RecyclerView reuses
 * holders across positions.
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
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FindTongshiAdapter extends RecyclerView.Adapter<FindTongshiAdapter.ViewHolder>
        {

    private Context context;
    private FindTongshiAdapter.OnItemClickListener onItemClickListener;


    public FindTongshiAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(FindTongshiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Starts as an empty list so getItemCount works before any data arrives. The list constructor
     * and setData replace this reference; they do not copy items into it.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> data = new ArrayList<>();

    public FindTongshiAdapter() {

    }

    public FindTongshiAdapter(List<GroupJingyingBean.GroupJingyingBeanList> data) {
        this.data = data;
    }

    /**
     * Only swaps the list reference, so the caller must then call a notify method such as
     * notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<GroupJingyingBean.GroupJingyingBeanList> data) {
        this.data = data;
    }

    public FindTongshiAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return this.data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // RecyclerView passes a position in 0..size-1, which holds as long as every list change is
        // followed by a notify call.
        final GroupJingyingBean.GroupJingyingBeanList model = data.get(position);
        // Glide is bound to the application instance, so this load follows the app's lifecycle
        // rather than a screen's. defaultavatar shows while the image loads and also when the load
        // fails. dontAnimate sets the image without a fade.
        Glide.with(BaseApplication.getInstance()).load(model.getUserHeader()).placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(viewHolder.findtonghang_recycle_photo);
        // Name and job are cleared when null or "", so a recycled holder does not keep the
        // previous row's text.
        if (model.getUserName() != null && !model.getUserName().equals("")) {
            viewHolder.findtonghang_recycle_name.setText(model.getUserName() + "");
        } else {
            viewHolder.findtonghang_recycle_name.setText("");
        }
        if (model.getUserJob() != null && !model.getUserJob().equals("")) {
            viewHolder.findtonghang_recycle_zhiwei.setText(model.getUserJob() + "");
        } else {
            viewHolder.findtonghang_recycle_zhiwei.setText("");
        }
        // The tap reports the position captured at this bind, with type 0. A listener must be set
        // before any tap, since it is called without a null check.
        viewHolder.ll_fingtonghang_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position, 0);
            }
        });
        // isFriend "2" selects the messagejaihaoyou background and "3" selects message_yitianjia.
        // Any other value leaves the background as it was.
        if ("2".equals(data.get(position).getIsFriend())) {
            viewHolder.findtonghang_img_jiahaoyou.setBackgroundResource(R.drawable.messagejaihaoyou);
        } else if ("3".equals(data.get(position).getIsFriend())) {
            viewHolder.findtonghang_img_jiahaoyou.setBackgroundResource(R.drawable.message_yitianjia);
        }
        // A tap reports type 1 and then switches the background to message_yitianjia at once,
        // whatever the listener does with the tap.
        viewHolder.findtonghang_img_jiahaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position, 1);
                viewHolder.findtonghang_img_jiahaoyou.setBackgroundResource(R.drawable.message_yitianjia);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row is built detached. RecyclerView attaches it when it
        // lays out the holder.
        View view = View.inflate(parent.getContext(), R.layout.adapter_findtonghang_fragment, null);
        FindTongshiAdapter.ViewHolder viewHolder = new FindTongshiAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so they name a slot rather than a particular record.
        return position;
    }

    /**
     * Looks up the row's child views once per inflated row, so later binds reuse them without
     * calling findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView findtonghang_recycle_photo;
        public TextView findtonghang_recycle_name;
        public TextView findtonghang_recycle_zhiwei;
        public ImageView findtonghang_img_jiahaoyou;
        public LinearLayout ll_fingtonghang_jingying;
        public boolean cheak = false;

        public ViewHolder(View itemView) {
            super(itemView);

            this.findtonghang_recycle_photo = (CircleImageView) itemView.findViewById(R.id.findtonghang_recycle_photo);
            this.findtonghang_recycle_name = (TextView) itemView.findViewById(R.id.findtonghang_recycle_name);
            this.findtonghang_recycle_zhiwei = (TextView) itemView.findViewById(R.id.findtonghang_recycle_zhiwei);
            this.ll_fingtonghang_jingying = (LinearLayout) itemView.findViewById(R.id.ll_fingtonghang_jingying);
            this.findtonghang_img_jiahaoyou = (ImageView) itemView.findViewById(R.id.findtonghang_img_jiahaoyou);
        }
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position, int type);
    }

}
