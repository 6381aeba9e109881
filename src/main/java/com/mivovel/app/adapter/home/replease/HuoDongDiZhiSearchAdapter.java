/*
 * Lists Baidu map POI search results, showing each PoiInfo's name above its address in an
 * adapter_huodongdd row. The list is kept by reference, so the caller can change it and call
 * notifyDataSetChanged to refresh the rows.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.mivovel.app.R;

import java.util.List;

public class HuoDongDiZhiSearchAdapter extends BaseAdapter {

    private List<PoiInfo> list;
    private Context context;

    public HuoDongDiZhiSearchAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view that carries no holder tag is treated like a missing view and inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            // Because no parent is given, the layout_ attributes on the row's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_huodongdd, null);
            holder.tv1 = convertView.findViewById(R.id.huodongdd_name);
            holder.tv2 = convertView.findViewById(R.id.huodongdd_addres);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setText(list.get(position).getName());
        holder.tv2.setText(list.get(position).getAddress());

        return convertView;
    }

    static final class ViewHolder {
        TextView tv1;
        TextView tv2;
    }
}
