/*
 * Shows the signed-in user's saved job postings in a list with pull-to-refresh and endless
 * scrolling, and opens a job's detail screen when a row is tapped. onCreate shows a loading
 * dialog, reads the user id, builds the list, sends the first-page request through MyFavoriteHttp
 * and then attaches the scroll and refresh listeners. Responses arrive in handleResult, which uses
 * the boo flag set by the latest request to decide whether a page replaces returnData or is
 * appended to it. It also switches between the list and the empty view and moves the list footer
 * between Normal, Loading and TheEnd.
 */
package com.mivovel.app.activity.message.qiuzhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.adapter.home.search.SearchGroupZhiweiAdapter;
import com.mivovel.app.bean.message.MessageZhiWeiShouCangBean;
import com.mivovel.app.bean.search.GroupZhiweiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyFavoriteHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * description:我收藏的职位
 */

public class MyZhiWeiShouCangActivity extends BaseActivity implements IResultHandler, View.OnClickListener {
    private static final String TAG = "MyZhiWeiShouCangActivit";

    private LinearLayout search_all_layout;
    private PullToRefreshRecyclerView search_recycleView;
    private LinearLayout search_empty;
    private DefaultLoadingFooter.State state; // 上拉加载的状态

    private GroupZhiweiBean groupZhiweiBean;

    private boolean isMoadMore; // 是否是上拉加载操作

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private SearchGroupZhiweiAdapter groupAdapter;

    /**
     * Holds the rows currently shown: a first-page response replaces it and a load-more response
     * appends to it. It is passed to groupAdapter.setData after each change, and the click
     * listener reads it by position.
     */
    private List<GroupZhiweiBean.GroupZhiweiBeanList> returnData; // 全部
    private MyFavoriteHttp myFavoriteHttp;
    private DialogLoading loading;

    /**
     * Read once in onCreate from SpUtils and sent as the client id on every first-page and
     * load-more request.
     */
    private String userId = "";
    private String searchContent = ""; // 搜索的内容
    /**
     * Set to true by requestData and to false by onLoadMore, so handleResult knows whether the
     * response it receives belongs to the first page or to a later one.
     */
    private boolean boo; // 请求第一页 和更多
    private MessageZhiWeiShouCangBean ZhiWeiShouCangBean;
    private List<MessageZhiWeiShouCangBean.Object.MessageZhiweiShoucangList> messageZhiweiShoucangLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, so these two
        // lines must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_myzhiweirecord);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        loading = new DialogLoading(MyZhiWeiShouCangActivity.this);
        // The dialog stays up until the first response reaches handleResult, which dismisses it.
        loading.showloading();
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

        setNavHeader("我收藏的职位");
        initView();
        // requestData must run before setRefresh, because it creates myFavoriteHttp, and
        // onLoadMore uses that helper without a null check.
        requestData();
        setRefresh();


    }

    private void initView() {
        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);

        groupAdapter = new SearchGroupZhiweiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // A staggered grid with a single vertical span lays the rows out as a plain one-column
        // list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(staggeredGridLayoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    /**
     * Starts a first-page load, and is also used by pull-to-refresh. It creates the HTTP helper
     * only once and reuses it afterwards, and it sets the endpoint path and client id again before
     * each request.
     */
    public void requestData() {
        boo = true;
        if (myFavoriteHttp == null) {
            myFavoriteHttp = new MyFavoriteHttp(MyZhiWeiShouCangActivity.this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionJobs");
        myFavoriteHttp.setClientId(userId);
        myFavoriteHttp.requestFirst1("search");
    }

    public void setRefresh() {
        // 加载更多
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                // The footer state decides whether to fetch: TheEnd means the last page was
                // already reached, so no request is sent. Normal is switched to Loading, and any
                // other state still sends the request.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());

                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(MyZhiWeiShouCangActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    // Once set, this flag stays true, so setEnd no longer scrolls the list to the
                    // top after the first load-more.
                    isMoadMore = true;
                }

                // Clearing boo makes handleResult append this page to returnData instead of
                // replacing it.
                boo = false;
                myFavoriteHttp.putDomain("v1/collectionJobs");
                myFavoriteHttp.setClientId(userId);
                myFavoriteHttp.requestMore1("search");
            }
        });

        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A footer left at TheEnd would block onLoadMore, so a refresh resets it to Normal
                // before reloading the first page.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(MyZhiWeiShouCangActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    /**
     * A response counts as a success only when it parses to a GroupZhiweiBean whose return code is
     * "0000". Example: a first page of 10 rows replaces returnData and, since 10 is not below 10,
     * leaves the footer open. A load-more that returns 4 rows grows the list to 14, and a later
     * empty page sets the footer to TheEnd.
     */
    @Override
    public void handleResult(String object, String RequestCode) {

        Log.e("aaa", "全部 0-0-0-0-0SearchZhiweiHttp" + object);

        // A null response stops the pull-to-refresh spinner and sets a loading footer back to
        // Normal; the list is left unchanged.
        if (object != null) {

            search_recycleView.setOnRefreshComplete();
            groupZhiweiBean = GsonUtils.jsonToBean(object, GroupZhiweiBean.class);
            if (groupZhiweiBean != null && groupZhiweiBean.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);

                    /**
                     * 返回数据为空时：第一页显示空布局，加载更多则显示已到底；
                     * 第一页不足10条时显示已到底
                     */
                    if (groupZhiweiBean.getReturnData() == null || groupZhiweiBean.getReturnData().isEmpty()) {
                        if (boo) {
                            search_empty.setVisibility(View.VISIBLE);
                            search_recycleView.setVisibility(View.GONE);
                        } else {
                            search_empty.setVisibility(View.GONE);
                            setEnd();
                        }

                    } else {
                        if (boo) {
                            returnData = groupZhiweiBean.getReturnData();
                            if (returnData.size() < 10) {
                                setEnd();
                            }
                        } else {
                            returnData.addAll(groupZhiweiBean.getReturnData());
                        }
                        groupAdapter.setData(returnData);
                        adapter.notifyDataSetChanged();
                    }
            } else {
                    // When parsing fails or the return code is not "0000", a first-page request
                    // shows the empty view, while a load-more request only marks the footer as
                    // TheEnd.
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
                RecyclerViewStateUtils.setFooterViewState(MyZhiWeiShouCangActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        // The click listener is registered again after every response, including failures. It
        // reads returnData at the moment of the tap, so it always sees the current rows.
        setOnitem();
        // The dialog is dismissed after every response, whether it succeeded or failed.
        if (loading != null) {
            loading.dismiss();
        }

    }

    //点击的事件
    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new SearchGroupZhiweiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyZhiWeiShouCangActivity.this, ZhiweiXinxiActivity.class);
                intent.putExtra("jobId", returnData.get(position).getJobId());
                startActivity(intent);
            }
        });
    }

    /**
     * Stops the refresh spinner and sets the footer to TheEnd. It scrolls back to the first row
     * only while no load-more has happened yet, so a short first page is shown from its top.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(MyZhiWeiShouCangActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header back image is handled, and it closes the screen; clicks on any other
        // view id are ignored.
        switch (v.getId()) {
            case R.id.view_header_back_Img: {
                finish();
                break;
            }
        }
    }
}
