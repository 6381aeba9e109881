/*
 * Runs a keyword search through SearchJigouHttp and shows the results in a pull-to-refresh list
 * with a paging footer. The view is built once. requestData then sends the first page using the
 * text in the host SearchGroupActivity's search box, and scrolling to the end asks for further
 * pages with the saved keyword. Each response reaches handleResult, which reads the boo flag to
 * decide whether to replace or extend the list, and sets the footer to TheEnd when a page is short
 * or empty. Tapping an item opens JiGouXinxiActivity with that item's org id.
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
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.adapter.home.search.OnItemClickLitener;
import com.mivovel.app.adapter.home.search.SearchGroupJigouAdapter;
import com.mivovel.app.bean.search.GroupJigouBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchJigouHttp;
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
 * 机构
 */

public class SearchJiGouFragment extends Fragment implements IResultHandler {
    private SearchGroupActivity activity;
    private LinearLayout search_all_layout;//根布局
    private PullToRefreshRecyclerView search_recycleView;//recycleView
    private SearchGroupJigouAdapter groupAdapter;//适配器
    private HeaderAndFooterRecyclerViewAdapter adapter;//适配器
    /**
     * Set to true on the first scroll-to-end load and not cleared anywhere in this class, so from
     * then on setEnd no longer jumps the list to the top.
     */
    private boolean isMoadMore;//是否是滑动分页加载
    private DefaultLoadingFooter.State state;//脚布局的状态
    /**
     * True for first-page requests (search, pull refresh) and false for scroll-to-end pages;
     * handleResult replaces the list when true and appends when false.
     */
    private boolean boo;//判断是刷新还上拉
    private SearchJigouHttp searchJigouHttp;//请求数据
    private GroupJigouBean groupJigouBean;//返回数据
    /**
     * The list object from the first page's bean; later pages are added into this same list, and
     * setOnitem looks items up in it by position.
     */
    private List<GroupJigouBean.GroupJigouBeanList> returnData;//data数据
    private DialogLoading loading;
    private String searchContent;
    private LinearLayout search_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown as soon as the fragment is created. handleResult dismisses it after any response,
        // null included. If requestData sends nothing because the search text is empty, requestData
        // dismisses it.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached so that inflating, the first request and listener setup run once per
        // fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            if (activity == null) {
                // The cast requires the host to be SearchGroupActivity, whose search box and
                // filter adapters this fragment reads.
                activity = (SearchGroupActivity) getActivity();
            }
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }


    public void initView() {
        groupAdapter = new SearchGroupJigouAdapter();
        // The data adapter is wrapped so the list can carry the loading footer; handleResult
        // notifies the wrapper after it changes data.
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // One span with orientation 1 (vertical) gives a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);

    }

    private void initLister() {
        // Called after every response. It replaces the click listeners on the activity's industry
        // and stage adapters so that a tap only moves the highlighted selection; no request is
        // sent from here.
        activity.searchHangyeAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("tag", "onItemClick:0000000111110" + position);
                activity.searchHangyeAdapter.setSelection(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        activity.searchjieduanAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("tag", "onItemClick:0000000111110" + position);
                activity.searchjieduanAdapter.setSelection(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void requestData() {
        state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
        // A search or refresh starts paging over, so an end footer goes back to Normal, otherwise
        // scroll loading would stay blocked.
        if (state == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
        }
        // Marks the coming reply as a first page so handleResult replaces the list instead of
        // appending.
        boo = true;
        if (searchJigouHttp == null) {
            searchJigouHttp = new SearchJigouHttp(this, RequestCode.SearchJigouHttp);
        }
        if (!"".equals(activity.home_search_tv.getText().toString())) {
            // The keyword is kept in searchContent so later page loads reuse the searched text.
            if (!activity.home_search_tv.getText().toString().equals(searchContent)) {//保存关键字
                searchContent = activity.home_search_tv.getText().toString();
            }
            searchJigouHttp.setKeyword(searchContent);
            // The reply arrives asynchronously in handleResult.
            searchJigouHttp.requestFirst1("search");
        } else {
            if (loading != null) {
                loading.dismiss();
            }
            ToastUtils.getInstance(activity).show("请输入搜索内容!");
        }
    }

    public void setRefresh() {
        // Fires when the list is scrolled to its end and asks for the next page of the saved
        // keyword.
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // The footer already says there is nothing more, so no request is made.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // Only a Normal footer is switched to Loading.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(SearchJiGouFragment.this.getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (isMoadMore != true) {
                    isMoadMore = true;
                }
                // Marks the reply as a further page so handleResult appends it.
                boo = false;
                if (!"".equals(searchContent)) {
                    searchJigouHttp.setKeyword(searchContent);
                    searchJigouHttp.requestMore1("search");
                } else {
                    // Puts the footer back to Normal when there is no keyword, so a later scroll
                    // can try again.
                    RecyclerViewStateUtils.setFooterViewState(SearchJiGouFragment.this.getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                    ToastUtils.getInstance(activity).show("请输入搜索内容!");
                }
            }
        });
        // A pull-down repeats the first-page search with the current box text.
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String result, String tag) {
        Log.e("aaa", "全部 0-0-0-0-0SearchJigouHttp" + result);
        // A null result leaves the list untouched; it ends the refresh and resets the footer, the
        // dialog is dismissed and listeners are reset.
        if (result != null) {
            // Stops the pull-refresh spinner whether this was a refresh or a page load.
            search_recycleView.setOnRefreshComplete();
            groupJigouBean = GsonUtils.jsonToBean(result, GroupJigouBean.class);
            // "0000" is treated as success. A failed parse or any other code goes to the same
            // branch as an empty page.
            if (groupJigouBean != null && groupJigouBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupJigouBean.getReturnData() != null && !groupJigouBean.getReturnData().isEmpty()) {
                    if (boo) {
                        returnData = groupJigouBean.getReturnData();
                        // Example: a first page of 7 items is under 10, so setEnd marks TheEnd and
                        // onLoadMore will return early; a first page of 10 leaves the footer open
                        // for more.
                        if (returnData.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Appends into the list from the first page, which setData below hands to
                        // the adapter again.
                        returnData.addAll(groupJigouBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                } else {//数据加载为空
                    // An empty first page shows the empty layout, while an empty later page keeps
                    // the items on screen and just ends the footer.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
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
                // A page load that got no response returns the footer from Loading to Normal so
                // the next scroll retries.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // Item and filter listeners are set again after every response, whether it succeeded or
        // not.
        setOnitem();//条目监听
        initLister();
    }

    /**
     * Stops the refresh spinner and marks the footer TheEnd. Before any scroll-to-end load has
     * happened, it also scrolls back to the first item.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * 条目点击监听
     */
    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new SearchGroupJigouAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, JiGouXinxiActivity.class);
                // The position indexes returnData, the same list given to groupAdapter in
                // handleResult.
                intent.putExtra("jobId", returnData.get(position).getOrgId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the request object and drops it, so it is not reused after the fragment is
        // gone.
        if (searchJigouHttp != null) {
            searchJigouHttp.destroyHttp();
            searchJigouHttp = null;
        }
        // Closes the dialog if it is still showing and drops it; handleResult checks for null
        // before dismissing it.
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

}
