/*
 * Binds zijinList entries to rows that show a round photo loaded by Glide plus name, industry and
 * round texts. Taps on a row's container are reported to OnItemClickListener with the bound
 * position. The list comes from the list constructor or setData; the context and no-argument
 * constructors leave it as an empty ArrayList. Item ids are positions.
 */
package com.mivovel.app.adapter.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.ZijinGengduoBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ZijinGengduoRecycleAdapter
        extends RecyclerView.Adapter<ZijinGengduoRecycleAdapter.ViewHolder> {
    /**
     * Starts empty rather than null so getItemCount works before setData; setData(null) would make
     * it throw.
     */
    private List<ZijinGengduoBean.Object.zijinList> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public ZijinGengduoRecycleAdapter(List<ZijinGengduoBean.Object.zijinList> data){
        this.data=data;
    }

    /**
     * Sets only the context; data stays the empty default list.
     */
    public ZijinGengduoRecycleAdapter(Context context) {
        this.context = context;

}

    /**
     * Receives the row position captured at bind time.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public ZijinGengduoRecycleAdapter() {
    }

    /**
     * Swaps the list without notifying RecyclerView, so call a notify method afterwards to redraw.
     */
    public void setData(List<ZijinGengduoBean.Object.zijinList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Yields the list size, which is 0 when the list is empty. data must not be null.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ZijinGengduoBean.Object.zijinList item = data.get(position);
        // Loads through the application context, so the request follows the app's lifecycle rather
        // than a screen's. Color c4 shows while loading and on failure, and dontAnimate skips the
        // fade.
        Glide.with(BaseApplication.getInstance())
                .load(item.getOrgPic())
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.zijin_recycle_photo);
        // Empty or null fields clear the text the recycled row already had for the name,
        // industry or round.
        if (item.getOrgName()!=null &&!item.getOrgName().equals("")){
            holder.pengyou_recycle_name.setText(item.getOrgName());
        } else {
            holder.pengyou_recycle_name.setText("");
        }
        if (item.getOrgFollowIndustryDesc()!=null && !item.getOrgFollowIndustryDesc().equals("")) {
            holder.pengyou_recycle_hangye.setText(item.getOrgFollowIndustryDesc());
        } else {
            holder.pengyou_recycle_hangye.setText("");
        }
        if (item.getOrgFollowRoundDesc()!=null && !item.getOrgFollowRoundDesc().equals("")) {
            holder.pengyou_recycle_lunci.setText(item.getOrgFollowRoundDesc());
        } else {
            holder.pengyou_recycle_lunci.setText("");
        }

        // A listener is set on every bind, replacing the one from the holder's previous row.
        holder.ll_home_zijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before any tap. The
                // position is the one captured at binding and can lag after items move.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView's layout manager gives the row default layout
        // params.
        View view = View.inflate(parent.getContext(), R.layout.fragment_zijin_recycleitem, null);
        return new ViewHolder(view);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they hold meaning only while the list order is unchanged.
        return position;
    }

    /**
     * Looks up the photo, three text views and the clickable container once, when the holder is
     * created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView zijin_recycle_photo;
        private TextView pengyou_recycle_name,pengyou_recycle_hangye,pengyou_recycle_lunci;
        private LinearLayout ll_home_zijin;
        public ViewHolder(View view) {
            super(view);

            zijin_recycle_photo=(CircleImageView)view.findViewById(R.id.zijin_recycle_photo);
            pengyou_recycle_name=(TextView)view.findViewById(R.id.pengyou_recycle_name);
            pengyou_recycle_hangye=(TextView)view.findViewById(R.id.pengyou_recycle_hangye);
            pengyou_recycle_lunci=(TextView)view.findViewById(R.id.pengyou_recycle_lunci);
            ll_home_zijin=(LinearLayout)view.findViewById(R.id.ll_home_zijin);

        }


    }



}
