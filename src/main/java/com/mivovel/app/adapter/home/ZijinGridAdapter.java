/*
 * Fills a grid of funding organizations from a list passed to the constructor, one cell per
 * element. Each cell shows the organization's picture, name, followed industries and followed
 * rounds. With no holder type parameter, onCreateViewHolder builds this file's ViewHolder and
 * onBindViewHolder casts back to it. A tap on a cell hands its bound position to the listener set
 * with setOnItemClickListener.
 */
package com.mivovel.app.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.ZijinBean;

import java.util.List;

public class ZijinGridAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ZijinGridAdapter";
    private OnItemClickListener onItemClickListener;
    /**
     * This list is never replaced. Changes the caller makes to it appear only after the adapter is
     * notified.
     */
    private final List<ZijinBean.DaObject.TuijianList> list;
    /**
     * Used as the inflater's context for every cell.
     */
    private final Context context;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ZijinGridAdapter(List<ZijinBean.DaObject.TuijianList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and a null root, so the layout root's own layout
        // parameters are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_zijin_griditem, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ZijinBean.DaObject.TuijianList tuijianList = list.get(position);
        // This cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(tuijianList.getOrgName());
        viewHolder.hangye.setText("关注行业:"+tuijianList.getOrgFollowIndustryDesc());
        viewHolder.lunci.setText("关注轮次:" + tuijianList.getOrgFollowRoundDesc());
        // The request follows the application lifecycle. defaultpicture covers both loading and
        // failure.
        Glide.with(BaseApplication.getInstance())
                .load(tuijianList.getOrgPic())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(viewHolder.imageView);
        viewHolder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener should be set before cells can be
                // tapped. It receives the position from bind time.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {

        return (list.isEmpty() ? 0 : list.size());
    }

    @Override
    public int getItemCount() {
        // Every organization in the list gets a cell.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_search_Xiangmu;
        public ImageView imageView;
        public TextView name;
        public TextView hangye;
        public TextView lunci;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_search_Xiangmu=(LinearLayout)itemView.findViewById(R.id.ll_search_Xiangmu);
            name = (TextView) itemView.findViewById(R.id.pengyou_grid_name);
            hangye = (TextView) itemView.findViewById(R.id.pengyou_grid_hangye);
            lunci = (TextView) itemView.findViewById(R.id.pengyou_grid_lunci);
            imageView = (ImageView) itemView.findViewById(R.id.pengyou_grid_photo);
        }
    }


}
