/*
 * Lists friend requests sent to the current user that are still pending, with pull-to-refresh and
 * load-more paging. The flag boo marks a reply as a first page, which replaces the list, or a
 * further page, which is appended. Tapping an item either opens the applicant's page or sends an
 * accept or reject. A successful action reloads the first page, so the handled request leaves the
 * list. Both requests report to handleResult, which tells them apart by tag.
 */
package com.mivovel.app.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.message.MessagePendingAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.message.MessagePendingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.MessageHaoyouQingqiuHttp;
import com.mivovel.app.http.request.message.MessagePendingHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理的好友申请:列表(v1/applyuser,分页),同意/拒绝(v1/friend)后重新加载。
 */
public class MessagePendingActivity extends BaseActivity implements IResultHandler {
    private static final String TAG = "MessagePendingActivity";
    /**
     * The list request's tag. In expression position this name means the string, while after new
     * it still names the request class.
     */
    private static final String MessagePendingHttp = "MessagePendingHttp";
    /**
     * friendApply:0 待处理,1 同意,2 拒绝(与适配器回调的 type 一致)
     */
    private static final String APPLY_PENDING = "0";
    private LinearLayout search_all_layout, search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    /**
     * boo is true for a first-page load and false for load more. isMoadMore turns true at the
     * first load more and stays true, after which setEnd no longer scrolls to the top.
     */
    private boolean boo, isMoadMore;
    private MessagePendingAdapter messagePendingAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DefaultLoadingFooter.State state;
    /**
     * Null until the first list reply. It is the same list the adapter shows, so item positions
     * index into it.
     */
    private List<MessagePendingBean.MessagePendingBeanList> returnData;
    private MessagePendingHttp messagePendingHttp;
    private MessageHaoyouQingqiuHttp messageHaoyouQingqiuHttp;
    private String userId = "";
    /**
     * The action last sent, "1" or "2", read when the reply arrives to choose the toast text.
     */
    private String friendApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_myzhiweirecord);
        // Read once; the list request and the accept or reject requests all use it as the current
        // user.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        setNavHeader("好友申请");
        initView();
        requestData();
        setRefresh();
    }

    private void initView() {
        search_all_layout = (LinearLayout) this.findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) this.findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) this.findViewById(R.id.search_empty);

        messagePendingAdapter = new MessagePendingAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(messagePendingAdapter);
        // One span in vertical orientation, giving a plain single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(manager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
        setOnitem();
    }

    /**
     * 第一页(发给我的、待处理的申请)
     */
    private void requestData() {
        // Set before the request so that the reply replaces the list rather than extending it.
        boo = true;
        if (messagePendingHttp == null) {
            messagePendingHttp = new MessagePendingHttp(this, MessagePendingHttp);
        }
        messagePendingHttp.setFriendId(userId);
        messagePendingHttp.setFriendApply(APPLY_PENDING);
        messagePendingHttp.requestFirst1("message");
    }

    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currView) {
                super.onLoadMore(currView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Once the footer shows TheEnd, no further page is requested until a refresh
                // resets it.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(MessagePendingActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the reply as a further page, so handleResult appends it to returnData.
                boo = false;
                messagePendingHttp.setFriendId(userId);
                messagePendingHttp.setFriendApply(APPLY_PENDING);
                messagePendingHttp.requestMore1("message");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // A refresh reloads from the first page, so a finished footer goes back to Normal
                // to allow load more again.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(MessagePendingActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    /**
     * type:0 打开申请人主页,1 同意,2 拒绝
     */
    public void setOnitem() {
        messagePendingAdapter.setOnItemClickListener(new MessagePendingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // position indexes returnData, which is the list given to the adapter in
                // handleResult.
                MessagePendingBean.MessagePendingBeanList item = returnData.get(position);
                if (type == 0) {
                    Intent intent = new Intent(MessagePendingActivity.this, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", item.getUserId());
                    startActivity(intent);
                } else {
                    // Type 1 or 2 is sent as the friendApply value, matching the codes listed on
                    // APPLY_PENDING.
                    handleApply(item.getUserId(), String.valueOf(type));
                }
            }
        });
    }

    /**
     * 同意/拒绝申请人 applyUserId 发给我的好友申请
     */
    private void handleApply(String applyUserId, String apply) {
        if (messageHaoyouQingqiuHttp == null) {
            messageHaoyouQingqiuHttp = new MessageHaoyouQingqiuHttp(this, RequestCode.messageHaoyouQingqiuHttp);
        }
        friendApply = apply;
        // The applicant goes in userId and the current user in friendId, the same friendId the
        // list request filters on.
        messageHaoyouQingqiuHttp.setUserId(applyUserId);
        messageHaoyouQingqiuHttp.setFriendId(userId);
        messageHaoyouQingqiuHttp.setFriendApply(apply);
        messageHaoyouQingqiuHttp.post("user");
    }

    @Override
    public void handleResult(String result, String mark) {
        if (RequestCode.messageHaoyouQingqiuHttp.equals(mark)) {
            BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (bean != null && "0000".equals(bean.getReturnCode())) {
                // Reloads the first page after success so the handled request drops off the
                // pending list.
                ToastUtils.getInstance(this).show("1".equals(friendApply) ? "已同意" : "已拒绝");
                requestData();
            } else if (bean != null && bean.getReturnMsg() != null) {
                // Failure shows the server's message when there is one, otherwise a generic retry
                // prompt.
                ToastUtils.getInstance(this).show(bean.getReturnMsg());
            } else {
                ToastUtils.getInstance(this).show("操作失败,请重试");
            }
            return;
        }
        if (!MessagePendingHttp.equals(mark)) {
            return;
        }
        // Every list reply ends the refresh spinner, whether it succeeds or not.
        search_recycleView.setOnRefreshComplete();
        MessagePendingBean bean = GsonUtils.jsonToBean(result, MessagePendingBean.class);
        if (bean != null && "0000".equals(bean.getReturnCode())) {
            search_empty.setVisibility(View.GONE);
            search_recycleView.setVisibility(View.VISIBLE);
            if (bean.getReturnData() != null && !bean.getReturnData().isEmpty()) {
                if (boo) {
                    returnData = bean.getReturnData();
                    // Fewer than 10 items on a first page means there is nothing more to load.
                    // Example: 7 pending requests set the footer to TheEnd, so scrolling down
                    // sends no further request.
                    if (returnData.size() < 10) {
                        setEnd();
                    }
                } else {
                    // A further page is appended to the same list the adapter holds.
                    returnData.addAll(bean.getReturnData());
                }
                messagePendingAdapter.setData(returnData);
                adapter.notifyDataSetChanged();
            } else if (boo) {
                // 最后一条处理完后列表为空
                returnData = new ArrayList<>();
                // A fresh empty list replaces the old one, so the adapter no longer shows requests
                // already handled.
                messagePendingAdapter.setData(returnData);
                adapter.notifyDataSetChanged();
                search_empty.setVisibility(View.VISIBLE);
                search_recycleView.setVisibility(View.GONE);
            } else {
                // An empty further page means all pages have been loaded.
                setEnd();
            }
        } else if (boo) {
            // A failed first load shows the empty view; a failed further page just ends paging.
            search_empty.setVisibility(View.VISIBLE);
            search_recycleView.setVisibility(View.GONE);
        } else {
            setEnd();
        }
    }

    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls back to the top only while no load more has happened, so a user who has paged
        // down keeps their place.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messagePendingHttp != null) {
            // Both request objects are released and cleared when the activity is destroyed.
            messagePendingHttp.destroyHttp();
            messagePendingHttp = null;
        }
        if (messageHaoyouQingqiuHttp != null) {
            messageHaoyouQingqiuHttp.destroyHttp();
            messageHaoyouQingqiuHttp = null;
        }
    }
}
