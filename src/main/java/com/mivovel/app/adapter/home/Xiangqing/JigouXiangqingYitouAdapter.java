/*
 * Turns a list of string maps into project rows that show a picture loaded by Glide and a project
 * name, and passes row taps to an OnItemClickListener by position. The list comes in through the
 * list constructor or setData and is kept by reference, with no change notification. Each bind
 * logs the picture value at error level, writes the name or clears it, and sets a new click
 * listener. A listener must be set before a row is tapped, because onClick calls it without a
 * check.
 */
package com.mivovel.app.adapter.home.Xiangqing;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 机构详情-已投
 */

public class JigouXiangqingYitouAdapter extends RecyclerView.Adapter<JigouXiangqingYitouAdapter.ViewHolder> {

    /**
     * Empty by default, so the adapter shows no rows until a list is supplied.
     */
    private List<Map<String, String>> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public JigouXiangqingYitouAdapter() {
    }

    public JigouXiangqingYitouAdapter(Context context) {
        this.context = context;
    }

    public JigouXiangqingYitouAdapter(List<Map<String, String>> data) {
        this.data = data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list and does not notify; the caller must trigger a notify for the
     * RecyclerView to rebind, and a null list makes getItemCount throw.
     */
    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Gives the list's size in both branches; an empty list yields 0.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(JigouXiangqingYitouAdapter.ViewHolder holder, final int position) {
        // A missing key gives null; Glide then receives a null model, and the name check below
        // sets empty text.
        final Map<String, String> list = data.get(position);

        //项目图片
        Log.e("tag", "onBindViewHolder: projectPic"+list.get("projectPic"));
        Glide.with(BaseApplication.getInstance())
                .load(list.get("projectPic"))
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(holder.jigouxiangqing_yitou_img);
        //项目名称
        if (list.get("projectName") != null && !list.get("projectName").equals("")) {
            // Sets the name only when it is non-null and non-empty; otherwise the reused row is
            // cleared to "".
            holder.jigouxiangqing_yitou_name.setText(list.get("projectName"));
        } else {
            holder.jigouxiangqing_yitou_name.setText("");
        }

        //点击事件
        holder.jigouxiangqing_yitou_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public JigouXiangqingYitouAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the layout manager, not the XML root, supplies the row's
        // layout params.
        View view = View.inflate(parent.getContext(), R.layout.adapter_jigouxiangqing_yitou, null);
        return new JigouXiangqingYitouAdapter.ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView jigouxiangqing_yitou_img;
        private TextView jigouxiangqing_yitou_name;
        private LinearLayout jigouxiangqing_yitou_ll;

        public ViewHolder(View v) {
            super(v);
            jigouxiangqing_yitou_img = (ImageView) v.findViewById(R.id.jigouxiangqing_yitou_img);
            jigouxiangqing_yitou_name = (TextView) v.findViewById(R.id.jigouxiangqing_yitou_name);
            jigouxiangqing_yitou_ll = (LinearLayout) v.findViewById(R.id.jigouxiangqing_yitou_ll);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
