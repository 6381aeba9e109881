/*
 * Shows the signed-in user's records from MessageZhiweiJiluHttp as a paged, pull-to-refresh list
 * and opens ZhiweiXinxiActivity with the tapped row's job id. requestData asks for a first page
 * with boo2 set to true, and the scroll listener asks for the next page with boo2 set to false.
 * handleResult uses that flag to replace or extend messageZhiweiZhaopinList. setEnd2 sets the
 * footer to TheEnd when a first page has fewer than 10 rows or a later page is empty, which stops
 * further loads. A pull-to-refresh resets the footer to Normal before reloading.
 */
package com.mivovel.app.activity.message.qiuzhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.adapter.message.PositionListZhaopinAdapter;
import com.mivovel.app.bean.message.MessageZhiWeiZhaopinListBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.MessageZhiweiJiluHttp;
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
 * @describe 消息中我的投递记录详情
 *
 */
public class MyZhiWeiRecordingActivity extends BaseActivity implements IResultHandler, View.OnClickListener{
    private static final String TAG = "MyZhiWeiRecordingActivi";
    private LinearLayout search_all_layout,search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    private String userId;
    /**
     * boo2 marks whether the pending request is a first page; isMoadMore2 becomes true at the
     * first load-more and is never reset here.
     */
    private boolean isMoadMore,boo,isMoadMore2,boo2;
    private HeaderAndFooterRecyclerViewAdapter adapter,adapter2;
    private DefaultLoadingFooter.State state,state2;
    private MessageZhiWeiZhaopinListBean messageZhiWeiZhaopinListBean;
    private MessageZhiweiJiluHttp messageZhiweiJiluHttp;
    /**
     * Holds every row shown so far; after a first page it is the same list object the response
     * bean returned.
     */
    private List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> messageZhiweiZhaopinList;
    private PositionListZhaopinAdapter positionListZhaopinAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_myzhiweirecord);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        setNavHeader("我的投递记录");
        initView();
        requestData();
        setRefresh2();
    }
    private void initView(){
        search_all_layout = (LinearLayout) this.findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) this.findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) this.findViewById(R.id.search_empty);

        positionListZhaopinAdapter=new PositionListZhaopinAdapter();
        // Only adapter2 is created and attached; notifications go to this wrapper.
        adapter2 = new HeaderAndFooterRecyclerViewAdapter(positionListZhaopinAdapter);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(manager2);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter2);
    }
    /**
     * Used at startup and on every pull-to-refresh; the request object is created once and reused.
     */
    private void requestData(){
        boo2 = true;
        if (messageZhiweiJiluHttp == null) {
            messageZhiweiJiluHttp = new MessageZhiweiJiluHttp(this, RequestCode.MessageZhiweiJiluListHttp);
        }
        messageZhiweiJiluHttp.setUserId(userId);
        // The first page is requested with "content", while later pages use "search".
        messageZhiweiJiluHttp.requestFirst1("content");
    }
    public void setRefresh2() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(View currView) {
                super.onLoadMore(currView);
                state2 = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // After setEnd2 the footer stays TheEnd, so no page is requested until a refresh
                // resets it.
                if (state2 == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state2 == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(MyZhiWeiRecordingActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore2) {
                    isMoadMore2 = true;
                }
                // Tells handleResult the coming page should be appended.
                boo2 = false;
                messageZhiweiJiluHttp.setUserId(userId);
                messageZhiweiJiluHttp.requestMore1("search");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Reopens paging after a refresh, so a list that had reached its end can grow
                // again.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(MyZhiWeiRecordingActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }
    @Override
    public void handleResult(String result, String mark) {
        if (mark.equals(RequestCode.MessageZhiweiJiluListHttp)) {
            // Stops the spinner before parsing, so it ends on every response with this mark.
            search_recycleView.setOnRefreshComplete();
            messageZhiWeiZhaopinListBean = GsonUtils.jsonToBean(result, MessageZhiWeiZhaopinListBean.class);
            if (messageZhiWeiZhaopinListBean != null && messageZhiWeiZhaopinListBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> pageData = messageZhiWeiZhaopinListBean.getReturnData();
                // a first page replaces the list, later pages are appended to it
                if (boo2 || messageZhiweiZhaopinList == null) {
                    messageZhiweiZhaopinList = pageData;
                }
                search_recycleView.setVisibility(View.VISIBLE);
                if (pageData != null && !pageData.isEmpty()) {
                    if (boo2){
                        // For example, a 6-row first page marks the end at once, while a 10-row
                        // page leaves the footer open for more.
                        if (messageZhiweiZhaopinList.size()<10){
                            setEnd2();
                        }
                    } else if (messageZhiweiZhaopinList != pageData) {
                        messageZhiweiZhaopinList.addAll(pageData);
                    }
                    positionListZhaopinAdapter.setData(messageZhiweiZhaopinList);
                    adapter2.notifyDataSetChanged();
                } else if (boo2) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd2();
                }
            } else {
                // A failed response on a first load shows the empty view; on a load-more it only
                // ends paging.
                if (boo2) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd2();
                }
            }
        }
        // Re-registers the click listener after every callback.
        setOnitem();
    }
    public void setOnitem() {
        positionListZhaopinAdapter.setOnItemClickListener(new PositionListZhaopinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent1 = new Intent(MyZhiWeiRecordingActivity.this, ZhiweiXinxiActivity.class);
                // Reads the list at click time, so the tapped position maps to the rows currently
                // held.
                intent1.putExtra("jobId", messageZhiweiZhaopinList.get(position).getJobId());
                startActivity(intent1);
            }
        });
    }

    public void setEnd2() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only before any load-more, leaving a user who paged down where they
        // are.
        if (!isMoadMore2) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the header back image is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }
}
