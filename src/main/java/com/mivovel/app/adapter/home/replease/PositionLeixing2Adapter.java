/*
 * Shows the second-level entries of a HuoDongLeixingBean category as pop_huodongleixing_item rows,
 * each labelled with the entry's getDicValue text. getItem returns the LeixingList2 bean itself,
 * so a click handler can read the chosen entry.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.huodongplease.HuoDongLeixingBean;

import java.util.List;

public class PositionLeixing2Adapter extends BaseAdapter {

    private List<HuoDongLeixingBean.LeixingList.LeixingList2> leixingList;
    private Context context;

    /**
     * The list is kept by reference and not copied, so later changes to it change what the adapter
     * reports.
     */
    public PositionLeixing2Adapter(Context context, List<HuoDongLeixingBean.LeixingList.LeixingList2> list) {
        this.context = context;
        leixingList = list;
    }

    @Override
    public int getCount() {
        return leixingList.size();
    }

    @Override
    public Object getItem(int position) {
        return leixingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            // Because no parent is given, the layout_ attributes on the row's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_huodongleixing_item, null);
            holder.tv1 = convertView.findViewById(R.id.huodongleixing_item);
            holder.tv1.setText(leixingList.get(position).getDicValue());
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    static final class ViewHolder {
        TextView tv1;
    }
}
