/*
 * Shows job postings in a RecyclerView using the adapter_positionlist row. Each row shows a
 * company logo, job name, salary, company name, address, remark and up to three welfare labels.
 * The caller supplies the records through a constructor or setData and registers an
 * OnItemClickListener that receives the tapped row's position. Each bind rewrites the row from the
 * record at that position. It clears empty text and hides the labels before filling them, so a
 * reused holder keeps nothing from its previous row. The welfare labels come from splitting the
 * welfare text on "、".
 */
package com.mivovel.app.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.message.MessageZhiWeiListBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * This field is set and read within a single bind, so the value it keeps afterwards is just
     * the last bound row's part count.
     */
    private int slength;//公司福利拆分的长度

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Begins empty so the item count is 0 before any records arrive. The constructor and setData
     * replace this reference rather than copying the items.
     */
    private List<MessageZhiWeiListBean.Object.MessageZhiweiList> data = new ArrayList<>();

    public PositionListAdapter() {

    }

    public PositionListAdapter(List<MessageZhiWeiListBean.Object.MessageZhiweiList> data) {
        this.data = data;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged or a similar
     * method afterwards.
     */
    public void setData(List<MessageZhiWeiListBean.Object.MessageZhiweiList> data) {
        this.data = data;
    }

    public PositionListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return this.data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // position stays within 0..size-1 provided each list change is followed by a notify call.
        MessageZhiWeiListBean.Object.MessageZhiweiList model = data.get(position);
        // The logo is always passed to Glide through the application instance. The c4 colour shows
        // while the image loads and when the load fails.
        Glide.with(BaseApplication.getInstance()).load(model.getJobWorkLogo()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(viewHolder.zhiweilist_recycle_canpanylogo);
        // Empty values clear the text, so a recycled holder keeps no previous text.
        if (model.getJobName()!= null && !model.getJobName().equals("")){
            viewHolder.zhiweilist_recycle_name.setText(model.getJobName() + "");
        } else {
            viewHolder.zhiweilist_recycle_name.setText("");
        }
        if (model.getJobSalaryDesc()!= null && !model.getJobSalaryDesc().equals("")){
            viewHolder.zhiweilist_recycle_xinzi.setText(model.getJobSalaryDesc() + "");
        } else {
            viewHolder.zhiweilist_recycle_xinzi.setText("");
        }
        if (model.getCompanyName()!= null && !model.getCompanyName().equals("")){
            viewHolder.zhiweilist_recycle_canpanyname.setText(model.getCompanyName() + "");
        } else {
            viewHolder.zhiweilist_recycle_canpanyname.setText("");
        }
        if (model.getWorkAddressDesc() != null && !model.getWorkAddressDesc().equals("")) {
            viewHolder.zhiweilist_recycle_dizhi.setText(model.getWorkAddressDesc() + "");
        } else {
            viewHolder.zhiweilist_recycle_dizhi.setText("");
        }
        // The remark is set as returned, without the empty check the other text fields use.
        viewHolder.zhiweilist_recycle_neirong.setText(model.getJobRemark());
        // Hiding all three labels first means a row with fewer welfare parts never shows labels
        // from the holder's earlier row.
        viewHolder.zhiwei_grid_biaoqian.setVisibility(View.GONE);
        viewHolder.zhiwei_grid_biaoqian2.setVisibility(View.GONE);
        viewHolder.zhiwei_grid_biaoqian3.setVisibility(View.GONE);
        // The welfare text is expected to be non-null, since isEmpty is called on it directly. An
        // empty value leaves all three labels hidden.
        if (!model.getCompanyWelfareDesc().isEmpty()) {
            // String.split removes trailing empty parts, so "a、b、c" fills three labels while
            // "a、b、" fills two.
            String[] sourceStrArray = model.getCompanyWelfareDesc().split("、");
            slength = sourceStrArray.length;
            // Part counts 1 to 3 fill that many labels from the left. Any other count leaves them
            // all hidden.
            if (1 == slength) {
                viewHolder.zhiwei_grid_biaoqian.setText(sourceStrArray[0].toString());
                viewHolder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
            } else if (2 == slength) {
                viewHolder.zhiwei_grid_biaoqian.setText(sourceStrArray[0].toString());
                viewHolder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                viewHolder.zhiwei_grid_biaoqian2.setText(sourceStrArray[1].toString());
                viewHolder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
            } else if (3 == slength) {
                viewHolder.zhiwei_grid_biaoqian.setText(sourceStrArray[0].toString());
                viewHolder.zhiwei_grid_biaoqian.setVisibility(View.VISIBLE);
                viewHolder.zhiwei_grid_biaoqian2.setText(sourceStrArray[1].toString());
                viewHolder.zhiwei_grid_biaoqian2.setVisibility(View.VISIBLE);
                viewHolder.zhiwei_grid_biaoqian3.setText(sourceStrArray[2].toString());
                viewHolder.zhiwei_grid_biaoqian3.setVisibility(View.VISIBLE);
            }


        }
        // The tap reports the position from this bind. A listener must already be set, because it
        // is called without a null check.
        viewHolder.ll_search_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is attached only when RecyclerView adds it during
        // layout.
        View view = View.inflate(parent.getContext(), R.layout.adapter_positionlist, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so they mark the slot and not the job in it.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row, so binding only fills them in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView zhiweilist_recycle_canpanylogo;
        private TextView zhiweilist_recycle_name;
        private TextView zhiweilist_recycle_xinzi;
        private TextView zhiweilist_recycle_canpanyname;
        private TextView zhiweilist_recycle_dizhi;
        private LinearLayout ll_search_huodong;
        private TextView zhiweilist_recycle_neirong;
        private TextView zhiwei_grid_biaoqian;
        private TextView zhiwei_grid_biaoqian2;
        private TextView zhiwei_grid_biaoqian3;
        public ViewHolder(View itemView) {
            super(itemView);
            this.zhiweilist_recycle_canpanylogo = (CircleImageView) itemView.findViewById(R.id.zhiweilist_recycle_canpanylogo);
            this.zhiweilist_recycle_name = (TextView) itemView.findViewById(R.id.zhiweilist_recycle_name);
            this.zhiweilist_recycle_xinzi = (TextView) itemView.findViewById(R.id.zhiweilist_recycle_xinzi);
            this.zhiweilist_recycle_dizhi = (TextView) itemView.findViewById(R.id.zhiweilist_recycle_dizhi);
            this.zhiweilist_recycle_canpanyname = (TextView) itemView.findViewById(R.id.zhiweilist_recycle_canpanyname);
            this.ll_search_huodong = (LinearLayout) itemView.findViewById(R.id.ll_search_huodong);
            this.zhiweilist_recycle_neirong = (TextView) itemView.findViewById(R.id.zhiweilist_recycle_neirong);
            this.zhiwei_grid_biaoqian = (TextView) itemView.findViewById(R.id.zhiwei_grid_biaoqian);
            this.zhiwei_grid_biaoqian2 = (TextView) itemView.findViewById(R.id.zhiwei_grid_biaoqian2);
            this.zhiwei_grid_biaoqian3 = (TextView) itemView.findViewById(R.id.zhiwei_grid_biaoqian3);

        }

    }

    /**
     * Receives just the tapped position, so the caller reads the matching record from its own
     * list.
     */
    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
