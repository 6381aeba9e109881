/*
 * Searches by keyword through SearchJingyingHttp and lists the results in a pull-to-refresh list
 * with a paging footer. It also lets the user narrow the search by industry. The view is built
 * once and requestData sends the first page from the host SearchGroupActivity's search box.
 * Scroll-to-end requests further pages with the saved keyword, and tapping an industry in the
 * activity's adapter sends a new first-page search with that industry's dicCode as userIndustry.
 * All replies go to handleResult, which uses boo to replace or extend jingyingList and moves the
 * footer to TheEnd on a short or empty page. Tapping a result opens UserFriendPageActivity with
 * the item's user id.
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
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.search.OnItemClickLitener;
import com.mivovel.app.adapter.home.search.SearchGroupJingyingAdapter;
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchJingyingHttp;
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
 * 经营管理的fragment 页面
 */

public class SearchJingYingFragment extends Fragment implements IResultHandler {
    private static final String TAG = "SearchJingYingFragment";
    private SearchGroupActivity activity;
    private LinearLayout search_all_layout;//根布局
    private PullToRefreshRecyclerView search_recycleView;//recycleView
    /**
     * Last footer state read from the list; onLoadMore reads it to skip or start a page load.
     */
    private DefaultLoadingFooter.State state;//脚布局的状态
    private SearchGroupJingyingAdapter searchGroupJingyingAdapter; // 适配器
    private HeaderAndFooterRecyclerViewAdapter adapter; // adapter
    /**
     * Becomes true on the first scroll-to-end load and is never set back here, so setEnd stops
     * scrolling to the top after that.
     */
    private boolean isMoadMore;//是否是滑动分页加载
    /**
     * True for first-page requests and false for scroll-to-end pages; handleResult replaces the
     * list on true and appends on false.
     */
    private boolean boo;//判断是刷新还上拉
    private SearchJingyingHttp searchJingyingHttp;
    /**
     * Rows shown by the adapter. A first page replaces this list, and later pages are added into
     * it.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList;
    private DialogLoading loading;
    /**
     * Starts as "" so the empty-keyword check in onLoadMore holds before any search has been sent.
     */
    private String searchContent = "";
    private LinearLayout search_empty;
    /**
     * dicCode of the industry most recently tapped in the activity's industry list.
     */
    private String hangye;//行业
    private String city = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown at creation. It is dismissed in handleResult, in onDestroy, or when no request
        // is sent.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached so inflating, the first request and listener setup happen once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);

            if (activity == null) {
                // Requires the host to be SearchGroupActivity, which supplies the search box, the
                // filter adapters and the industry list.
                activity = (SearchGroupActivity) getActivity();
            }
            // Copies the activity's city when the view is first built.
            city = activity.city;

            initView();
            requestData();//请求数据
            setRefresh();
        }
        return rootView;
    }

    private View rootView;


    /**
     * Called after every response. It replaces the listeners on the activity's industry, stage and
     * city adapters. Only an industry tap sends a request; stage and city taps only move the
     * highlight.
     */
    private void initLister() {
        activity.searchHangyeAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("SearchJingYingFragment", "onItemClick:0000000111110" + position);
                activity.searchHangyeAdapter.setSelection(position);
                // The tapped position indexes activity.hangyeLists, so it must line up with the
                // rows of searchHangyeAdapter.
                hangye = activity.hangyeLists.get(position).getDicCode();
                requestData("userIndustry", hangye);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        activity.searchjieduanAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("SearchJingYingFragment", "onItemClick:0000000111110" + position);
                activity.searchjieduanAdapter.setSelection(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        activity.searchCityAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("SearchJingYingFragment", "onItemClick:0000000111110" + position);
                activity.searchCityAdapter.setSelection(position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void initView() {
        searchGroupJingyingAdapter = new SearchGroupJingyingAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(searchGroupJingyingAdapter);
        // One span with orientation 1 (vertical) gives a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }


    /**
     * 请求数据
     */
    public void requestData() {
        state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
        // A search or refresh starts over, so an end footer is reset to Normal to allow scroll
        // loading again.
        if (state == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
        }
        // Marks the reply as a first page so handleResult replaces the list.
        boo = true;
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }
        // An empty search box sends no request; it shows a toast and closes the loading dialog.
        if (!"".equals(activity.home_search_tv.getText().toString())) {
            if (!activity.home_search_tv.getText().toString().equals(searchContent)) {//保存关键字
                searchContent = activity.home_search_tv.getText().toString();
            }
            searchJingyingHttp.setKeyword(searchContent);
            // The reply is delivered asynchronously to handleResult.
            searchJingyingHttp.requestFirst1("search");
        } else {
            ToastUtils.getInstance(activity).show("请输入搜索内容!");
            if (loading != null) {
                loading.dismiss();
            }
        }
    }

    /**
     * Starts a new first-page search keyed by activity.strSearch instead of the search box, with
     * no empty check. Only the "userIndustry" key adds a filter; any other key sends the keyword
     * alone.
     */
    public void requestData(String key, String value) {
        // Reopens an ended footer so paging can continue on the filtered results.
        if (RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView()) == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
        }
        boo = true;
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }
        // Overwrites the saved keyword, so later scroll-to-end pages also use activity.strSearch.
        searchContent = activity.strSearch;//保存关键字
        searchJingyingHttp.setKeyword(searchContent);
        if ("userIndustry".equals(key)) {
            searchJingyingHttp.setUserIndustry(value);
        }
        searchJingyingHttp.requestFirst1("search");
    }

    /**
     * 刷新和加载更多的监听事件
     */
    public void setRefresh() {
        // Fires when the list reaches its end and requests the next page for the saved keyword.
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // Nothing more to load once the footer reads TheEnd.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // Only a Normal footer is switched to Loading.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(SearchJingYingFragment.this.getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (isMoadMore != true) {
                    isMoadMore = true;
                }
                // Marks the reply as a further page so handleResult appends it.
                boo = false;
                if (!"".equals(searchContent)) {
                    searchJingyingHttp.setKeyword(searchContent);
                    searchJingyingHttp.requestMore1("search");
                } else {
                    // With no keyword only a toast is shown; the footer state is left as it is.
                    ToastUtils.getInstance(activity).show("请输入搜索内容!");
                }
            }
        });
        // A pull-down reruns the first-page search from the current box text.
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String json, String tag) {
        // A null response only ends the refresh and resets the footer, besides the dialog and
        // listeners.
        if (json != null) {
            Log.e(TAG, "handleResult: SearchJingyingHttp" + json);
            // Ends the pull-refresh spinner for both refreshes and page loads.
            search_recycleView.setOnRefreshComplete();
            GroupJingyingBean bean = GsonUtils.jsonToBean(json, GroupJingyingBean.class);
            // "0000" counts as success. A failed parse or any other code is handled like an empty
            // page.
            if (bean != null && bean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (bean.getReturnData() != null && !bean.getReturnData().isEmpty()) {
                    if (boo) {
                        jingyingList = bean.getReturnData();
                        // Example: a first page of 4 rows is under 10, so setEnd marks TheEnd and
                        // scrolling requests nothing more; a page of 10 keeps paging open.
                        if (jingyingList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Later pages are added to the list from the first page, which is then
                        // passed to the adapter again.
                        jingyingList.addAll(bean.getReturnData());
                    }
                    searchGroupJingyingAdapter.setData(jingyingList);
                    adapter.notifyDataSetChanged();
                } else {//数据加载为空
                    // An empty first page swaps in the empty layout. An empty later page keeps the
                    // rows already shown and ends the footer.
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
                // A page load with no response puts the footer back from Loading to Normal, so the
                // next scroll tries again.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // Listeners are set again after every response, whether it succeeded or not.
        setOnitem();//条目监听
        initLister();
    }

    /**
     * 条目点击监听
     */
    public void setOnitem() {
        searchGroupJingyingAdapter.setOnItemClickListener(new SearchGroupJingyingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                Intent intent = new Intent(activity, UserFriendPageActivity.class);
                // The position indexes jingyingList, the same list the adapter was given in
                // handleResult.
                intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * 没有更多数据, 脚布局置为到底
     */
    public void setEnd() {
        // Also stops the refresh spinner. Until a scroll-to-end load has happened, the list is
        // moved back to its first item.
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object and clears the field.
        if (searchJingyingHttp != null) {
            searchJingyingHttp.destroyHttp();
            searchJingyingHttp = null;
        }
        // Dismisses the dialog if still visible and clears it; handleResult only dismisses a
        // non-null dialog.
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
