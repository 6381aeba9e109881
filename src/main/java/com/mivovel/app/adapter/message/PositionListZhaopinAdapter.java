/*
 * Binds a list of job postings into RecyclerView rows, each showing a logo, job name, salary,
 * company, address, remark text and up to three welfare tags. The list arrives through a
 * constructor or setData and is read by position in onBindViewHolder. onCreateViewHolder inflates
 * one shared row layout, and its ViewHolder looks up the row's views once. Row taps go to the
 * listener set through setOnItemClickListener, which receives only the bound position, so the
 * caller maps it back to its own list.
 */
package com.mivovel.app.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.message.MessageZhiWeiZhaopinListBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PositionListZhaopinAdapter extends RecyclerView.Adapter<PositionListZhaopinAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data is set; the list-taking
     * constructor and setData replace it with the caller's list itself, not a copy.
     */
    private List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> data = new ArrayList<>();
    private Context context;
    /**
     * Holds the tag count from the most recent bind; it is only read within the same
     * onBindViewHolder call that sets it.
     */
    private int slength;

    public PositionListZhaopinAdapter() {
    }

    public PositionListZhaopinAdapter(Context context) {
        this.context = context;
    }

    public PositionListZhaopinAdapter(List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> data) {
        this.data = data;
    }

    /**
     * Set by the host before rows are tapped; each bound row calls it from its click handler.
     */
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
     * Only swaps the reference; the caller must notify the adapter afterwards for visible rows to
     * redraw.
     */
    public void setData(List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Text fields are set when non-null and non-empty, and cleared otherwise, so a recycled
        // row shows no text from the previous row.
        MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList listBean = data.get(position);
        // Uses the application context, so the load is not tied to an activity; color c4 fills the
        // logo while loading and when the load fails.
        Glide.with(BaseApplication.getInstance()).load(listBean.getJobWorkLogo()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.zhiweilist_recycle_canpanylogo);

        if (listBean.getJobName() != null && !listBean.getJobName().equals("")) {
            holder.zhiweilist_recycle_name.setText(listBean.getJobName());
        } else {
            holder.zhiweilist_recycle_name.setText("");
        }
        if (listBean.getJobSalaryDesc() != null && !listBean.getJobSalaryDesc().equals("")) {
            holder.zhiweilist_recycle_xinzi.setText(listBean.getJobSalaryDesc());
        } else {
            holder.zhiweilist_recycle_xinzi.setText("");
        }
        if (listBean.getCompanyName() != null && !listBean.getCompanyName().equals("")) {
            holder.zhiweilist_recycle_canpanyname.setText(listBean.getCompanyName());
        } else {
            holder.zhiweilist_recycle_canpanyname.setText("");
        }
        if (listBean.getWorkAddressDesc() != null && !listBean.getWorkAddressDesc().equals("")) {
            holder.zhiweilist_recycle_dizhi.setText(listBean.getWorkAddressDesc());
        } else {
            holder.zhiweilist_recycle_dizhi.setText("");
        }
        // The remark is set as given, without the empty check applied to the fields above.
        holder.zhiweilist_recycle_neirong.setText(listBean.getJobRemark());

        holder.zhiwei_grid_biaoqian.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian2.setVisibility(View.GONE);
        holder.zhiwei_grid_biaoqian3.setVisibility(View.GONE);
        // Welfare text is split on the ideographic comma, and split drops trailing empty pieces,
        // so "a、b" gives 2 tags and "a、" gives 1.
        if (!listBean.getCompanyWelfareDesc().isEmpty()) {
            String[] Zhaopintag = listBean.getCompanyWelfareDesc().split("、");

            slength = Zhaopintag.length;
            // Only one to three tags are shown; four or more match no branch and show nothing new.
            // Tag views are hidden before this, so a recycled row keeps no tag from an earlier
            // entry.
            if (1 == slength) {
                // One tag fills only the first tag view; the other two stay hidden from the reset
                // above.
                holder.zhiwei_grid_biaoqian.setText(Zhaopintag[0]);
                holder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
            } else if (2 == slength) {
                holder.zhiwei_grid_biaoqian.setText(Zhaopintag[0]);
                holder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                holder.zhiwei_grid_biaoqian2.setText(Zhaopintag[1]);
                holder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
            } else if (3 == slength) {
                holder.zhiwei_grid_biaoqian.setText(Zhaopintag[0]);
                holder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                holder.zhiwei_grid_biaoqian2.setText(Zhaopintag[1]);
                holder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
                holder.zhiwei_grid_biaoqian3.setText(Zhaopintag[2]);
                holder.zhiwei_grid_biaoqian3.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to, not an earlier one.
        holder.ll_search_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same adapter_positionlist layout.
        ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(), R.layout.adapter_positionlist, null));
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the posting shown
        // there.
        return position;
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView zhiweilist_recycle_name; //职位名
        private CircleImageView zhiweilist_recycle_canpanylogo;//头像
        private TextView zhiweilist_recycle_dizhi;//地址
        private TextView zhiweilist_recycle_xinzi;//薪资
        private TextView zhiweilist_recycle_canpanyname;//公司名字
        private TextView zhiweilist_recycle_neirong;//内容
        private LinearLayout ll_search_huodong;//item
        private TextView zhiwei_grid_biaoqian;
        private TextView zhiwei_grid_biaoqian2;
        private TextView zhiwei_grid_biaoqian3;

        public ViewHolder(View view) {
            super(view);
            zhiweilist_recycle_canpanylogo = (CircleImageView) view.findViewById(R.id.zhiweilist_recycle_canpanylogo);
            zhiweilist_recycle_name = (TextView) view.findViewById(R.id.zhiweilist_recycle_name);
            zhiweilist_recycle_xinzi = (TextView) view.findViewById(R.id.zhiweilist_recycle_xinzi);
            zhiweilist_recycle_dizhi = (TextView) view.findViewById(R.id.zhiweilist_recycle_dizhi);
            zhiweilist_recycle_canpanyname = (TextView) view.findViewById(R.id.zhiweilist_recycle_canpanyname);
            ll_search_huodong = (LinearLayout) view.findViewById(R.id.ll_search_huodong);
            zhiweilist_recycle_neirong = (TextView) view.findViewById(R.id.zhiweilist_recycle_neirong);
            zhiwei_grid_biaoqian = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian);
            zhiwei_grid_biaoqian2 = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian2);
            zhiwei_grid_biaoqian3 = (TextView) view.findViewById(R.id.zhiwei_grid_biaoqian3);
        }
    }


}
