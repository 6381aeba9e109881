/*
 * Shows partner organisations from ZijinBean.DaObject.HezuoObject.HezuoList entries, at most five
 * rows, each with a round logo loaded by Glide, a name, a followed-industry line and a
 * followed-round line. The text lines have no labels and are cleared to "" when a value is null or
 * empty, so reused rows carry nothing over. The list comes in through the list constructor or
 * setData and is kept by reference, with no notify. Tapping a row passes its position to the
 * OnItemClickListener, which must be set before any tap.
 */
package com.mivovel.app.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.ZijinBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金方的adapter
 */

public class ZijinRecycleAdapter extends RecyclerView.Adapter<ZijinRecycleAdapter.ViewHolder> {

    /**
     * Empty until data is supplied, so no rows are shown; getItemCount needs it to be non-null.
     */
    private List<ZijinBean.DaObject.HezuoObject.HezuoList> data = new ArrayList<ZijinBean.DaObject.HezuoObject.HezuoList>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ZijinRecycleAdapter() {
    }

    public ZijinRecycleAdapter(Context context) {
        this.context = context;
    }

    public ZijinRecycleAdapter(List<ZijinBean.DaObject.HezuoObject.HezuoList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list and does not notify; the caller must trigger a rebind for rows to
     * change.
     */
    public void setData(List<ZijinBean.DaObject.HezuoObject.HezuoList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: 3 entries show 3 rows, and 8 entries show 5, so entries past
        // index 4 are never bound.
        return data.size() <= 5 ? data.size() : 5;
    }

    /**
     * Binds only positions 0 to 4 because of the cap in getItemCount.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The name, industry and round each go through a null-or-empty check, so a missing value
        // gives empty text rather than a leftover from the row's earlier item.
        final ZijinBean.DaObject.HezuoObject.HezuoList list = data.get(position);
        //机构logo
        Glide.with(BaseApplication.getInstance())
                .load(list.getOrgPic())
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.zijin_recycle_photo);
        //机构名称
        if (list.getOrgName() != null && !list.getOrgName().equals("")) {
            holder.pengyou_recycle_name.setText(list.getOrgName());
        } else {
            holder.pengyou_recycle_name.setText("");
        }
        //关注行业
        if (list.getOrgFollowIndustryDesc() != null && !list.getOrgFollowIndustryDesc().equals("")) {
            holder.pengyou_recycle_hangye.setText(list.getOrgFollowIndustryDesc());
        } else {
            holder.pengyou_recycle_hangye.setText("");
        }
        //关注轮次
        if (list.getOrgFollowRoundDesc() != null && !list.getOrgFollowRoundDesc().equals("")) {
            holder.pengyou_recycle_lunci.setText(list.getOrgFollowRoundDesc());
        } else {
            holder.pengyou_recycle_lunci.setText("");
        }
        holder.ll_home_zijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at this bind; a fresh listener on each bind keeps
                // reused rows reporting their current position.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's layout params come from the RecyclerView's
        // layout manager.
        View view = View.inflate(parent.getContext(), R.layout.fragment_zijin_recycleitem, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when the list order changes.
        return position;
    }

    /**
     * Finds the round logo, three text views and the clickable container once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView zijin_recycle_photo;
        private TextView pengyou_recycle_name;
        private TextView pengyou_recycle_hangye;
        private TextView pengyou_recycle_lunci;
        private LinearLayout ll_home_zijin;

        public ViewHolder(View v) {
            super(v);
            zijin_recycle_photo = (CircleImageView) v.findViewById(R.id.zijin_recycle_photo);
            pengyou_recycle_name = (TextView) v.findViewById(R.id.pengyou_recycle_name);
            pengyou_recycle_hangye = (TextView) v.findViewById(R.id.pengyou_recycle_hangye);
            pengyou_recycle_lunci = (TextView) v.findViewById(R.id.pengyou_recycle_lunci);
            ll_home_zijin = (LinearLayout) v.findViewById(R.id.ll_home_zijin);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
