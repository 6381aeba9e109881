/*
 * Shows a list of round options as tappable labels in a RecyclerView, and each tap toggles that
 * item's own selected flag. Each label's text comes from the item's display value. Items whose
 * code appears in a semicolon-separated string passed to the constructor start out selected. The
 * selection lives on the item objects rather than in the adapter, so the caller reads the flags
 * back from the same list it passed in.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.projectreplease.LunciBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ProjectLunciAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Semicolon-separated codes, for example "10;20", that mark matching items as selected on
     * first bind. It stays null with the two-argument constructor, which skips that marking
     * entirely.
     */
    private String lunci_Code;
    /**
     * Holds the flag read by the latest tap; all rows share it, and only onClick uses it.
     */
    private Boolean selected;
    private Context context;
    private List<LunciBean.lunciList> list;
    private ArrayList<Integer> isCheck = new ArrayList<Integer>();
    /**
     * Tracks items by reference rather than by equals, so two items with equal fields are seeded
     * separately. An item stays seeded for the adapter's whole life, even after setData swaps the
     * list.
     */
    private Set<LunciBean.lunciList> seeded =
            Collections.newSetFromMap(new IdentityHashMap<LunciBean.lunciList, Boolean>());

    public ProjectLunciAdapter(Context context, List<LunciBean.lunciList> list) {
        this.context = context;
        this.list = list;
    }

    public ProjectLunciAdapter(Context context, List<LunciBean.lunciList> list, String lunci_Code) {
        this.context = context;
        this.list = list;
        this.lunci_Code = lunci_Code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_projecthangyeda_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final LunciBean.lunciList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);

        // A null or empty display value leaves the label's text untouched, so a recycled row can
        // still show the text of the item it held before.
        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) viewHolder).biaoqian.setText(item.getDicValue());
        }

        // add returns false for an object already seen, so the code match runs only on that
        // object's first bind; the empty and null checks skip it when no codes were given.
        // Example: with "10;20", an item with code "20" becomes selected the first time it is
        // bound.
        if (!"".equals(lunci_Code) && lunci_Code != null && seeded.add(item)) {
            String[] fruits = lunci_Code.split(";");
            for (String fruit : fruits) {
                // Items matching a code are marked selected on their first bind only, so a tap
                // that deselected one is kept when it scrolls back into view.
                if (item.getDicCode().equals(fruit)) {
                    ((ViewHolder) viewHolder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) viewHolder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
                    // The look is applied again below from the item's selected flag.
                    item.setSelected(true);
                }
            }
        }
        // Boolean.TRUE.equals treats a null flag as unselected, so every bound row gets either the
        // selected look or the unselected look.
        if (Boolean.TRUE.equals(item.getSelected())) {
            ((ViewHolder) viewHolder).biaoqian.setTextColor(Color.parseColor("#E70000"));
            ((ViewHolder) viewHolder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
        } else {
            ((ViewHolder) viewHolder).biaoqian.setTextColor(Color.parseColor("#999999"));
            ((ViewHolder) viewHolder).biaoqian.setBackgroundResource(R.drawable.hangyeda_unselect);
        }

        ((ViewHolder) viewHolder).biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read fresh on each tap, so the toggle follows the item's current
                // state rather than the state seen at bind time.
                selected = item.getSelected();
                if (selected) {
                    ((ViewHolder) viewHolder).biaoqian.setTextColor(Color.parseColor("#999999"));
                    ((ViewHolder) viewHolder).biaoqian.setBackgroundResource(R.drawable.hangyeda_unselect);
                    item.setSelected(false);
                } else {
                    ((ViewHolder) viewHolder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) viewHolder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
                    item.setSelected(true);
                }

            }
        });
    }

    /**
     * Only replaces the list reference; the caller must notify the adapter before the list
     * redraws.
     */
    public void setData(List<LunciBean.lunciList> list) {
        this.list = list;
    }

    /**
     * Looks up the label and a checkbox from the item layout; this adapter only uses the label.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;
        private CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            biaoqian = (TextView) view.findViewById(R.id.hangyeda_item_biaoqian);
            checkbox = (CheckBox) view.findViewById(R.id.hangyeda_item_checkbox);
        }
    }

    @Override
    public int getItemCount() { return list.size();}
}
