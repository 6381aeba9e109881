/*
 * Shows saved job postings in a RecyclerView using the adapter_positionlist row. Each row shows a
 * company logo, job name, salary, company name, address, remark and up to three welfare labels.
 * Each bind rewrites every view from the record at that position, clearing empty text and hiding
 * the labels first so a reused holder shows nothing from its last row. The welfare labels come
 * from splitting the company's welfare text on "、" and filling labels according to the number of
 * parts. A tap on the row reports only its position to the OnItemClickListener the caller set;
 * data arrives through a constructor or setData.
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
import com.mivovel.app.bean.message.MessageZhiWeiShouCangBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageZhiweiShoucangAdapter extends RecyclerView.Adapter<MessageZhiweiShoucangAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * This field is written during a bind and read only within that same bind, so between binds it
     * holds the last bound row's count.
     */
    private int slength;//公司福利拆分的长度

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Starts as an empty list so getItemCount can run before data is set. The constructor and
     * setData replace the reference itself.
     */
    private List<MessageZhiWeiShouCangBean.Object.MessageZhiweiShoucangList> data = new ArrayList<>();

    public MessageZhiweiShoucangAdapter() {

    }

    public MessageZhiweiShoucangAdapter(List<MessageZhiWeiShouCangBean.Object.MessageZhiweiShoucangList> data) {
        this.data = data;
    }

    /**
     * Only swaps the list. Rows redraw once the caller also calls a notify method on the adapter.
     */
    public void setData(List<MessageZhiWeiShouCangBean.Object.MessageZhiweiShoucangList> data) {
        this.data = data;
    }

    public MessageZhiweiShoucangAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 when there are no records.
        return this.data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // position lies in 0..size-1 as long as the list stays in step with the last notify call.
        MessageZhiWeiShouCangBean.Object.MessageZhiweiShoucangList model = data.get(position);
        // The logo loads for a non-empty URL; otherwise the c4 colour replaces a recycled
        // holder's previous image.
        if (model.getJobWorkLogo()!= null && !model.getJobWorkLogo().equals("")){
            Glide.with(BaseApplication.getInstance()).load(model.getJobWorkLogo()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(viewHolder.zhiweilist_recycle_canpanylogo);

        } else {
            viewHolder.zhiweilist_recycle_canpanylogo.setImageResource(R.color.c4);
        }
        // Each text field is cleared when empty, so a recycled holder keeps no old value.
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
        // The remark is set as returned, without the empty check the fields above use.
        viewHolder.zhiweilist_recycle_neirong.setText(model.getJobRemark());
        // All three labels are hidden before the split, so a row with fewer welfare parts shows no
        // labels left over from the holder's previous row.
        viewHolder.zhiwei_grid_biaoqian.setVisibility(View.GONE);
        viewHolder.zhiwei_grid_biaoqian2.setVisibility(View.GONE);
        viewHolder.zhiwei_grid_biaoqian3.setVisibility(View.GONE);
        // The welfare text must be non-null here, because isEmpty is called on it directly. An
        // empty string skips the labels entirely.
        if (!model.getCompanyWelfareDesc().isEmpty()) {
            // String.split drops trailing empty parts: "a、b" gives two parts, while "a、" gives
            // one, so a trailing separator adds no label.
            String[] sourceStrArray = model.getCompanyWelfareDesc().split("、");
            slength = sourceStrArray.length;
            // Counts of 1, 2 and 3 fill that many labels from the left. Any other count keeps all
            // three hidden.
            if (1 == slength) {
                viewHolder.zhiwei_grid_biaoqian.setText(sourceStrArray[0].toString());
                // Labels are hidden at the start of each bind and made visible here only as
                // needed.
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
        // Reports the position captured at this bind. The listener must be set before a tap,
        // because it is called without a null check.
        viewHolder.ll_search_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter_positionlist layout, so every lookup in ViewHolder depends on that
        // layout's ids.
        View view = View.inflate(parent.getContext(), R.layout.adapter_positionlist, null);
        MessageZhiweiShoucangAdapter.ViewHolder viewHolder = new MessageZhiweiShoucangAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so they identify a slot, not a posting.
        return position;
    }

    /**
     * Finds all ten row views once per inflated row, so binds only write content into them.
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
     * Receives only the tapped row's position, so the caller looks up the record in its own copy
     * of the list.
     */
    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
