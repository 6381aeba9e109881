/*
 * Lists the people a given user has interacted with in a pull-to-refresh, load-more list, and
 * opens a person's page on tap. onCreate reads "userId", builds the list, requests the first page
 * and installs the refresh and load-more listeners. requestData and the load-more listener share
 * one InteractiveHttp and set boo, which handleResult reads to choose between replacing returnData
 * and appending to it. handleResult also drives the footer state and the empty layout, and
 * registers the item click listener after each reply.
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
import com.mivovel.app.adapter.mine.InteractiveAdapter;
import com.mivovel.app.bean.mine.InteractiveBean;
import com.mivovel.app.bean.mine.RecentVisitBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.InteractiveHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * 好友互动
 */
public class InteractiveActivity extends BaseActivity implements IResultHandler {
    private LinearLayout search_all_layout;
    private InteractiveHttp interactiveHttp;
    private String searchContent = ""; //搜索的内容
    private String hangye;           //行业
    private String city = "";          //城市
    private String userId = "";         //用户ID
    private InteractiveAdapter interactiveAdapter;
    private PullToRefreshRecyclerView search_recycleView;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private LinearLayout search_empty;  //数据为空的布局
    /**
     * The list handed to the adapter; load-more replies are appended to it in place.
     */
    private List<InteractiveBean.InteractiveBeanList> returnData;
    private List<RecentVisitBean.RecentVisitObj.RecentVisitList> jingyingList;
    private static final String TAG = "SearchJingYingFragment";
    private DefaultLoadingFooter.State state;
    private DialogLoading loading;
    /**
     * True while the latest request is a first page or refresh, false after a load-more.
     */
    private boolean boo;
    /**
     * Becomes true on the first load-more and is never reset here, so setEnd scrolls to the top
     * only before any load-more.
     */
    private boolean isMoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visit);
        setNavHeader("好友互动");
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        Log.e(TAG, "onCreate: " + userId);
        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);
        initView();
        requestData();
        setRefresh();      //下拉刷新
    }

    /**
     * 初始化
     */
    public void initView() {
        interactiveAdapter = new InteractiveAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(interactiveAdapter);
        // A single-column staggered grid, which lays the items out as a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(manager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    /**
     * 网络请求
     */
    public void requestData() {
        boo = true;
        // The request object is created once and reused by load-more, so requestData must run
        // before any onLoadMore; onCreate calls it before setRefresh.
        if (interactiveHttp == null) {
            interactiveHttp = new InteractiveHttp(this, RequestCode.RecentVisitHttp);
        }
        interactiveHttp.setUserId(userId);            //用户的userID
        interactiveHttp.requestFirst1("user");
    }

    /**
     * 上拉加载下拉刷新
     */
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View footer) {
                super.onLoadMore(footer);
                // A TheEnd footer means the last page was already seen, so no request is sent. A
                // Normal footer is switched to Loading while the request runs.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(InteractiveActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                interactiveHttp.setUserId(userId);
                interactiveHttp.requestMore1("user");
                // Clearing boo makes handleResult append the reply rather than replace the list.
                boo = false;
            }
        });

        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Refreshing resets a TheEnd footer to Normal so load-more works again after the
                // first page reloads.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(InteractiveActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }


    @Override
    public void handleResult(String result, String info) {
        // A null result counts as a failed request: only the refresh spinner is stopped, and after
        // a load-more the footer goes back to Normal so the user can retry.
        if (result != null) {
            Log.e(TAG, "handleResult: RecentVisit" + result);
            search_recycleView.setOnRefreshComplete();
            InteractiveBean interactiveBean = GsonUtils.jsonToBean(result, InteractiveBean.class);
            if (interactiveBean != null && interactiveBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (interactiveBean.getReturnData() != null && !interactiveBean.getReturnData().isEmpty()) {
                    if (boo) {
                        returnData = interactiveBean.getReturnData();
                        // A first page of fewer than 10 items is taken as the whole list. For
                        // example, 7 items replace returnData and the footer goes straight to
                        // TheEnd, while 10 items leave the footer for load-more.
                        if (returnData.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // For example, 10 shown items plus a page of 4 gives 14, all passed back
                        // to the adapter below.
                        returnData.addAll(interactiveBean.getReturnData());
                    }
                    interactiveAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty layout. An empty load-more reply means
                    // nothing is left, so the footer is set to TheEnd.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // A reply that fails to parse or has a code other than "0000" is handled the same
                // way as an empty list.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        } else {
            search_recycleView.setOnRefreshComplete();
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // The click listener is set only here, after a reply, so this class handles no taps until
        // the first reply arrives.
        setOnitem();
    }

    public void setOnitem() {
        interactiveAdapter.setOnItemClickListener(new InteractiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                Intent intent = new Intent(InteractiveActivity.this, UserFriendPageActivity.class);
                // Positions index returnData, the list the adapter shows; the id is the person met.
                intent.putExtra("USER_ID", returnData.get(position).getInteractRecordUserId());
                startActivity(intent);
            }
        });
    }
    /**
     * 数据已全部加载，底部显示到底状态
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Before any load-more has happened, reaching the end scrolls the list back to the first
        // item.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared request object and clears the field; the dialog is closed only if it
        // is showing.
        if (interactiveHttp != null) {
            interactiveHttp.destroyHttp();
            interactiveHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
