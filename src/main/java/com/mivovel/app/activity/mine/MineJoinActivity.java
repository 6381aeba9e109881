/*
 * Shows a paged list of the activities the current user has joined, using a RecyclerView inside a
 * pull-to-refresh view. onCreate sets up the adapter chain, asks for the first page, and then
 * attaches the scroll and refresh listeners. The first page comes from requestData, both on start
 * and on pull-down, and later pages come from the scroll listener; every reply arrives in
 * handleResult. The boo flag tells handleResult whether to replace recordsList or extend it, and
 * the footer state decides whether more pages may be requested. Tapping a row opens that
 * activity's detail screen.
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
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.adapter.mine.MineJoinAdapter;
import com.mivovel.app.bean.mine.MineJoinBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyJoinHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class MineJoinActivity extends BaseActivity implements IResultHandler {


    private View rootView;
    private LinearLayout search_all_layout;

    private PullToRefreshRecyclerView search_recycleView;
    private MineJoinAdapter groupAdapter;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Set on the first load-more and never cleared here; once it is true, setEnd no longer scrolls
     * back to the top.
     */
    private boolean isMoadMore;//是否是加载更多

    private LinearLayout search_empty;//搜不到数据的情况

    private MineJoinBean groupHuodongBean;//请求bean

    /**
     * The list from the first page is kept and later pages are appended to it. The click listener
     * reads it at tap time, so it sees appended rows.
     */
    private List<MineJoinBean.MineJoinObj.MineJoinBeanList> recordsList;//列表数据源

    private DefaultLoadingFooter.State state;

    private MyJoinHttp myJoinHttp;
    /**
     * True while the pending reply is a first page (from start or refresh), and false for a
     * load-more reply.
     */
    private boolean boo;

    private DialogLoading loading;//加载动画
    private MainActivity activity;


    private String searchContent = "";

    private String userId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visit);
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        setNavHeader("我参与的");
        //获取控件
        search_all_layout = (LinearLayout) findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) findViewById(R.id.search_empty);
        initView();
        requestData();
        setRefresh();

    }

    public void initView() {
        groupAdapter = new MineJoinAdapter();
        // The item adapter is wrapped so that the footer showing the loading and end states can
        // sit below the list.
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(staggeredGridLayoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        // boo is set before sending so that handleResult treats the reply as a first page and
        // replaces the list.
        boo = true;
        if (myJoinHttp == null) {
            myJoinHttp = new MyJoinHttp(this, RequestCode.MyJoinHttp);
        }
        myJoinHttp.setId(userId);
        myJoinHttp.setType("joinActivity");
        myJoinHttp.requestFirst1("user");
    }


    /**
     * 监听
     */
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // At TheEnd no more requests are sent; a pull-down refresh resets this state.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(MineJoinActivity.this, search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Setting boo to false makes handleResult append the next page instead of
                // replacing the list.
                boo = false;
                myJoinHttp.requestMore1("user");
            }
        });
        //下拉刷新
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // An end footer is reset to Normal so that scrolling can load more pages again
                // after the list is reloaded.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(MineJoinActivity.this, search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }
                requestData();//请求数据
            }
        });
    }

    @Override
    public void handleResult(String result, String extra) {
        Log.e("aaa", "全部 0-0-0-0-0SearchHuodongHttp" + result);
        if (result != null) {
            // The refresh spinner is stopped for every non-null reply, before parsing.
            search_recycleView.setOnRefreshComplete();
            groupHuodongBean = GsonUtils.jsonToBean(result, MineJoinBean.class);//数据json转bean
            if (groupHuodongBean != null && groupHuodongBean.getReturnCode().equals("0000")) {//请求成功
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupHuodongBean.getReturnObj().getRecords() != null && !groupHuodongBean.getReturnObj().getRecords().isEmpty()) {//有数据

                    if (boo) {
                        recordsList = groupHuodongBean.getReturnObj().getRecords();
                        // A first page with fewer than 10 records means there are no more pages.
                        // For example, 7 records set the footer to TheEnd and block further loads.
                        // Later pages are not checked by size.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // The later page is appended to the same list the adapter already holds.
                        recordsList.addAll(groupHuodongBean.getReturnObj().getRecords());
                    }

                    groupAdapter.setData(recordsList);

                    adapter.notifyDataSetChanged();
                } else {//请求数据的,没有数据时
                    // With no records, a first page shows the empty view, while a load-more marks
                    // the end of the list.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {//没有数据
                // A failed reply or unparsable JSON is handled the same way as an empty one.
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
            // A null result from a load-more resets the footer to Normal so that the next scroll
            // can retry.
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        // The item click listener is registered again after every reply.
        setOnitem();
        if (loading != null) {
            loading.dismiss();
        }

    }

    /**
     * 加载底
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only while no load-more has happened, which is the case when the
        // first page itself was short.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * 条目点击跳转活动详情
     */
    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new MineJoinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MineJoinActivity.this, HuodongXinxiActivity.class);
                // The position indexes recordsList, and the activity id is passed under the key
                // jobId.
                intent.putExtra("jobId", recordsList.get(position).getActivityId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HTTP object is destroyed and its reference cleared, and a dialog that is still
        // showing is dismissed so it does not outlive the activity's window.
        if (myJoinHttp != null) {
            myJoinHttp.destroyHttp();
            myJoinHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
