/*
 * Shows activity search results in a RecyclerView, filling each row with a picture, a caption
 * name, a badge, a theme, a date and an address from one bean. The big-type value decides the
 * picture source, which name field becomes the caption, and which badge is shown. Dates go through
 * DataUtil and are either shown as they are or converted from a number. A row tap calls the
 * OnItemClickListener directly, so one must be set before rows are tapped.
 */
package com.mivovel.app.adapter.home.search;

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
import com.mivovel.app.bean.search.GroupHuodongBean;
import com.mivovel.app.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupHuodongAdapter extends RecyclerView.Adapter<SearchGroupHuodongAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before any data arrives. The list-taking
     * constructor and setData both replace it by reference.
     */
    private List<GroupHuodongBean.GroupHuodongBeanList> data = new ArrayList<>();

    public SearchGroupHuodongAdapter() {}

    /**
     * Only stores the context; binding loads images through the application instance, not through
     * this context.
     */
    public SearchGroupHuodongAdapter(Context context) {
        this.context = context;
    }

    public SearchGroupHuodongAdapter(List<GroupHuodongBean.GroupHuodongBeanList> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<GroupHuodongBean.GroupHuodongBeanList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Both branches give the same count, and an empty list yields 0.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the position rather than the item.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with no parent, so the layout params declared on the XML root are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.fragment_search_huodong_recycleitem, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GroupHuodongBean.GroupHuodongBeanList bean = data.get(position);
        //如果活动大类型为1，则代表个人发起的活动
        //个人发起的活动其显示logo是一张固定的图片，其名称为发起它的用户的昵称
        if ("1".equals(bean.getActivityBigType())){
            // Type "1" always loads the fixed drawable, uses the user's name as the caption and
            // shows the projectgeren badge.
            Glide.with(BaseApplication.getInstance()).load(R.drawable.default_gerenhuodong).dontAnimate().into(holder.huodong_recycle_photo);
            holder.huodong_recycle_jieshao.setText(bean.getUserName());
            holder.huodong_recycle_photo_biaoshi.setBackgroundResource(R.drawable.projectgeren);
        }else if ("2".equals(bean.getActivityBigType())){
            // Type "2" loads the activity picture, showing the same default drawable while loading
            // and on error, uses the sponsor as the caption and shows the projectjigou badge.
            Glide.with(BaseApplication.getInstance()).load(bean.getActivityPic()).placeholder(R.drawable.default_gerenhuodong).dontAnimate().error(R.drawable.default_gerenhuodong).into(holder.huodong_recycle_photo);
            holder.huodong_recycle_jieshao.setText(bean.getActivitySponsor());
            holder.huodong_recycle_photo_biaoshi.setBackgroundResource(R.drawable.projectjigou);
        }else {
            // Any other type, including null, shows the picture and sponsor the same way as type
            // "2" but uses the projecttouba badge.
            Glide.with(BaseApplication.getInstance()).load(bean.getActivityPic()).placeholder(R.drawable.default_gerenhuodong).dontAnimate().error(R.drawable.default_gerenhuodong).into(holder.huodong_recycle_photo);
            holder.huodong_recycle_jieshao.setText(bean.getActivitySponsor());
            holder.huodong_recycle_photo_biaoshi.setBackgroundResource(R.drawable.projecttouba);
        }

        // Text is set for a non-empty theme; an empty one clears the previous value.
        if (bean.getActivityTheme() != null && !bean.getActivityTheme().equals("")) {
            holder.huodong_recycle_name.setText(bean.getActivityTheme());
        } else {
            holder.huodong_recycle_name.setText("");
        }
        // Only a non-empty date is shown; an empty one clears the old text on a recycled row.
        if (bean.getActivityDate() != null && !bean.getActivityDate().equals("")) {
            //时间是否为时间格式，若直接Long转换则因数字转换异常而崩溃
            //因此在此增加字符串的判断，若为时间字符串，则直接填充，若为时光轴，则需要进行转换
            boolean legal = DataUtil.isLegalDate(bean.getActivityDate());
            if (legal){
                holder.huodong_recycle_riqi.setText(bean.getActivityDate());
            }else {
                // Long.valueOf throws NumberFormatException for text that is neither a legal date
                // nor a number, and nothing here catches it.
                holder.huodong_recycle_riqi.setText(DataUtil.SjToString(Long.valueOf(bean.getActivityDate())));
            }
        } else {
            holder.huodong_recycle_riqi.setText("");
        }
        // The address follows the same rule: it is set when non-empty and cleared otherwise, so
        // recycled rows do not keep old text.
        if (bean.getActivityAddress() != null && !bean.getActivityAddress().equals("")) {
            holder.huodong_recycle_dizhi.setText(bean.getActivityAddress());
        } else {
            holder.huodong_recycle_dizhi.setText("");
        }

        // The listener receives the position captured at bind time, not one re-read when the tap
        // happens.
        holder.ll_search_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }


    /**
     * Holds the seven views of one result row, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView huodong_recycle_photo;
        private TextView  huodong_recycle_name;
        private TextView  huodong_recycle_jieshao;
        private TextView  huodong_recycle_riqi;
        private TextView  huodong_recycle_dizhi;
        private LinearLayout ll_search_huodong;
        private ImageView huodong_recycle_photo_biaoshi;

        public ViewHolder(View itemView) {
            super(itemView);
            huodong_recycle_photo = (ImageView) itemView.findViewById(R.id.huodong_recycle_photo);
            huodong_recycle_name = (TextView) itemView.findViewById(R.id.huodong_recycle_name);
            huodong_recycle_jieshao = (TextView) itemView.findViewById(R.id.huodong_recycle_jieshao);
            huodong_recycle_riqi = (TextView) itemView.findViewById(R.id.huodong_recycle_riqi);
            huodong_recycle_dizhi = (TextView) itemView.findViewById(R.id.huodong_recycle_dizhi);
            ll_search_huodong = (LinearLayout) itemView.findViewById(R.id.ll_search_huodong);
            huodong_recycle_photo_biaoshi = (ImageView) itemView.findViewById(R.id.huodong_recycle_photo_biaoshi);
        }
    }

    public static interface OnItemClickListener{
        void onItemClick(int position);
    }

}
