/*
 * Lists cloud entries, showing each entry's name and an icon chosen from its cloud type and file
 * type. Row taps are forwarded to a listener set through setOnItemClickListener. That listener
 * must be set before rows are bound, because binding only attaches a click handler when a listener
 * is present.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.projectreplease.WoDeBPBean;

import java.util.List;

public class ProjectWoDeBPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener;
    private Context context;
    private List<WoDeBPBean.Object.records> list;

    public ProjectWoDeBPAdapter(Context context, List<WoDeBPBean.Object.records> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_projectwodebp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final WoDeBPBean.Object.records item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);

        ((ViewHolder) viewHolder).name.setText(item.getCloudName());

        // A cloud type of "2" shows the folder icon before the file type is checked at all.
        // Otherwise file types "1" and "4" both show the word icon, "2" shows the pdf icon and "3"
        // shows the excel icon. Any other value sets no background, so a recycled row keeps its
        // previous icon.
        if (item.getCloudType().equals("2")) {
            ((ViewHolder) viewHolder).img.setBackgroundResource(R.drawable.folder);
        } else if (item.getFileType().equals("1")) {
            ((ViewHolder) viewHolder).img.setBackgroundResource(R.drawable.word);
        } else if (item.getFileType().equals("2")) {
            ((ViewHolder) viewHolder).img.setBackgroundResource(R.drawable.pdf);
        } else if (item.getFileType().equals("3")) {
            ((ViewHolder) viewHolder).img.setBackgroundResource(R.drawable.excel);
        } else if (item.getFileType().equals("4")) {
            ((ViewHolder) viewHolder).img.setBackgroundResource(R.drawable.word);
        }

        // With no listener at bind time the row gets no click handler, and rows bound earlier keep
        // whatever handler they already had.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so it reflects moves since binding;
                    // during a removal it can be RecyclerView.NO_POSITION.
                    int position = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }

    }

    /**
     * Replaces the list reference without notifying the adapter; the caller has to trigger the
     * redraw.
     */
    public void setData(List<WoDeBPBean.Object.records> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.project_bp_name);
            img = (ImageView) itemView.findViewById(R.id.project_bp_img);
        }
    }

    /**
     * Receives the adapter position read at tap time and the tapped row view.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    protected OnItemClickListener mItemClickListener;

    public OnItemClickListener getOnItemClickListener() {

        return mItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
