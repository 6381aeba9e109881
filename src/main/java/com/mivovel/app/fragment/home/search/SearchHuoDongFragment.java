/*
 * Lists activity search results for the keyword typed into the host SearchGroupActivity's search
 * field, with pull-to-refresh and page-by-page loading at the bottom of the list. onCreateView
 * builds the view once, wraps the item adapter in a header-and-footer adapter and sends the
 * first-page request. handleResult either replaces the shown list, for a first page when boo is
 * true, or appends to it, for a later page, and switches between the list and the empty view. The
 * footer state, one of Normal, Loading or TheEnd, controls paging. Tapping an item opens the
 * activity detail screen with that item's fields as extras.
 */
package com.mivovel.app.fragment.home.search;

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

import com.mivovel.app.R;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.adapter.home.search.SearchGroupHuodongAdapter;
import com.mivovel.app.bean.search.GroupHuodongBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchHuodongHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * Acts as the IResultHandler for its own SearchHuodongHttp, so replies to both first-page and
 * load-more requests arrive in handleResult.
 */
public class SearchHuoDongFragment extends Fragment implements IResultHandler {
    private View rootView;
    private PullToRefreshRecyclerView search_recycleView;
    /**
     * Created once in requestData and destroyed and set to null in onDestroy.
     */
    private SearchHuodongHttp http;
    private SearchGroupHuodongAdapter groupAdapter;
    private GroupHuodongBean groupHuodongBean;
    /**
     * The list currently shown. A first page replaces it, a later page is appended to it, and the
     * item click listener reads it when a tap happens.
     */
    private List<GroupHuodongBean.GroupHuodongBeanList> returnData;
    private DefaultLoadingFooter.State state;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    //判断是刷新还是加载
    private boolean isMoadMore;
    //判断是不是第一次执行
    private boolean boo;
    //关键字
    private String searchContent = "";
    /**
     * Cast from the host activity; its home_search_tv supplies the keyword, so the fragment must
     * be hosted by SearchGroupActivity or the cast fails.
     */
    private SearchGroupActivity activity;
    private DialogLoading loading;
    private LinearLayout search_empty;
    private LinearLayout search_all_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
        // The loading dialog opens in onCreate and is dismissed on the first result or when no
        // request is sent; if no result comes back, it closes only in onDestroy.
        loading.showloading();
    }

    /**
     * 创建fragment视图，返回rootView视图
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, setup and the first request run
        // once per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = rootView.findViewById(R.id.search_all_layout);
            search_recycleView = rootView.findViewById(R.id.search_recycleView);
            search_empty = rootView.findViewById(R.id.search_empty);
            if(activity == null){
                activity = (SearchGroupActivity) getActivity();
            }
            initView();
            // requestData needs activity, which is assigned just above, and the footer that
            // initView installs through the wrapping adapter.
            requestData();
            setRefresh();
        }
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView() {
        groupAdapter = new SearchGroupHuodongAdapter();
        // The footer belongs to the wrapping adapter, so handleResult calls notifyDataSetChanged
        // on adapter rather than on groupAdapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // One span in vertical mode gives a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }
    /**
     * 访问请求获取数据
     */
    public void requestData() {
        state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
        // Resets the end footer so paging can work again on the new or refreshed results.
        if (state == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
        }
        // boo set to true marks the next reply as a first page, which replaces returnData and may
        // show the empty view.
        boo = true;
        if (http == null) {
            http = new SearchHuodongHttp(this,RequestCode.SearchHuodongHttp);
        }
        // An empty keyword sends no request; it shows a toast and closes the loading dialog and
        // the refresh spinner.
        if(!"".equals(activity.home_search_tv.getText().toString())){
            // The field text is copied into searchContent, and load-more reads only that copy.
            // Paging therefore keeps the last searched keyword even if the field is edited
            // afterwards.
            if(!activity.home_search_tv.getText().toString().equals(searchContent)){
                searchContent = activity.home_search_tv.getText().toString();
            }
            http.setKeyword(searchContent);
            // Asks for the first page of results for the keyword.
            http.requestFirst1("search");
        }else {
            ToastUtils.getInstance(activity).show("请输入搜索内容!");
            search_recycleView.setOnRefreshComplete();
            if(loading != null){
                loading.dismiss();
            }
        }

    }
    /**
     * 刷新与加载更多
     */
    public void setRefresh() {
        //上拉加载更多
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View toolbar) {
                super.onLoadMore(toolbar);
                // Once the footer reports TheEnd, paging stops until a search or refresh sets the
                // footer back to Normal.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // 底部显示loading
                if (state == DefaultLoadingFooter.State.Normal) {
                    // The Loading footer is set only from Normal; if the footer is already
                    // Loading, the state stays and another request is still sent.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                // isMoadMore is never cleared once set, so after the first load-more setEnd stops
                // scrolling the list back to the top.
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // boo set to false makes the next reply append to returnData instead of replacing
                // it.
                boo = false;
                // searchContent is still empty only when requestData has never sent a keyword.
                if(!"".equals(searchContent)){
                    http.setKeyword(searchContent);
                    http.requestMore1("search");
                }else {
                    ToastUtils.getInstance(activity).show("请输入搜索内容!");
                    // Putting the footer back to Normal lets a later scroll try to load again.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }


            }
        });
        // 执行下拉刷新
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reads the search field again and starts from the first page.
                requestData();
            }
        });
    }
    @Override
    public void handleResult(String result, String requestCode) {
        Log.e("aaa", "全部 0-0-0-0-0SearchHuodongHttp" + result);
        // A null result only ends the refresh and resets the footer; the item listener is still
        // set and the dialog is still dismissed.
        if(result!=null){
            //返回数据
            search_recycleView.setOnRefreshComplete();
            // The parsed bean may be null, which the next check treats as a failed reply.
            groupHuodongBean = GsonUtils.jsonToBean(result,GroupHuodongBean.class);
            // Only the return code "0000" counts as success; any other code or a null bean falls
            // through to the failure branch.
            if(groupHuodongBean!=null && groupHuodongBean.getReturnCode().equals("0000")){
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupHuodongBean.getReturnData() != null && !groupHuodongBean.getReturnData().isEmpty()) {
                    if (boo) {
                        returnData = groupHuodongBean.getReturnData();
                        // A first page with fewer than 10 items ends paging. For example, 7 items
                        // set the footer to TheEnd, while 10 items leave it in its current state
                        // so scrolling can load more.
                        if (returnData.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appends the next page to the list taken from the first page's bean.
                        returnData.addAll(groupHuodongBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty first page shows the empty view. An empty later page keeps the
                    // items already shown and only ends paging.
                    if(boo){
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    }else{
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            }else{
                // A failed reply is handled like an empty one: on the first page it shows the
                // empty view, and on a later page it ends paging.
                if(boo){
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                }else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        }else{
            search_recycleView.setOnRefreshComplete();
            if(!boo){
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        // The item listener is set again after every reply, including a null one.
        setOnitem();
        if(loading != null){
            loading.dismiss();
        }
    }
    /**
     * 加载更多全部显示内容
     */
    public void setEnd() {
        // Stops the refresh spinner and marks the footer as the end, so onLoadMore returns early
        // until requestData resets it.
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only while no load-more has happened in this fragment's lifetime.
        if(!isMoadMore){
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    public void setOnitem() {
        //点击跳详情
        groupAdapter.setOnItemClickListener(new SearchGroupHuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, HuodongXinxiActivity.class);
                // The extra is named "jobId" but carries the activity id of the tapped item.
                intent.putExtra("jobId", returnData.get(position).getActivityId());
                Log.e("tag", "onItemClick:jobId "+returnData.get(position).getActivityId());
                intent.putExtra("activityBigType",returnData.get(position).getActivityBigType());
                intent.putExtra("activityTheme",returnData.get(position).getActivityTheme());
                intent.putExtra("activityDate",returnData.get(position).getActivityDate());
                // City, address and house number are joined with no separator into one extra.
                intent.putExtra("activityCityDesc",returnData.get(position).getActivityCityDesc()+returnData.get(position).getActivityAddress()+returnData.get(position).getHouseNumber());
                intent.putExtra("activitySponsor",returnData.get(position).getActivitySponsor());
                intent.putExtra("activityLogo",returnData.get(position).getActivityLogo());
                intent.putExtra("activityPic",returnData.get(position).getActivityPic());
                intent.putExtra("surplus",returnData.get(position).getSurplus());
                intent.putExtra("userName",returnData.get(position).getUserName());
                intent.putExtra("userHeader",returnData.get(position).getUserHeader());
                intent.putExtra("content",returnData.get(position).getActivityContent());
                intent.putExtra("coordinate",returnData.get(position).getCoordinate());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object when the fragment is destroyed, so replies are no longer
        // routed here through it.
        if (http != null) {
            http.destroyHttp();
            http = null;
        }
        if(loading != null){
            // The dialog is dismissed only if it is still showing, and the reference is dropped
            // either way.
            if(loading.isshow()){
                loading.dismiss();
            }
            loading = null;
        }
    }
}
