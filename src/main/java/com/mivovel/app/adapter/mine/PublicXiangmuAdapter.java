/*
 * Shows a list of projects in RecyclerView rows: a logo, a name, lines for round, industry and
 * funding need with Chinese prefixes, and up to three highlight tags. Data comes from the list
 * constructor or later through setData, which swaps the list reference without notifying the
 * RecyclerView, so the caller has to call a notify method afterwards. onCreateViewHolder inflates
 * a row, ViewHolder caches its child views, and onBindViewHolder fills them per position and sends
 * row taps as positions to the OnItemClickListener.
 */
package com.mivovel.app.adapter.mine;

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
import com.mivovel.app.bean.mine.PublicXiangmuBean;

import java.util.ArrayList;
import java.util.List;

public class PublicXiangmuAdapter extends RecyclerView.Adapter<PublicXiangmuAdapter.ViewHolder> {
    private Context context;

    /**
     * Starts as an empty list, so an adapter built with the no-argument or Context constructor
     * reports 0 items until setData supplies a list.
     */
    private List<PublicXiangmuBean.PublicXiangmuObj.PublicXiangmuList> data= new ArrayList<>();
    
    public PublicXiangmuAdapter(){

    }

    public PublicXiangmuAdapter(Context context) {
        this.context = context;
    }
    public PublicXiangmuAdapter(List<PublicXiangmuBean.PublicXiangmuObj.PublicXiangmuList> data) {
        this.data = data;
    }

    //设置点击监听都需要的接口技术
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes of the row root are not turned into
        // LayoutParams, so the RecyclerView's layout manager supplies default ones when the row is
        // attached.
        View root = View.inflate(parent.getContext(), R.layout.fragment_xiangmu_recycleitem, null);
        return new ViewHolder(root);
    }
    //设置函数，数据来源
    public void setData(List<PublicXiangmuBean.PublicXiangmuObj.PublicXiangmuList> data) {
        // The given list is stored as is and must not be null, because getItemCount calls isEmpty
        // on it.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Equals data.size() in every case; an empty list gives 0.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PublicXiangmuBean.PublicXiangmuObj.PublicXiangmuList datas = data.get(position);

        // 加载项目的logo图
        Glide.with(BaseApplication.getInstance())
                .load(datas.getProjectLogo())
                .placeholder(R.color.c4)  //在图片加载出来前，显示的图片
                .dontAnimate()     //去掉显示的过渡动画
                .error(R.color.c4)
                .into(holder.xiangmu_recycle_photo); //  imageView是你要显示图片的控件

        //在recycler中显示数据
        holder.xiangmu_recycle_name.setText(datas.getProjectName());
        // Each prefix is concatenated with its getter's result, so a null value shows as the text
        // "null" after the label, for example "轮次:null".
        holder.xiangmu_recycle_lunci.setText("轮次:"+datas.getProjectFinaceRoundDesc());
        holder.xiangmu_recycle_hangye.setText("行业:"+datas.getProjectIndustryDesc());
        holder.xiangmu_recycle_xuqiu.setText("需求:"+datas.getProjectFinaceAmount());

        // 按顿号拆分标签，最多展示前三个
        String dataHighlightDesc = datas.getDataHighlightDesc();
        datas.getDataHighLightDefinedDesc();
        // Tag views are hidden first, so a reused row shows only the current item's tags.
        holder.xiangmu_grid_biaoqian.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian2.setVisibility(View.GONE);
        holder.xiangmu_grid_biaoqian3.setVisibility(View.GONE);
        // An item whose getDataHighlightDesc returns null shows no tags.
        if (dataHighlightDesc != null && dataHighlightDesc.length()>0){
            // For "A、B" this gives two tags: the first two views become visible, and the third
            // stays GONE from the reset above.
            String[] tags=dataHighlightDesc.split("、");
            // Each tag view that receives a tag is made VISIBLE.
            for (int j = 0; j < tags.length; j++) {
                if (j==0){
                    holder.xiangmu_grid_biaoqian.setText(tags[0]);
                    holder.xiangmu_grid_biaoqian.setVisibility(View.VISIBLE);
                }else if (j==1){
                    holder.xiangmu_grid_biaoqian2.setText(tags[1]);
                    holder.xiangmu_grid_biaoqian2.setVisibility(View.VISIBLE);
                }else if (j==2){
                    holder.xiangmu_grid_biaoqian3.setText(tags[2]);
                    holder.xiangmu_grid_biaoqian3.setVisibility(View.VISIBLE);
                }
            }
        }

        // onClick calls the listener directly, so setOnItemClickListener must have been called
        // first; the value passed is the position captured at bind time.
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Several fields are bound to ids whose names differ from the field names:
     * xiangmu_recycle_name reads R.id.publish_recycle_name and xiangmu_recycle_lunci reads
     * R.id.publish_recycle_step. Check the layout ids before editing the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView Xiangmu_recycle_hangye;
        private ImageView xiangmu_recycle_photo;
        private TextView xiangmu_recycle_name;
        private TextView xiangmu_recycle_hangye;
        private TextView xiangmu_recycle_lunci;
        private TextView xiangmu_recycle_xuqiu;
        private TextView xiangmu_grid_biaoqian;
        private TextView xiangmu_grid_biaoqian2;
        private TextView xiangmu_grid_biaoqian3;
        private LinearLayout ll_search_Xiangmu;


        public ViewHolder(View view) {
            super(view);
            ll_search_Xiangmu= (LinearLayout) view.findViewById(R.id.ll_search_Xiangmu);
            xiangmu_recycle_photo = (ImageView) view.findViewById(R.id.publish_recycle_photo);
            xiangmu_recycle_name = (TextView) view.findViewById(R.id.publish_recycle_name);
            xiangmu_recycle_hangye = (TextView) view.findViewById(R.id.xiangmu_recycle_hangye);
            xiangmu_recycle_lunci = (TextView) view.findViewById(R.id.publish_recycle_step);
            xiangmu_recycle_xuqiu = (TextView) view.findViewById(R.id.publish_recycle_need);
            xiangmu_grid_biaoqian = (TextView) view.findViewById(R.id.publish_grid_tag);
            xiangmu_grid_biaoqian2 = (TextView) view.findViewById(R.id.publish_grid_tag2);
            xiangmu_grid_biaoqian3 = (TextView) view.findViewById(R.id.publish_grid_tag3);
        }
    }

    // 统一设置事件监听
    public interface OnItemClickListener{
        /**
         * Receives the adapter position of the tapped row as it was when the row was last bound.
         */
        void onItemClick(int position);
    }
}
