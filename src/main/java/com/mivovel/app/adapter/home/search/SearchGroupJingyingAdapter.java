/*
 * Shows a list of GroupJingyingBeanList entries as rows, each with a round avatar and four text
 * fields, and reports taps on a row to an OnItemClickListener by position. The rows come from the
 * list constructor or from setData. Neither call notifies RecyclerView, so the caller must trigger
 * a refresh after replacing the list. onCreateViewHolder inflates a row and caches its views in
 * ViewHolder, and onBindViewHolder fills those views from the entry at the bound position.
 */
package com.mivovel.app.adapter.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupJingyingAdapter extends RecyclerView.Adapter<SearchGroupJingyingAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so a default-constructed adapter reports zero rows until setData is
     * called.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> data = new ArrayList<>();


    /**
     * Must be set before any row is tapped, because the row click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;

    public SearchGroupJingyingAdapter() {
    }
  public SearchGroupJingyingAdapter(List<GroupJingyingBean.GroupJingyingBeanList> data) {
        this.data = data;
    }
    public SearchGroupJingyingAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Keeps the caller's list by reference, so later changes to that list show up on the next
     * bind.
     */
    public void setData(List<GroupJingyingBean.GroupJingyingBeanList> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Gives the list size, which is 0 for an empty list.
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GroupJingyingBean.GroupJingyingBeanList groupJingyingBeanList=data.get(position);
        // Loads the header from the application-wide Glide instance, so the request is not tied to
        // an activity's lifecycle. Colour c4 fills the image while it loads and when the load
        // fails, and dontAnimate drops the fade-in.
        Glide.with(BaseApplication.getInstance()).load(groupJingyingBeanList.getUserHeader()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.jingying_recycle_photo);
      // Text is set when the value is non-empty and cleared otherwise, so a recycled holder does
      // not keep the previous row's text when this row's value is null or blank.
      if (groupJingyingBeanList.getUserName()!= null && !groupJingyingBeanList.getUserName().equals("")) {
            holder.jingying_recycle_name.setText(groupJingyingBeanList.getUserName()) ;
        } else {
            holder.jingying_recycle_name.setText("");
        }
        if ( groupJingyingBeanList.getUserJob()!= null && !groupJingyingBeanList.getUserJob().equals("")) {
            holder.jingying_recycle_zhiwei.setText(groupJingyingBeanList.getUserJob()) ;
        } else {
            holder.jingying_recycle_zhiwei.setText("");
        }
        if ( groupJingyingBeanList.getUserIndustryDesc()!= null && !groupJingyingBeanList.getUserIndustryDesc().equals("")) {
            holder.jingying_recycle_hangye.setText(groupJingyingBeanList.getUserIndustryDesc()) ;
        } else {
            holder.jingying_recycle_hangye.setText("");
        }
        if ( groupJingyingBeanList.getUserFinaceRoundDesc()!= null && !groupJingyingBeanList.getUserFinaceRoundDesc().equals("")) {
            holder.jingying_recycle_lunci.setText(groupJingyingBeanList.getUserFinaceRoundDesc());
        } else {
            holder.jingying_recycle_lunci.setText("");
        }
        // The listener is set again on every bind and reports the position this row was bound at,
        // which is captured from the final parameter.
        holder.ll_search_jingying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with no parent, so the root's layout_width and layout_height are not turned
        // into layout params and RecyclerView applies its own defaults.
        View view = View.inflate(parent.getContext(), R.layout.fragment_search_jingying_recycleitem, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index, so it follows the position rather than the entry's content.
        return i;
    }

    /**
     * Holds the views found once per inflated row, so binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView jingying_recycle_photo;
        private TextView jingying_recycle_name;
        private TextView jingying_recycle_zhiwei;
        private TextView jingying_recycle_hangye;
        private TextView jingying_recycle_lunci;

        private LinearLayout ll_search_jingying;

        public ViewHolder(View view) {
            super(view);
            jingying_recycle_photo = (CircleImageView) view.findViewById(R.id.jingying_recycle_photo);
            jingying_recycle_name = (TextView) view.findViewById(R.id.jingying_recycle_name);
            jingying_recycle_zhiwei = (TextView) view.findViewById(R.id.jingying_recycle_zhiwei);
            jingying_recycle_hangye = (TextView) view.findViewById(R.id.jingying_recycle_hangye);
            jingying_recycle_lunci = (TextView) view.findViewById(R.id.jingying_recycle_lunci);

          ll_search_jingying=(LinearLayout)view.findViewById(R.id.ll_search_jingying) ;

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
