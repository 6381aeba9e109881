/*
 * A ListView adapter that reports zero rows and returns no item. Its getView inflates or reuses an
 * item layout holding a name text view and an icon text view. The view holder is stored in the
 * row's tag, so a reused row skips both the inflate and the view lookups.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivovel.app.R;

public class WoDeBPAdapter extends BaseAdapter {
    private Context context;

    public void WoDeBPAdapter() {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no holder tag is treated like a missing view and is inflated
        // again.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wodebp_item, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.wodebp_name);
            holder.tv2 = (TextView) convertView.findViewById(R.id.wodebp_tubiao);
            convertView.setTag(holder);
        }


        return convertView;
    }


    static final class ViewHolder {
        TextView tv1;
        TextView tv2;
    }
}
