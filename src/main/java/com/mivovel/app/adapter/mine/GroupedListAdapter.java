/*
 * Shows grouped experience lists, where each group has a header with its title, its children and a
 * footer. Counts come from the group list and from each group's children, and the bind methods
 * fill header, child and footer rows by group and child index. Group 0 is read as work experience
 * and every other group as education. Children are untyped maps whose keys differ per group.
 */
package com.mivovel.app.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivovel.app.R;
import com.mivovel.app.bean.mine.PersonalDetailMyBean;
import com.mivovel.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 教育经历、工作经历列表
 */
public class GroupedListAdapter extends GroupedRecyclerViewAdapter {


    /**
     * The caller's list, kept by reference; null is treated as zero groups.
     */
    private ArrayList<PersonalDetailMyBean.PDInfoItem> mGroups;
    public GroupedListAdapter(Context context, ArrayList<PersonalDetailMyBean.PDInfoItem> mGroups) {
        super(context);
        this.mGroups=mGroups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null children yields no child rows.
        List groups = mGroups.get(groupPosition).getChildren();
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group asks for a header and a footer, whether or not it has children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adapter_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, mGroups.get(groupPosition).getTitle());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        // Footer text is chosen by index to match the child branches: 0 gets the
        // add-work-experience label and 1 the add-education label.
        if (groupPosition == 0) {
            holder.setText(R.id.tv_footer, "添加工作经历");
        } else if (groupPosition == 1) {
            holder.setText(R.id.tv_footer, "添加教育经历");
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Children are raw maps, so each value is read by string key and cast to String.
        Map data = (Map) mGroups.get(groupPosition).getChildren().get(childPosition);
        String infoName;
        String time;
        String labels;
        String content;
        if (groupPosition == 0) {
            String logo = (String) data.get("workLogo");
            infoName = (String)data.get("companyName");
            holder.setText(R.id.tv_exp_name,infoName);
            // Joins start and end with a dash, e.g. "2015.09" and "2019.06" give
            // "2015.09-2019.06".
            time = (String)data.get("workStartTime") + "-" + (String)data.get("workEndTime");
            labels = (String) data.get("experienceLabelDesc");
            content =(String) data.get("workContent");
            holder.setText(R.id.tv_exp_content, content);
            ImageView imageView = holder.get(R.id.iv_exp_logo);

            // Work logos fall back to conpanylogo and education logos to schoollogo, both while
            // loading and on failure.
            Glide.with(mContext).load(logo).
                placeholder(R.drawable.conpanylogo).dontAnimate().error(R.drawable.conpanylogo).into(imageView);
        } else {
            String logo = (String) data.get("schoolLogo");
                Object logoName = data.get("logoName");
                // The name line joins logoName, major and educationDesc with single spaces, e.g.
                // "A", "B" and "C" give "A B C".
                infoName=logoName+" " + data.get("major") + " " + data.get("educationDesc");
            time = (String)data.get("startTime") + "-" + (String)data.get("endTime");
            labels = (String) data.get("educationLabelDesc");
            content =(String) data.get("educationContent");
            holder.setText(R.id.tv_exp_content, content);
            // Only education rows hide img_exp_qiye.
            holder.setVisible(R.id.img_exp_qiye,View.GONE);
            holder.setText(R.id.tv_exp_name,infoName);
            ImageView imageView = holder.get(R.id.iv_exp_logo);

            Glide.with(mContext).load(logo).
                placeholder(R.drawable.schoollogo).dontAnimate().error(R.drawable.schoollogo).into(imageView);
        }
        holder.setText(R.id.tv_exp_time, time);

        LinearLayout tagLayout = holder.get(R.id.ll_exp_tags);
        // Each label separated by the ideographic comma becomes one tag, with no cap on the count;
        // "a、b、c" gives three tags.
        String[] labelArrays = labels.split("、");
        // Tags are added after clearing the layout, so rebinding a recycled row shows only its own
        // tags.
        tagLayout.removeAllViews();
        for (String label : labelArrays) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.tag_item, null);
            textView.setText(label);
            LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tag gets the same start margin, computed from 10 by CommonUtils.dp2px, which
            // spaces the tags along the row.
            layoutParams.setMarginStart(CommonUtils.dp2px(mContext, 10));
            tagLayout.addView(textView, layoutParams);
        }
    }
}
