/*
 * Fills a grid of project entries from a list given to the constructor, one cell per element. Each
 * cell shows a logo, name, first industry, a short introduction, round and amount, plus up to
 * three tags that stay hidden unless the entry has them. The adapter declares no holder type, so
 * onCreateViewHolder returns this file's ViewHolder and onBindViewHolder casts back to it. A tap
 * on a cell sends its bound position to the listener set through setOnItemClickListener.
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
import com.mivovel.app.bean.home.XiangmuBean;

import java.util.List;

public class XiangmuGridAdapter extends RecyclerView.Adapter {

    /**
     * This field is never replaced, and the caller's list is read directly. Changes the caller
     * makes to it appear only after the adapter is notified.
     */
    private final List<XiangmuBean.DaObject.YouzhiList> list;
    private final Context context;

    /**
     * Cell click handlers call this without a null check, so it should be set before cells can be
     * tapped.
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

    public XiangmuGridAdapter(List<XiangmuBean.DaObject.YouzhiList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the constructor's context rather than the parent's, and a null root, so the layout
        // root's own layout parameters are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_xiangmu_griditem, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final XiangmuBean.DaObject.YouzhiList youzhiList = list.get(position);
        // This cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(youzhiList.getProjectName());
        viewHolder.jieshao.setText(youzhiList.getOneIntroduction());
        String hangye = youzhiList.getProjectIndustryDesc();
        // Only the part before the first "、" is shown, so "X、Y" shows X. The text must not be
        // null, because length() is called on it.
        if (hangye.length() > 0) {
            String[] split = hangye.split("、");
            viewHolder.hangye.setText(split[0]);
        }
        viewHolder.lunci.setText("轮次:" + youzhiList.getProjectFinaceRoundDesc());
        viewHolder.xuqiu.setText("需求:" + youzhiList.getProjectFinaceAmount());
        String biaoqian = youzhiList.getDataHighlightDesc();
        youzhiList.getDataHighLightDefinedDesc();

        // Tag views are hidden first and then made visible for each tag this entry has.
        viewHolder.biaoqian1.setVisibility(View.GONE);
        viewHolder.biaoqian2.setVisibility(View.GONE);
        viewHolder.biaoqian3.setVisibility(View.GONE);
        // Three parts fill all three tags, and any further parts are ignored.
        if (biaoqian.length() > 0) {
            String[] split = biaoqian.split("、");
            // Example: "A、B" shows A and B, and the third tag stays hidden.
            for (int i = 0; i < split.length; i++) {
                if (i==0){
                    viewHolder.biaoqian1.setVisibility(View.VISIBLE);
                    viewHolder.biaoqian1.setText(split[0]);
                }
                else if (i==1){
                    viewHolder.biaoqian2.setVisibility(View.VISIBLE);
                    viewHolder.biaoqian2.setText(split[1]);
                } else if (i==2){
                    viewHolder.biaoqian3.setVisibility(View.VISIBLE);
                    viewHolder.biaoqian3.setText(split[2]);
                }
            }
        }

        // The request follows the application lifecycle. defaultpicture shows both while loading
        // and when the load fails.
        Glide.with(BaseApplication.getInstance())
                .load(youzhiList.getProjectLogo())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(viewHolder.imageView);

        viewHolder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position this cell had when it was bound.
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
        // Every element of the list gets a cell, with no upper limit.
        return list.size();
    }

    /**
     * The fields are public and set once here, so onBindViewHolder reads them directly without
     * further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_search_Xiangmu;
        public ImageView imageView;
        public TextView name;
        public TextView hangye;
        public TextView jieshao;
        public TextView lunci;
        public TextView xuqiu;
        public TextView biaoqian1;
        public TextView biaoqian2;
        public TextView biaoqian3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_search_Xiangmu = (LinearLayout) itemView.findViewById(R.id.ll_search_Xiangmu);
            imageView = (ImageView) itemView.findViewById(R.id.xiangmu_grid_photo);
            name = (TextView) itemView.findViewById(R.id.xiangmu_grid_name);
            hangye = (TextView) itemView.findViewById(R.id.xiangmu_grid_name_leixing);
            jieshao = (TextView) itemView.findViewById(R.id.xiangmu_grid_jieshao);
            lunci = (TextView) itemView.findViewById(R.id.xiangmu_grid_lunci);
            xuqiu = (TextView) itemView.findViewById(R.id.xiangmu_grid_xuqiu);
            biaoqian1 = (TextView) itemView.findViewById(R.id.xiangmu_grid_biaoqian1);
            biaoqian2 = (TextView) itemView.findViewById(R.id.publish_grid_tag2);
            biaoqian3 = (TextView) itemView.findViewById(R.id.publish_grid_tag3);
        }
    }


}
