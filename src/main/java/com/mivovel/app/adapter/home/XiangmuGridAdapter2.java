/*
 * Binds a grid of project entries, one cell per element of a list that comes from a constructor or
 * setData. Each cell shows a logo, name, first industry, team advantage text, round, amount and up
 * to three tags, and each bind also logs the entry. onCreateViewHolder inflates the cell and
 * ViewHolder finds its views once. onBindViewHolder fills those views and attaches a handler that
 * reports the bound position to the OnItemClickListener.
 */
package com.mivovel.app.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.home.XiangmuBean;

import java.util.ArrayList;
import java.util.List;

public class XiangmuGridAdapter2 extends RecyclerView.Adapter<XiangmuGridAdapter2.ViewHolder> {

    private static final String TAG = "PengyouGridAdapter";
    /**
     * Starts empty, so the grid begins with 0 cells. A null list set later would make getItemCount
     * throw.
     */
    private List<XiangmuBean.DaObject.YouzhiList> data = new ArrayList<>();
    private Context context;
    /**
     * Called from each cell's click handler without a null check, so it should be set before cells
     * can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public XiangmuGridAdapter2() {
    }

    public XiangmuGridAdapter2(List<XiangmuBean.DaObject.YouzhiList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when cells shift.
        return position;
    }

    //设置数据源

    public void setData(List<XiangmuBean.DaObject.YouzhiList> data) {
        // Only swaps the reference. The caller must notify the adapter before the grid shows the
        // new list.
        this.data = data;
    }

    //设置数据条目

    @Override
    public int getItemCount() {
        // One cell per element, with no cap.
        return data.size();
    }

    //使用Glide将数据源逐一绑定到控件：
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final XiangmuBean.DaObject.YouzhiList list = data.get(position);
        // Writes the entry's toString at error level on every bind, including each rebind while
        // scrolling.
        Log.e(TAG, "onBindViewHolder: " + list);


        holder.name.setText(list.getProjectName());
        holder.jieshao.setText(list.getTeamAdvantage());
        String hangye = list.getProjectIndustryDesc();
        // Shows only the text before the first "、", so "X、Y" gives X. If the text is empty, the
        // view is not written in this bind.
        if (hangye.length()>0){
            String[] split = hangye.split("、");
            holder.hangye.setText(split[0]);
        }
        holder.lunci.setText("轮次:"+list.getProjectFinaceRoundDesc());
        holder.xuqiu.setText("需求:" + list.getProjectFinaceAmount());
        String biaoqian = list.getDataHighlightDesc();
        list.getDataHighLightDefinedDesc();

        // All tags are hidden first, then only the ones this entry has are shown again.
        holder.biaoqian1.setVisibility(View.GONE);
        holder.biaoqian2.setVisibility(View.GONE);
        holder.biaoqian3.setVisibility(View.GONE);
        // For example, "A、B、C" makes all three tags visible with A, B and C, and a fourth part
        // would be ignored.
        if (biaoqian.length() > 0) {
            String[] split = biaoqian.split("、");
            for (int i = 0; i < split.length; i++) {
                if (i==0){
                    holder.biaoqian1.setVisibility(View.VISIBLE);
                    holder.biaoqian1.setText(split[0]);
                }
                else if (i==1){
                    holder.biaoqian2.setVisibility(View.VISIBLE);
                    holder.biaoqian2.setText(split[1]);
                } else if (i==2){
                    holder.biaoqian3.setVisibility(View.VISIBLE);
                    holder.biaoqian3.setText(split[2]);
                }
            }
        }
        // Uses the application context, so the load follows the application lifecycle.
        // defaultpicture covers both loading and failure.
        Glide.with(BaseApplication.getInstance())
                .load(list.getProjectLogo())
                .placeholder(R.drawable.defaultpicture)
                .dontAnimate()
                .error(R.drawable.defaultpicture)
                .into(holder.imageView);
        holder.ll_search_Xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    //绑定view,一般在初始化页面时用，用于加载列表项布局：
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the layout root's own layout parameters are not applied, and the
        // RecyclerView supplies defaults.
        View view = View.inflate(parent.getContext(),
                R.layout.fragment_xiangmu_griditem, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //ViewHolder用于保存列表项布局每一项对应的控件引用：
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_search_Xiangmu;
        /**
         * These fields are private, but the adapter still reads them, because Java lets a
         * top-level class reach private members of its nested classes.
         */
        private ImageView imageView;
        private TextView name;
        private TextView hangye;
        private TextView jieshao;
        private TextView lunci;
        private TextView xuqiu;
        private TextView biaoqian1;
        private TextView biaoqian2;
        private TextView biaoqian3;

        public ViewHolder(View rootview) {

            super(rootview);

            ll_search_Xiangmu = (LinearLayout) rootview.findViewById(R.id.ll_search_Xiangmu);
            imageView = (ImageView) rootview.findViewById(R.id.xiangmu_grid_photo);
            name = (TextView) rootview.findViewById(R.id.xiangmu_grid_name);
            hangye = (TextView) rootview.findViewById(R.id.xiangmu_grid_name_leixing);
            jieshao = (TextView) rootview.findViewById(R.id.xiangmu_grid_jieshao);
            lunci = (TextView) rootview.findViewById(R.id.xiangmu_grid_lunci);
            xuqiu = (TextView) rootview.findViewById(R.id.xiangmu_grid_xuqiu);
            biaoqian1 = (TextView) rootview.findViewById(R.id.xiangmu_grid_biaoqian1);
            biaoqian2 = (TextView) rootview.findViewById(R.id.publish_grid_tag2);
            biaoqian3 = (TextView) rootview.findViewById(R.id.publish_grid_tag3);
        }
    }


}
