/*
 * Lists all comments about the user whose id arrives in the "userId" extra, as a paged
 * pull-to-refresh list. requestData asks CommentHttp for the first page and sets isFirstPage.
 * Scrolling to the bottom asks for the next page and clears that flag. handleResult then replaces
 * or extends returnData based on the flag, and switches between the list and the empty view. The
 * footer state controls paging: TheEnd stops load-more until a pull-to-refresh resets it. Tapping
 * a row opens the commenter's page, looked up in the same returnData list.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.adapter.mine.CommentAdapter;
import com.mivovel.app.bean.mine.CommentBean;
import com.mivovel.app.bean.mine.RecentVisitBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.request.mine.CommentHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class CommentActivity extends BaseActivity implements IResultHandler {
    private String searchContent = "";
    private String city = "";
    private PullToRefreshRecyclerView search_recycleView;
    private DialogLoading loading;// 加载提示Dialog
    private CommentAdapter commentAdapter;
    private List<RecentVisitBean.RecentVisitObj.RecentVisitList> jingyingList;
    private LinearLayout search_all_layout;
    private LinearLayout search_empty;
    private boolean isFirstPage;
    private DefaultLoadingFooter.State state;
    private boolean isMoadMore;
    private String hangye;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    private static final String TAG = "SearchJingYingFragment";

    private CommentHttp commentHttp;
    private String userId = "";
    private List<CommentBean.CommentBeanList> returnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visit);
        setNavHeader("全部评论");
        // Read once and reused for every page request.
        userId = getIntent().getStringExtra("userId");
        Log.e(TAG, "onCreate: userId" + userId);
        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);
        initView();
        requestData();
        setRefresh();
    }

    public void initView() {
        commentAdapter = new CommentAdapter();
        // The wrapper adds header and footer rows around the comment adapter. The footer's state
        // is what drives paging below.
        adapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        isFirstPage = true;
        if (commentHttp == null) {
            // Built with an empty request code. handleResult never looks at the code, so every
            // reply is treated as a comment page.
            commentHttp = new CommentHttp(this, "");
        }
        commentHttp.setUserId(userId);
        // This is the first-page call; the scroll listener uses requestMore1 for the following
        // pages.
        commentHttp.requestFirst1("user");
    }

    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Once the end has been reached, further scrolling sends nothing.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                // Only a Normal footer is switched to Loading, but the request below goes out in
                // any state other than TheEnd.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(CommentActivity.this,
                            search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    // Once set, this flag stays true for the life of the screen, so setEnd stops
                    // scrolling back to the top after any load-more.
                    isMoadMore = true;
                }
                commentHttp.setUserId(userId);
                commentHttp.requestMore1("user");
                // Cleared after the request is sent, so its reply is appended rather than
                // replacing the list.
                isFirstPage = false;
            }
        });

        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Clears the end marker so that paging works again on the refreshed list.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(CommentActivity.this,
                            search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String result, String requestCode) {
        if (result != null) {
            Log.e(TAG, "handleResult: RecentVisit111" + result);
            // Stops the refresh spinner for every non-null reply, whatever its content.
            search_recycleView.setOnRefreshComplete();
            CommentBean commentBean = GsonUtils.jsonToBean(result, CommentBean.class);
            if (commentBean != null && commentBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE); // 暂无数据
                search_recycleView.setVisibility(View.VISIBLE);
                if (commentBean.getReturnData() != null && !commentBean.getReturnData().isEmpty()) {
                    if (isFirstPage) {
                        returnData = commentBean.getReturnData();
                        // A first page with fewer than 10 items is taken as the whole list, and
                        // the footer goes straight to TheEnd. For example, 7 comments end paging
                        // at once, while exactly 10 leave load-more on until a later empty page
                        // ends it.
                        if (returnData.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appends to the list kept from the first page. This list is the one both
                        // the adapter and the click handler index.
                        returnData.addAll(commentBean.getReturnData());
                    }
                    commentAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view; an empty later page just means
                    // there are no more pages.
                    if (isFirstPage) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // A reply that cannot be parsed, or whose code is not "0000", is handled like an
                // empty page.
                if (isFirstPage) {
                    search_empty.setVisibility(View.VISIBLE); // 暂无数据
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        } else {
            search_recycleView.setOnRefreshComplete();
            // When there is no reply, a failed next-page load puts the footer back to Normal so
            // that scrolling can retry. A failed first page leaves the current view unchanged.
            if (!isFirstPage) {
                RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // Registered after every reply, so rows shown from any page respond to taps.
        setOnitem();
    }

    public void setOnitem() {
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                Intent it = new Intent(CommentActivity.this, UserFriendPageActivity.class);
                // The position is used directly as an index into returnData, the same list that
                // was handed to the adapter.
                it.putExtra("USER_ID", returnData.get(position).getUserId());
                startActivity(it);
            }
        });
    }

    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            // Runs only before any load-more has happened: it jumps back to the top of the list,
            // as after a refresh that ends paging.
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request helper and clears the field, so a later requestData would build a
        // new one.
        if (commentHttp != null) {
            commentHttp.destroyHttp();
            commentHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
