/*
 * Binds the "大咖" users from PengyouBean to the small cards used in the horizontal list: each card
 * shows name, industry, funding round and avatar. A tap on the card reports its row position to
 * the OnItemClickListener. The caller swaps the list with setData and then notifies, and maps the
 * reported position back to that same list.
 */
package com.mivovel.app.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.PengyouBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 大咖的adapter (横向列表)
 */
public class PengyouGridAdapter extends RecyclerView.Adapter<PengyouGridAdapter.ViewHolder> {

    /**
     * Starts empty so the list shows no cards before data arrives; any list set later must not be
     * null, as getItemCount calls size() on it.
     */
    private List<PengyouBean.DaObject.DakaList> data = new ArrayList<PengyouBean.DaObject.DakaList>();
    /**
     * Has to be set before the first tap, because the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public PengyouGridAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setData(List<PengyouBean.DaObject.DakaList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only name, industry and funding round are shown as text; userJob is not used on this
        // card. The avatar shows defaultpicture both while loading and on a failed load.
        PengyouBean.DaObject.DakaList item = data.get(position);
        //姓名
        holder.name.setText(item.getUserName());
        //行业
        holder.hangye.setText(item.getUserIndustryDesc());
        //轮次
        holder.lunci.setText(item.getUserFinaceRoundDesc());
        //头像
        Glide.with(BaseApplication.getInstance())
                .load(item.getUserHeader())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(holder.imageView);
        // The click goes on the card's root container, replaced on each bind, so a recycled card
        // reports its new position.
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same card layout as the recommended organisations of the funding page.
        View view = View.inflate(parent.getContext(), R.layout.fragment_zijin_griditem, null);
        return new ViewHolder(view);
    }

    /**
     * Fields are public and looked up once per inflated card; the text and image ids carry the
     * pengyou_grid prefix inside fragment_zijin_griditem.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView hangye;
        public TextView lunci;
        public ImageView imageView;
        public LinearLayout ll_search_Xiangmu;

        public ViewHolder(View v) {
            super(v);
            ll_search_Xiangmu = (LinearLayout) v.findViewById(R.id.ll_search_Xiangmu);
            name = (TextView) v.findViewById(R.id.pengyou_grid_name);
            hangye = (TextView) v.findViewById(R.id.pengyou_grid_hangye);
            lunci = (TextView) v.findViewById(R.id.pengyou_grid_lunci);
            imageView = (ImageView) v.findViewById(R.id.pengyou_grid_photo);
        }
    }

    /**
     * Gets the bound row position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
