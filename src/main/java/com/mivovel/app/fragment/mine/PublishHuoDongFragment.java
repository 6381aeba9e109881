/*
 * Lists the activities published by a user in a pull-to-refresh list that loads more items as it
 * scrolls. The user id comes from the launching intent's "userId" extra when present, otherwise
 * from the stored signed-in id, so the same screen can show another person's activities.
 * onCreateView builds the view once and calls initView, requestData and setRefresh; responses
 * arrive in handleResult, which replaces or appends to recordsList depending on the boo flag set
 * by the last request. An item click copies the clicked record's fields into extras for an
 * activity detail screen.
 */
package com.mivovel.app.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.mine.MinePublishActivity;
import com.mivovel.app.adapter.mine.MineJoinAdapter;
import com.mivovel.app.bean.mine.MineJoinBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyPublishHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * 我发布的活动列表
 */

public class PublishHuoDongFragment extends Fragment implements IResultHandler {

    private View rootView; //父布局
    private PullToRefreshRecyclerView search_recycleView; //内部recyclerView
    private MineJoinAdapter groupAdapter;//内部适配器
    private List<MineJoinBean.MineJoinObj.MineJoinBeanList> recordsList;//内要显示的集合
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private MineJoinBean groupHuodongBean;
    private MyPublishHttp myPublishHttp;
    private DialogLoading loading;
    /**
     * True when the latest request is a first page (requestData) and false for a load-more;
     * handleResult branches on it, so it is set before each request goes out.
     */
    private boolean boo;//刷新加载更多
    private DefaultLoadingFooter.State state;
    /**
     * Set on the first load-more and never cleared, so afterwards setEnd no longer scrolls back to
     * the top.
     */
    private boolean isMoadMore;//判断是否触发加载更多
    private LinearLayout search_empty;//空数显示
    private LinearLayout search_all_layout;
    private String searchContent = "";//搜索内容
    private String userId = "";//用户id
    /**
     * Host screen; its strSearch field supplies the keyword for each request.
     */
    private MinePublishActivity activity;//上下文

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
        // The dialog stays up from creation until handleResult or onDestroy dismisses it.
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a recreated view reuses the same tree without
        // a new request or new listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            String passed = getActivity().getIntent().getStringExtra("userId"); //他人主页传入的用户id
            // Only a missing extra falls back to the stored id; an empty extra string is used as
            // given.
            userId = passed != null ? passed : SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            if (activity == null) {
                // The cast requires the host to be MinePublishActivity; any other host throws
                // ClassCastException here.
                activity= (MinePublishActivity) getActivity();
            }
            // Order matters: the adapter must be attached before a response fills it, and
            // setRefresh uses myPublishHttp, which requestData creates.
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }

    public void initView() {
        groupAdapter = new MineJoinAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // VERTICAL equals 1, so as the first argument it also sets a span count of one, giving a
        // single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(manager);//设置为垂直布局，这也是默认的
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        // Marks the coming response as a first page, so handleResult replaces recordsList instead
        // of appending.
        boo = true;
        if (myPublishHttp == null) {
            myPublishHttp = new MyPublishHttp(this, RequestCode.MyPublishHttp);
        }
        myPublishHttp.setUserId(userId);//用户id
        // The search text comes from the host activity each time. The keyword is always set, so an
        // empty search text replaces any earlier keyword.
        searchContent = activity.strSearch;
        myPublishHttp.setKeyWord(searchContent);
        // The type is set on first-page and load-more requests alike, so each page asks for
        // activities.
        myPublishHttp.setType("activity");
        myPublishHttp.requestFirst1("user");//choose，search，maySchool  初始化
    }

    //刷新数据
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // A finished list ignores scroll-to-bottom events until a pull refresh resets the
                // footer.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Tells handleResult to append the next response.
                boo = false;
                myPublishHttp.setUserId(userId);//用户id
                // searchContent follows the host's text, but an empty text is not sent, so the
                // keyword from the previous request stays in effect.
                searchContent = activity.strSearch;
                if (!searchContent.isEmpty()) {
                    myPublishHttp.setKeyWord(searchContent);
                }
                myPublishHttp.setType("activity");
                myPublishHttp.requestMore1("user");//加载更多
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Resetting a TheEnd footer to Normal lets paging resume after the refreshed first
                // page.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }

        });
    }

    @Override
    public void handleResult(String result, String resultMessage) {
        Log.e("aaa", "全部 0-0-0-0-0SearchHuodongHttp" + result);
        // The pull spinner is stopped for every response, a null one included.
        search_recycleView.setOnRefreshComplete();
        if (result != null) {
            groupHuodongBean = GsonUtils.jsonToBean(result, MineJoinBean.class);
            // "0000" is the success code; a parse failure or any other code goes to the outer else
            // branch.
            if (groupHuodongBean != null && groupHuodongBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                // The records list sits one level down, under getReturnObj(), rather than directly
                // on the response.
                if (groupHuodongBean.getReturnObj().getRecords() != null && !groupHuodongBean.getReturnObj().getRecords().isEmpty()) {
                    if (boo) {//刷新数据
                        recordsList = groupHuodongBean.getReturnObj().getRecords();
                        // Fewer than 10 records on a first page ends paging: 4 records call
                        // setEnd, while 10 leave load-more open. Only refresh responses are
                        // checked.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {//加载更多
                        // Appends to the list taken from the first-page response before it is
                        // handed to the adapter again.
                        recordsList.addAll(groupHuodongBean.getReturnObj().getRecords());
                    }
                    groupAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();
                } else {
                    //数据请求回来为空
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);

                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // Same split for an unparsed or failed response: empty view on refresh, finished
                // footer on load-more.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        } else if (!boo) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                    DefaultLoadingFooter.State.Normal, null);
        }
        // Registered after every response; the listener reads recordsList when clicked, so it uses
        // the current list.
        setOnitem();
        // Dismisses the dialog shown in onCreate whatever the response was, including a null one.
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Stops the pull spinner and marks the footer TheEnd, which makes onLoadMore return early; it
     * scrolls to the top only if no load-more has happened yet.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    //内部item监听
    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new MineJoinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转至活动详情页
                Intent intent = new Intent(activity, HuodongXinxiActivity.class);
                // The activity id travels under the "jobId" key, so the detail screen must read it
                // by that name.
                intent.putExtra("jobId",recordsList.get(position).getActivityId());
                Log.e("tag", "onItemClick:jobId " + recordsList.get(position).getActivityId());
                intent.putExtra("activityBigType",recordsList.get(position).getActivityBigType());
                intent.putExtra("activityTheme",recordsList.get(position).getActivityTheme());
                intent.putExtra("activityDate",recordsList.get(position).getActivityDate());
                // Location is sent as one string with no separators: a city description "A",
                // address "B" and house number "3" give "AB3".
                intent.putExtra("activityCityDesc",recordsList.get(position).getActivityCityDesc() + recordsList.get(position).getActivityAddress() + recordsList.get(position).getHouseNumber());
                intent.putExtra("activitySponsor",recordsList.get(position).getActivitySponsor());
                intent.putExtra("activityLogo",recordsList.get(position).getActivityLogo());
                intent.putExtra("activityPic",recordsList.get(position).getActivityPic());
                intent.putExtra("surplus",recordsList.get(position).getSurplus());
                intent.putExtra("userName",recordsList.get(position).getUserName());
                intent.putExtra("userHeader",recordsList.get(position).getUserHeader());
                intent.putExtra("content",recordsList.get(position).getActivityContent());
                startActivity(intent);
            }
        });

    }

    //关闭加载动画和请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object through destroyHttp and drops both references, dismissing
        // the dialog first if it is still showing.
        if (myPublishHttp != null) {
            myPublishHttp.destroyHttp();
            myPublishHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
