/*
 * Binds message entries into RecyclerView rows that show a user header image and the message text.
 * Data comes in through a constructor or setData and is read by position during binding. Both the
 * row background and a separate view icon forward taps to the same listener with the row position.
 */
package com.mivovel.app.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.message.MessageTouguanjiaBean;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TouGuanJiaAdapter extends RecyclerView.Adapter<TouGuanJiaAdapter.ViewHolder> {

    /**
     * Empty by default, so the row count is 0 until data is set; setData and the list constructor
     * keep the caller's list itself.
     */
    private List<MessageTouguanjiaBean.MessageTouGuanjiaBeanList> data = new ArrayList<>();
    private Context context;
    private int slength;

    public TouGuanJiaAdapter() {
    }

    public TouGuanJiaAdapter(Context context) {
        this.context = context;
    }

    public TouGuanJiaAdapter(List<MessageTouguanjiaBean.MessageTouGuanjiaBeanList> data) {
        this.data = data;
    }

    private TouGuanJiaAdapter.OnItemClickListener onItemClickListener;

    public TouGuanJiaAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(TouGuanJiaAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces the reference only; notify the adapter after calling it so rows redraw.
     */
    public void setData(List<MessageTouguanjiaBean.MessageTouGuanjiaBeanList> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(TouGuanJiaAdapter.ViewHolder holder, final int position) {
        MessageTouguanjiaBean.MessageTouGuanjiaBeanList listBean = data.get(position);
        // The header image loads through the application context, with color c4 shown while
        // loading and on failure.
        Glide.with(BaseApplication.getInstance()).load(listBean.getUserHeader()).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(holder.img_touguanjai);

        // Content is set when non-empty and cleared otherwise, so a recycled row shows no previous
        // text.
        if (listBean.getMessageContent() != null && !listBean.getMessageContent().equals("")) {
            holder.tv_touguanjia.setText(listBean.getMessageContent());
        } else {
            holder.tv_touguanjia.setText("");
        }
        // Handlers are replaced on every bind, so each one reports the position of its latest
        // bind.
        holder.rl_adapter_touguanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);

            }
        });
        // Pressing this icon gives the same callback as pressing the row, with nothing to tell the
        // two apart.
        holder.img_touguanjia_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public TouGuanJiaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not consulted.
        TouGuanJiaAdapter.ViewHolder viewHolder = new TouGuanJiaAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.adapter_touguanjia, null));
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids track slots rather than entries.
        return position;
    }

    /**
     * Looks up the four row views once per inflated layout; binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView img_touguanjai;
        private TextView tv_touguanjia;
        private ImageView img_touguanjia_chakan;
        private RelativeLayout rl_adapter_touguanjia;

        public ViewHolder(View view) {
            super(view);
            img_touguanjai = (CircleImageView) view.findViewById(R.id.img_touguanjai);
            tv_touguanjia = (TextView) view.findViewById(R.id.tv_touguanjia);
            img_touguanjia_chakan = (ImageView) view.findViewById(R.id.img_touguanjia_chakan);
            rl_adapter_touguanjia = (RelativeLayout) view.findViewById(R.id.rl_adapter_touguanjia);
        }

    }

}
