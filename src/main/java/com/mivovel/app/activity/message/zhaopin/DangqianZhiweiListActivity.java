/*
 * Lists the applications for one job, identified by the "jobId" intent extra, in a list with
 * pull-to-refresh and endless scrolling, and opens the applicant's user page when a row is tapped.
 * onCreate builds the list, sends the first-page request through DangqinaZhiweiListHttp and then
 * attaches the scroll and refresh listeners. handleResult parses only responses that carry the
 * DangqinaZhiweiListHttp request code. It uses boo2, set by the latest request, to replace or
 * extend jingyingList, to show the empty view, or to set the footer to TheEnd.
 */
package com.mivovel.app.activity.message.zhaopin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.search.SearchGroupJingyingAdapter;
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.DangqinaZhiweiListHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * description: 当前职位的应聘记录
 */

public class DangqianZhiweiListActivity extends BaseActivity implements IResultHandler, View.OnClickListener {
    private LinearLayout search_all_layout;
    private PullToRefreshRecyclerView search_recycleView;
    private TextView fabu, title, back;
    private LinearLayout search_empty;

    private SearchGroupJingyingAdapter searchGroupJingyingAdapter;
    private GroupJingyingBean bean; // 精英的职位接受实体
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DefaultLoadingFooter.State state; // 上拉加载的状态
    /**
     * Footer state read by the load-more listener; the refresh listener stores its own reading in
     * state.
     */
    private DefaultLoadingFooter.State state2;

    private boolean isMoadMore2; // 是否是上拉加载操作

    /**
     * Replaced on a first-page success and extended on a load-more success. The click listener
     * reads it by position to find the applicant's user id.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList; // 精英
    private HeaderAndFooterRecyclerViewAdapter adapter2;
    private DangqinaZhiweiListHttp dangqinaZhiweiListHttp;

    private String jobId = "";
    /**
     * True after requestData and false after a load-more request, so handleResult can tell a first
     * page from a later one.
     */
    private boolean boo2;
    private boolean isMoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_myzhiweirecord);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // The job id is stored once and sent with every request. getStringExtra returns null when
        // the extra is absent.
        jobId = getIntent().getStringExtra("jobId");
        setNavHeader("应聘记录");
        initView();
        // requestData must run before setRefresh2, because it creates dangqinaZhiweiListHttp, and
        // the load-more listener uses that helper without a null check.
        requestData();

        setRefresh2();

    }

    private void initView() {
        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);


        searchGroupJingyingAdapter = new SearchGroupJingyingAdapter();
        adapter2 = new HeaderAndFooterRecyclerViewAdapter(searchGroupJingyingAdapter);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(staggeredGridLayoutManager);
        search_recycleView.setVisibility(View.VISIBLE);

        search_recycleView.setAdapter(adapter2);
    }

    /**
     * Starts a first-page load, and is also used by pull-to-refresh. It creates the HTTP helper
     * only once and sets the job id again before each request.
     */
    private void requestData() {
        boo2 = true;
        if (dangqinaZhiweiListHttp == null) {
            dangqinaZhiweiListHttp = new DangqinaZhiweiListHttp(DangqianZhiweiListActivity.this, RequestCode.DangqinaZhiweiListHttp);
        }
        dangqinaZhiweiListHttp.setJobId(jobId);
        dangqinaZhiweiListHttp.requestFirst1("content");
    }

    public void setRefresh2() {
        // 加载更多
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                // When the footer is at TheEnd, no request is sent. A Normal footer is switched to
                // Loading, and any other state still goes on to request the next page.
                state2 = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());

                if (state2 == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                if (state2 == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(DangqianZhiweiListActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore2) {
                    isMoadMore2 = true;
                }

                // Clearing boo2 makes handleResult append the returned rows to jingyingList.
                boo2 = false;
                dangqinaZhiweiListHttp.setJobId(jobId);
                dangqinaZhiweiListHttp.requestMore1("search");
            }
        });

        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Resetting a TheEnd footer to Normal lets load-more fire again after the reloaded
                // first page.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(DangqianZhiweiListActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String object, String requesCode) {

        // Responses with any other request code skip parsing and go straight to setOnitem.
        if (requesCode.equals(RequestCode.DangqinaZhiweiListHttp)) {
            search_recycleView.setOnRefreshComplete();
            bean = GsonUtils.jsonToBean(object, GroupJingyingBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);
                    if (bean.getReturnData() == null || bean.getReturnData().isEmpty()) {
                        if (boo2) {
                            search_empty.setVisibility(View.VISIBLE);
                            search_recycleView.setVisibility(View.GONE);
                        } else {
                            search_empty.setVisibility(View.GONE);
                            setEnd2();
                        }

                    } else {
                        if (boo2) {
                            jingyingList = bean.getReturnData();
                            // A first page with fewer than 10 rows is treated as the last page.
                            // For example, 6 applicants sets the footer to TheEnd, so scrolling
                            // down sends no further requests.
                            if (jingyingList.size() < 10) {
                                setEnd2();
                            }
                        } else {
                            jingyingList.addAll(bean.getReturnData());
                        }

                        searchGroupJingyingAdapter.setData(jingyingList);
                        adapter2.notifyDataSetChanged();
                    }
            } else {
                    // When parsing fails or the return code is not "0000", a first-page request
                    // shows the empty view, while a load-more request only closes the footer.
                    if (boo2) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd2();
                    }
            }
        }
        // The listener is registered again after every response and reads jingyingList at the
        // moment of the tap.
        setOnitem();
    }

    //点击的事件
    public void setOnitem() {
        searchGroupJingyingAdapter.setOnItemClickListener(new SearchGroupJingyingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DangqianZhiweiListActivity.this,
                        UserFriendPageActivity.class);
                intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * Stops the refresh spinner and sets the footer to TheEnd. It scrolls back to the first row
     * only before any load-more has happened.
     */
    public void setEnd2() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(DangqianZhiweiListActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore2) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header back image is handled, and it closes the screen; all other view ids are
        // ignored.
        switch (v.getId()) {
            case R.id.view_header_back_Img: {
                finish();
                break;
            }
        }
    }
}
