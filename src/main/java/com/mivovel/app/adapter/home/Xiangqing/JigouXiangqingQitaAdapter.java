/*
 * Turns a list of string maps, one per person, into rows that show an avatar loaded by Glide, a
 * name, a job line and a "当前关注" line, and passes row taps to an OnItemClickListener by position.
 * The list comes in through the list constructor or setData and is kept by reference. The
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder in turn. The
 * ViewHolder finds each view once and hides the heat line when it is created. A listener must be
 * set before any row is tapped, because onClick calls it without a check.
 */
package com.mivovel.app.adapter.home.Xiangqing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投资方详情-其他
 */

public class JigouXiangqingQitaAdapter extends RecyclerView.Adapter<JigouXiangqingQitaAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until data is given; the list constructor
     * and setData replace it with the caller's own list.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public JigouXiangqingQitaAdapter() {
    }

    public JigouXiangqingQitaAdapter(Context context) {
        this.context = context;
    }

    public JigouXiangqingQitaAdapter(List<Map<String, String>> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list as given and does not notify the RecyclerView, so the caller must
     * call notifyDataSetChanged or a similar notify afterward for rows to redraw; a null list
     * makes getItemCount throw.
     */
    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list's size: an empty list gives 0, and a list of 4 maps gives 4.
        return data.isEmpty() ? 0 : data.size();
    }

    /**
     * Writes every text field on each bind, because a row view is reused for different positions
     * and would otherwise keep its earlier values.
     */
    @Override
    public void onBindViewHolder(JigouXiangqingQitaAdapter.ViewHolder holder, final int position) {
        // Missing keys return null from the map; the checks below clear those fields.
        final Map<String, String> list = data.get(position);

        //头像LOGO
        Glide.with(BaseApplication.getInstance())
                .load(list.get("userHeader"))
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.jigouxinxi_qita_logo);
        //投资人名字
        if (list.get("userName") != null && !list.get("userName").equals("")) {
            holder.jigouxinxi_qita_name.setText(list.get("userName"));
        } else {
            holder.jigouxinxi_qita_name.setText("");
        }
        //投资人职位
        if (list.get("userJob") != null && !list.get("userJob").equals("")) {
            holder.jigouxinxi_qita_zhiwei.setText(list.get("userJob"));
        } else {
            holder.jigouxinxi_qita_zhiwei.setText("");
        }
        //投资人热度
        if (list.get("userOpenid") != null && !list.get("userOpenid").equals("")) {
            // Adds the label in front of the value, so a value of 120 becomes 个人热度:120. The view
            // was set to GONE when the holder was built, so this text stays hidden.
            holder.jigouxinxi_qita_gerenredu.setText("个人热度:"+list.get("userOpenid"));
        }
        //当前关注
        if (list.get("userIndustryDesc") != null && !list.get("userIndustryDesc").equals("")) {
            // Shows the label followed by the value, for example 当前关注:教育.
            holder.jigouxinxi_qita_guanzhu.setText("当前关注:"+list.get("userIndustryDesc"));
        } else {
            holder.jigouxinxi_qita_guanzhu.setText("");
        }

        //点击事件
        holder.jigouxiangqing_qita_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at this bind; a new listener is set on each bind,
                // so a reused row reports the position it shows now.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public JigouXiangqingQitaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_* attributes are not applied, and the
        // RecyclerView's layout manager supplies the row's layout params.
        View view = View.inflate(parent.getContext(), R.layout.adapter_jigouxiangqing_qita, null);
        return new JigouXiangqingQitaAdapter.ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so ids move whenever items are inserted or removed.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView jigouxinxi_qita_logo;
        private TextView jigouxinxi_qita_name;
        private TextView jigouxinxi_qita_zhiwei;
        private TextView jigouxinxi_qita_gerenredu;
        private TextView jigouxinxi_qita_guanzhu;
        private LinearLayout jigouxiangqing_qita_ll;

        public ViewHolder(View v) {
            super(v);
            jigouxinxi_qita_logo = (CircleImageView) v.findViewById(R.id.jigouxinxi_qita_logo);
            jigouxinxi_qita_name = (TextView) v.findViewById(R.id.jigouxinxi_qita_name);
            jigouxinxi_qita_zhiwei = (TextView) v.findViewById(R.id.jigouxinxi_qita_zhiwei);
            jigouxinxi_qita_gerenredu = (TextView) v.findViewById(R.id.jigouxinxi_qita_gerenredu);
            // Hidden once per inflated row; no code in this adapter makes it visible again.
            jigouxinxi_qita_gerenredu.setVisibility(View.GONE);
            jigouxinxi_qita_guanzhu = (TextView) v.findViewById(R.id.jigouxinxi_qita_guanzhu);
            jigouxiangqing_qita_ll = (LinearLayout) v.findViewById(R.id.jigouxiangqing_qita_ll);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
