/*
 * Adapts a list of joined activities to RecyclerView rows inflated from
 * fragment_search_huodong_recycleitem. onBindViewHolder branches on getActivityBigType: type "1"
 * rows show a fixed default picture and the user name, and other rows load the activity logo and
 * show the sponsor. Date text is either shown as stored or converted from a numeric value through
 * DataUtil. A tap on ll_search_huodong reports the row index to the OnItemClickListener, and data
 * changes only through the constructors or setData, which do not notify the RecyclerView.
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
import com.mivovel.app.bean.mine.MineJoinBean;
import com.mivovel.app.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模块--我参与的活动--RecycleView适配器
 */
public class MineJoinAdapter extends RecyclerView.Adapter<MineJoinAdapter.ViewHolder> {

    /**
     * Empty by default and must not be null, since getItemCount calls isEmpty on it.
     */
    private List<MineJoinBean.MineJoinObj.MineJoinBeanList> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public MineJoinAdapter() {
    }
    public MineJoinAdapter(Context context) {
        this.context = context;
    }

    public MineJoinAdapter(List<MineJoinBean.MineJoinObj.MineJoinBeanList> data){
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The caller must trigger a refresh, such as notifyDataSetChanged, after this, because the
     * adapter does not.
     */
    public void setData(List<MineJoinBean.MineJoinObj.MineJoinBeanList> data) {
        this.data = data;
    }

    //设置条目点击的监听事件接口，点击后会由外界设置具体行为
    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Comparing from the literal side in the type checks keeps a null type from throwing; a
        // null type takes the logo branch.
        MineJoinBean.MineJoinObj.MineJoinBeanList bean = data.get(position);

        // 类型为1时是个人活动
        if ("1".equals(bean.getActivityBigType())){
            //活动图片
            Glide.with(BaseApplication.getInstance()).load(R.drawable.default_gerenhuodong).dontAnimate().into(holder.huodong_recycle_photo);
        }else {
            //活动图片
            Glide.with(BaseApplication.getInstance()).load(bean.getActivityLogo())
                    .placeholder(R.drawable.default_gerenhuodong).dontAnimate().error(R.drawable.default_gerenhuodong).into(holder.huodong_recycle_photo);
        }

        // Name, date and city are set when non-empty and cleared otherwise, so a recycled row
        // shows no text from its previous item.
        if (bean.getActivityTheme() != null && !bean.getActivityTheme().equals("")){
            //活动名
            holder.huodong_recycle_name.setText(bean.getActivityTheme());
        }else {
            holder.huodong_recycle_name.setText("");
        }

        // Same test as the picture branch, so a row's picture and subtitle always follow the same
        // type; TextView shows a null name or sponsor as empty text.
        if ("1".equals(bean.getActivityBigType())){
            //活动介绍
            holder.huodong_recycle_jieshao.setText(bean.getUserName());
        }else {
            //活动介绍
            holder.huodong_recycle_jieshao.setText(bean.getActivitySponsor());
        }



        if (bean.getActivityDate() != null && !bean.getActivityDate().equals("")){
            // A value that DataUtil.isLegalDate accepts is shown unchanged; anything else is read
            // as a long and formatted by DataUtil.SjToString, so it must be all digits or
            // Long.valueOf throws NumberFormatException.
            if (DataUtil.isLegalDate(bean.getActivityDate())){
                //活动时间
                holder.huodong_recycle_riqi.setText(bean.getActivityDate());
            }else {
                //活动时间
                holder.huodong_recycle_riqi.setText(DataUtil.SjToString(Long.valueOf(bean.getActivityDate())));
            }
        }else {
            holder.huodong_recycle_riqi.setText("");
        }


        if (bean.getActivityCityDesc() != null && !bean.getActivityCityDesc().equals("")){
            //活动地址
            holder.huodong_recycle_dizhi.setText(bean.getActivityCityDesc());
        }else {
            holder.huodong_recycle_dizhi.setText("");
        }



        // The listener receives the index captured at bind time; onItemClickListener must have
        // been set, as it is called without a null check.
        holder.ll_search_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root returns the item without attaching it; RecyclerView
        // attaches it itself.
        View view = View.inflate(parent.getContext(), R.layout.fragment_search_huodong_recycleitem, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions and only matter if stable ids are turned on.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout ll_search_huodong;
        private ImageView huodong_recycle_photo;
        private TextView huodong_recycle_name;
        private TextView huodong_recycle_jieshao;
        private TextView huodong_recycle_riqi;
        private TextView huodong_recycle_dizhi;

        public ViewHolder(View view) {
            super(view);
            huodong_recycle_photo = (ImageView) view.findViewById(R.id.huodong_recycle_photo);
            huodong_recycle_name = (TextView) view.findViewById(R.id.huodong_recycle_name);
            huodong_recycle_jieshao = (TextView) view.findViewById(R.id.huodong_recycle_jieshao);
            huodong_recycle_riqi = (TextView) view.findViewById(R.id.huodong_recycle_riqi);
            huodong_recycle_dizhi = (TextView) view.findViewById(R.id.huodong_recycle_dizhi);
            ll_search_huodong = (LinearLayout)view.findViewById(R.id.ll_search_huodong);
        }
    }

}
