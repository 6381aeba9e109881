/*
 * Shows the user's recent visitors in a one-column pull-to-refresh list that loads more entries as
 * it scrolls. requestData sends the first-page request and sets boo to true; scrolling to the end
 * sends requestMore1 and sets boo to false; handleResult reads boo to decide whether a reply
 * replaces jingyingList or is appended to it. A first page shorter than 10 entries, or an empty or
 * failed later page, switches the footer to TheEnd. That stops further load-more requests until a
 * pull-to-refresh resets the footer to Normal. Tapping an item opens UserFriendPageActivity with
 * that visitor's user id, and onDestroy releases the request object and the loading dialog.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.adapter.mine.RecentVisitAdapter;
import com.mivovel.app.bean.mine.RecentVisitBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.RecentVisitHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class RecentVisitActivity extends BaseActivity implements IResultHandler {

    private PullToRefreshRecyclerView search_recycleView;//recycleView
    /**
     * handleResult reads this flag to decide whether a reply replaces the list or extends it.
     */
    private boolean boo;//true 目前是刷新 false 目前是加载
    private RecentVisitAdapter searchGroupJingyingAdapter;
    /**
     * The list handed to the inner adapter and also used for click lookups, so adapter positions
     * and list indexes match.
     */
    private List<RecentVisitBean.RecentVisitObj.RecentVisitList> jingyingList;
    private DefaultLoadingFooter.State state;//底部加载状态
    private LinearLayout search_empty;//空列表

    private static final String TAG = "SearchJingYingFragment";
    private String hangye;//行业
    /**
     * Set on the first load-more and not reset in this class; setEnd scrolls to the top only while
     * it is still false.
     */
    private boolean isMoadMore;
    /**
     * Created lazily in requestData; the same object serves both the first-page and the next-page
     * calls.
     */
    private RecentVisitHttp recentVisitHttp;
    private DialogLoading loading;
    private String searchContent = "";
    private String city = "";
    private String userId = "";

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private LinearLayout search_all_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visit);

        setNavHeader("最近来访");

        // Read once at creation and sent with every request.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);

        initView();
        requestData();
        setRefresh();//上拉下拉

    }

    /**
     * recycleView 布局设置
     */
    public void initView() {

        searchGroupJingyingAdapter = new RecentVisitAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(searchGroupJingyingAdapter);
        // A span count of 1 makes the staggered grid a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        // The view gets the header/footer wrapper while data goes to the inner adapter, so
        // refreshes are notified on the wrapper.
        search_recycleView.setAdapter(adapter);
    }

    /**
     * 请求获取接口信息
     */
    public void requestData() {
        // Set before the request so the reply is handled as a fresh first page.
        boo = true;
        if (recentVisitHttp == null) {
            recentVisitHttp = new RecentVisitHttp(this, RequestCode.RecentVisitHttp);
        }
        recentVisitHttp.setId(userId);
        recentVisitHttp.setType("queryVistor");
        recentVisitHttp.requestFirst1("user");
    }


    /**
     * 设置 上拉加载 或 下拉刷新
     */
    public void setRefresh() {
        /**
         * 滚动监听
         */
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The footer state decides whether to skip, mark Loading, or just send.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // After setEnd the footer is TheEnd, so scrolling sends nothing until a refresh
                // resets it.
                if (state == DefaultLoadingFooter.State.TheEnd) {//没有数据
                    return;
                }

                if (state == DefaultLoadingFooter.State.Normal) {//正常
                    RecyclerViewStateUtils.setFooterViewState(RecentVisitActivity.this, search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }

                recentVisitHttp.setId(userId);
                recentVisitHttp.setType("queryVistor");
                recentVisitHttp.requestMore1("user");

                // Marks the pending reply as a next page so handleResult appends it.
                boo = false;
            }
        });

        /**
         * 下拉刷新
         */
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Without this reset, load-more would stay blocked after a refresh.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(RecentVisitActivity.this, search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    /**
     * 接口返回的数据 处理
     *
     * @param result
     * @param requestCode
     */
    @Override
    public void handleResult(String result, String requestCode) {
        // A null result skips all list handling but stops the spinner and frees a loading footer;
        // the loading dialog is still closed and the item listener reset.
        if (result != null) {
            Log.e(TAG, "handleResult: RecentVisit" + result);
            // Stops the pull-to-refresh spinner for any non-null reply, successful or not.
            search_recycleView.setOnRefreshComplete();
            RecentVisitBean recentVisitBean = GsonUtils.jsonToBean(result, RecentVisitBean.class);

            if (recentVisitBean != null && recentVisitBean.getReturnCode().equals("0000")) {

                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (recentVisitBean.getReturnObj().getRecords() != null && !recentVisitBean.getReturnObj().getRecords().isEmpty()) {
                    if (boo) {//刷新
                        jingyingList = recentVisitBean.getReturnObj().getRecords();
                        // Only a first page is checked for size: for example, 7 records end paging
                        // at once, while exactly 10 leave load-more enabled; later pages end only
                        // when one comes back empty.
                        if (jingyingList.size() < 10) {//少于10条为最后一页
                            setEnd();
                        }
                    } else {//更多
                        // Appending relies on jingyingList having been filled by an earlier
                        // first-page reply with records.
                        jingyingList.addAll(recentVisitBean.getReturnObj().getRecords());
                    }
                    searchGroupJingyingAdapter.setData(jingyingList);
                    adapter.notifyDataSetChanged();
                } else {//无数据
                    // An empty first page swaps in the empty view; an empty later page keeps the
                    // shown list and marks the end.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // A failed or unparsable reply is handled the same way as an empty one.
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
                RecyclerViewStateUtils.setFooterViewState(RecentVisitActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // The click listener is set again after every reply; it reads jingyingList when a tap
        // happens, so taps follow the current list.
        setOnitem();
    }

    /**
     * 点击item
     */
    public void setOnitem() {
        searchGroupJingyingAdapter.setOnItemClickListener(new RecentVisitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "onItemClick: setOnitem" + position);

                Intent intent = new Intent(RecentVisitActivity.this, UserFriendPageActivity.class);
                // The tapped position indexes jingyingList, the same list last given to the
                // adapter.
                intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                startActivity(intent);

            }
        });
    }

    /**
     * 加载完全部数据
     */
    public void setEnd() {
        // Stops the refresh spinner and shows the end footer, which onLoadMore checks before
        // sending a request.
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(
                RecentVisitActivity.this, search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);

        if (!isMoadMore) {
            // Scrolls back to the top only before any load-more has happened, since isMoadMore is
            // never cleared.
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object and nulls it so this page holds no reference to it after
        // destruction.
        if (recentVisitHttp != null) {
            recentVisitHttp.destroyHttp();
            recentVisitHttp = null;
        }

        if (loading != null) {
            // Dismisses the dialog only if it is showing, then drops the reference.
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
