/*
 * Lists user-defined LiangdianAddBean entries as tags, and tapping a tag deletes it. The click
 * sends a "deleteUserDefined" request through ProjectLiangdianSelectHttp with the entry's
 * getDicCode as the id. It then removes the entry from the local list at once, without waiting for
 * the reply. The request object is created on the first tap and reused after that. handleResult
 * logs replies that carry the ProjectLiangdianSelectHttp request code.
 */
package com.mivovel.app.adapter.home.replease;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.bean.projectreplease.LiangdianAddBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.projectreplease.ProjectLiangdianSelectHttp;

import java.util.List;

public class ProjectLiangDianAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IResultHandler {

    private Context context;
    private List<LiangdianAddBean.Object> list;
    /**
     * Created lazily on the first tap and reused for later deletions.
     */
    private ProjectLiangdianSelectHttp projectLiangdianselectHttp;

    public ProjectLiangDianAddAdapter(Context context, List<LiangdianAddBean.Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_projectliangdianadd_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiangdianAddBean.Object item = list.get(position);
        Log.e("tag", "onBindViewHolder: item" + item);
        if (item.getDicValue() != null && !item.getDicValue().equals("")) {
            ((ViewHolder) holder).biaoqian.setText(item.getDicValue());
        }

        // 点击标签时删除该自定义亮点并从列表中移除
        ((ViewHolder) holder).biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectLiangdianselectHttp == null) {
                    // The hosting context is cast to IResultHandler to receive the reply, so it
                    // must implement that interface or the cast throws ClassCastException.
                    projectLiangdianselectHttp = new ProjectLiangdianSelectHttp((IResultHandler) context,
                            RequestCode.ProjectLiangdianSelectHttp);
                }
                Log.e("tag", "onClick: item.getDicCode(" + item.getDicCode());
                projectLiangdianselectHttp.setType("deleteUserDefined");
                projectLiangdianselectHttp.setUserDefinedId(item.getDicCode());
                projectLiangdianselectHttp.delete("content");
                // Removal is local and immediate, so the row disappears whatever the server reply
                // turns out to be.
                list.remove(position);
                // A full refresh rebinds the visible rows, so each new listener captures its row's
                // position after the shift.
                notifyDataSetChanged();
            }
        });
    }

    //设置数据
    public void setData(List<LiangdianAddBean.Object> list) {
        // Replaces the reference only; call notifyDataSetChanged afterwards for the rows to
        // change.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void handleResult(String data, String tag) {
        // Replies with any other tag are ignored.
        if (tag.equals(RequestCode.ProjectLiangdianSelectHttp)) {
            Log.e("tag", "handleResult: ProjectLiangdianSelectHttp" + data);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoqian;

        public ViewHolder(View view) {
            super(view);
            biaoqian = view.findViewById(R.id.liangdian_item_biaoqianadd);
        }
    }


}
