/*
 * Shows the top-level entries of a HangyeBean as tappable tags. Each entry's selected state is
 * stored in its bean and toggled on tap, repainting the tag red on hangyeda_select or grey on
 * hangyeda_unselect. When the adapter is built with a semicolon-separated code string, each entry
 * whose getDicCode appears in it is marked selected the first time it is bound. The identity set
 * seeded records which bean objects have already had that pass, so later binds show only the
 * bean's stored flag. Callers read the result back from the beans in the list they passed in.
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
import com.mivovel.app.bean.projectreplease.HangyeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ProjectHangyeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HangyeBean.HangyeDaList> list;
    /**
     * Scratch copy of the tapped item's flag; it is overwritten on each tap and read only in the
     * click handler.
     */
    private Boolean selected;
    /**
     * Codes to preselect, separated by ";". For example, "A;C" preselects the entries coded A and
     * C. It is null when the two-argument constructor is used.
     */
    private String dahangye_code;
    private ArrayList<Integer> isCheck = new ArrayList<>();
    /**
     * Keyed by object identity, not by equals, so a new bean list passed through setData is seeded
     * again even if its beans compare equal to the old ones.
     */
    private Set<HangyeBean.HangyeDaList> seeded =
            Collections.newSetFromMap(new IdentityHashMap<HangyeBean.HangyeDaList, Boolean>());

    public ProjectHangyeAdapter(Context context, List<HangyeBean.HangyeDaList> list) {
        this.context = context;
        this.list = list;
    }

    public ProjectHangyeAdapter(Context context, List<HangyeBean.HangyeDaList> list, String dahangye_code) {
        this.context = context;
        this.list = list;
        this.dahangye_code = dahangye_code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_projecthangyeda_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HangyeBean.HangyeDaList item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);
        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) holder).biaoqian.setText(item.getDicValue());
        }
        // The empty and null checks come first, so seeded.add runs only when there are codes to
        // apply; with no codes, no bean is ever recorded.
        if (!"".equals(dahangye_code) && dahangye_code != null && seeded.add(item)) {
            // Trace for "A;C": split gives ["A","C"]. An item coded "C" matches the second code
            // and is set selected, while one coded "B" matches neither and keeps its flag.
            String[] split = dahangye_code.split(";");
            for (String code : split) {
                // getDicCode must be non-null; a match marks the item selected on its first bind
                // only, so a tap that deselected it is kept when it scrolls back into view.
                if (item.getDicCode().equals(code)) {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
                    item.setSelected(true);
                }
            }
        }
        // Repaints from the stored flag on every bind, which covers both seeded and tapped beans.
        // Boolean.TRUE.equals reads a null flag as unselected.
        if (Boolean.TRUE.equals(item.getSelected())) {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
        } else {
            ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
            ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyeda_unselect);
        }

        ((ViewHolder) holder).biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled view toggles the bean it
                // was last bound to. Unboxing the flag here needs it to be non-null.
                selected = item.getSelected();
                if (selected) {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#999999"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyeda_unselect);
                    item.setSelected(false);
                } else {
                    ((ViewHolder) holder).biaoqian.setTextColor(Color.parseColor("#E70000"));
                    ((ViewHolder) holder).biaoqian.setBackgroundResource(R.drawable.hangyeda_select);
                    item.setSelected(true);
                }
            }
        });
    }

    public void setData(List<HangyeBean.HangyeDaList> list) {
        // Replaces the reference only; the caller must notify the adapter for the rows to change.
        // Beans in the new list have not been seeded yet.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;
        private CheckBox checkbox;

        public ViewHolder(View view) {
            super(view);
            biaoqian = view.findViewById(R.id.hangyeda_item_biaoqian);
            checkbox = view.findViewById(R.id.hangyeda_item_checkbox);
        }
    }

}
