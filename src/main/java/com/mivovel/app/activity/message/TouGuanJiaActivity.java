/*
 * Shows a paged, pull-to-refresh list of messages for either the signed-in user or the user id
 * passed in the "friendUserId" extra, and opens a different detail screen per row depending on the
 * row's messageClassify. requestData fetches a first page with boo set to true. The scroll
 * listener fetches the next page with boo set to false. handleResult uses that flag to replace or
 * extend returnData, which the adapter shows and item clicks read. The footer state shared by both
 * listeners controls paging: setEnd marks it TheEnd to stop further loads, and a pull-to-refresh
 * resets it to Normal before reloading.
 */
package com.mivovel.app.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.message.TouGuanJiaAdapter;
import com.mivovel.app.bean.message.MessageTouguanjiaBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.TouGuanJiaHttp;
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
 * Implements IResultHandler so the request object built with this activity can report back through
 * handleResult, tagged with RequestCode.TouGuanJiaHttp.
 */
public class TouGuanJiaActivity extends BaseActivity implements IResultHandler, View.OnClickListener{
    private static final String TAG = "TouGuanJiaActivity";
    private LinearLayout search_all_layout,search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    /**
     * boo is true while the pending request is a first page and false for a later page; isMoadMore
     * becomes true at the first load-more and is never reset here.
     */
    private boolean boo,isMoadMore;
    private TouGuanJiaAdapter touGuanJiaAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DefaultLoadingFooter.State state;
    private MessageTouguanjiaBean messageTouguanjiaBean;
    /**
     * Rows currently shown: a first page replaces this list, later pages are appended, and item
     * clicks look rows up in it by position.
     */
    private List<MessageTouguanjiaBean.MessageTouGuanjiaBeanList> returnData;
    private TouGuanJiaHttp touGuanJiaHttp;
    private TextView back,fabu,title;
    private String userId = "";
    /**
     * Overwritten from the launching intent in onCreate, so it is null when the extra is absent;
     * null and empty both mean the signed-in user's own id is used.
     */
    private String friendUserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_myzhiweirecord);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        userId= SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        setNavHeader("投管家");
        friendUserId = getIntent().getStringExtra("friendUserId");
        initView();
        requestData();
        setRefresh2();
    }

    private void initView() {
        search_all_layout = (LinearLayout) this.findViewById(R.id.search_all_layout);
        search_recycleView = (PullToRefreshRecyclerView) this.findViewById(R.id.search_recycleView);
        search_empty = (LinearLayout) this.findViewById(R.id.search_empty);

        touGuanJiaAdapter=new TouGuanJiaAdapter();
        // The wrapper lets the pull-to-refresh view add its loading footer, so change
        // notifications go to this wrapper rather than the inner adapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(touGuanJiaAdapter);
        // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so rows stack
        // as a plain vertical list.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(1,1);
        search_recycleView.setLayoutManager(manager1);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    /**
     * Starts a first-page load; called at startup and on every pull-to-refresh, reusing one
     * request object.
     */
    private void requestData() {
        boo = true;
        if (touGuanJiaHttp == null) {
            touGuanJiaHttp = new TouGuanJiaHttp(this, RequestCode.TouGuanJiaHttp);
        }
        // The literal is compared first so a null friendUserId does not throw, and null then falls
        // through to the own-user branch.
        if ("".equals(friendUserId)|| friendUserId==null) {
            touGuanJiaHttp.setUserId(userId);
            Log.e(TAG, "requestData:userId "+userId );
        } else {
            touGuanJiaHttp.setUserId(friendUserId);
            Log.e(TAG, "requestData:friendUserId "+friendUserId );}
        Log.e(TAG, "requestData: " );
        // Both the first-page and next-page requests send message type "2" and the "message"
        // argument, so only the page position differs between them.
        touGuanJiaHttp.setMessageType("2");
        touGuanJiaHttp.requestFirst1("message");
    }

    public void setRefresh2() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(View currView) {
                super.onLoadMore(currView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Once the footer reads TheEnd no further page is requested until a refresh resets
                // it.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // A Normal footer switches to Loading so the user sees that a page is on its way.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(TouGuanJiaActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the coming response as a later page so handleResult appends instead of
                // replacing.
                boo = false;
                if ("".equals(friendUserId)|| friendUserId==null) {
                    touGuanJiaHttp.setUserId(userId);
                    Log.e(TAG, "requestData:userId "+userId );
                } else {
                    touGuanJiaHttp.setUserId(friendUserId);
                    Log.e(TAG, "requestData:friendUserId "+friendUserId );}
                touGuanJiaHttp.setMessageType("2");
                touGuanJiaHttp.requestMore1("message");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Without this reset, a list that had reached its end would never load more pages
                // after a refresh.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(TouGuanJiaActivity.this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String result, String mark) {
        if (mark.equals(RequestCode.TouGuanJiaHttp)) {
            // Stops the refresh spinner before parsing, so it also ends on failed or empty
            // responses.
            search_recycleView.setOnRefreshComplete();
            MessageTouguanjiaBean messageTouguanjiaBean = GsonUtils.jsonToBean(result, MessageTouguanjiaBean.class);
            // Only a parsed bean whose return code equals "0000" takes the data path; anything
            // else is handled like an empty result.
            if (messageTouguanjiaBean != null && messageTouguanjiaBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (messageTouguanjiaBean.getReturnData() != null && !messageTouguanjiaBean.getReturnData().isEmpty()) {
                    if (boo){
                        returnData = messageTouguanjiaBean.getReturnData();
                        // A first page shorter than 10 rows is taken as the last: for example, 7
                        // rows set the footer to TheEnd, so scrolling triggers no request.
                        if (returnData!=null && returnData.size()<10){
                            setEnd();
                        }
                    } else {
                        // A later page is added to the rows already held, so 10 rows followed by a
                        // 4-row page show 14.
                        returnData.addAll(messageTouguanjiaBean.getReturnData());
                    }
                    touGuanJiaAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                } else if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
                } else {
                // A failed response follows the same rule as an empty page: empty view on a first
                // load, end footer on a load-more.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        }
        // Runs after every callback, including ones with another mark, re-registering the click
        // listener each time.
        setOnitem();
    }
    public void setOnitem() {
        touGuanJiaAdapter.setOnItemClickListener(new TouGuanJiaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               // Reads returnData at click time, so the position maps to the latest list; classify
               // values other than "1" to "5" do nothing.
               String messageClassify= returnData.get(position).getMessageClassify();
                if ("1".equals(messageClassify)){
                    Intent intent = new Intent(TouGuanJiaActivity.this, UserFriendPageActivity.class);
                    // Only classify "1" passes the id under "USER_ID"; the other screens receive
                    // it under "jobId".
                    intent.putExtra("USER_ID", returnData.get(position).getMessageTypeId());
                    startActivity(intent);
                }else if ("2".equals(messageClassify)){
                    Intent intent = new Intent(TouGuanJiaActivity.this, XiangmuXinxiActivity.class);
                    intent.putExtra("jobId", returnData.get(position).getMessageTypeId());
                    startActivity(intent);
                }else if ("3".equals(messageClassify)){
                    Intent intent = new Intent(TouGuanJiaActivity.this, JiGouXinxiActivity.class);
                    intent.putExtra("jobId", returnData.get(position).getMessageTypeId());
                    startActivity(intent);
                }else if ("4".equals(messageClassify)){
                    Intent intent = new Intent(TouGuanJiaActivity.this, HuodongXinxiActivity.class);
                    intent.putExtra("jobId", returnData.get(position).getMessageTypeId());
                    startActivity(intent);
                }else if ("5".equals(messageClassify)){
                    Intent intent = new Intent(TouGuanJiaActivity.this, ZhiweiXinxiActivity.class);
                    Log.e(TAG, "onItemClick: "+returnData.get(position).getMessageTypeId() );
                    intent.putExtra("jobId", returnData.get(position).getMessageTypeId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stops the spinner and marks the footer TheEnd so onLoadMore returns early from then on.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(this, search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls back to the top only while no load-more has happened yet, so a user who paged
        // down is not moved.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }
}
