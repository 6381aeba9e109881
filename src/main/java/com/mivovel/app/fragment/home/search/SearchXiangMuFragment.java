/*
 * Shows keyword search results for projects inside SearchGroupActivity as a single-column list
 * with pull-to-refresh and endless-scroll paging. onCreateView builds the list once, asks for the
 * first page using the activity's search box text, and installs the scroll and refresh listeners.
 * SearchXiangmuHttp then calls handleResult with the JSON. The boo flag, set true by requestData
 * and false by onLoadMore, tells handleResult whether to replace or append to content. The footer
 * state (Normal, Loading, TheEnd) decides whether more pages may be requested. Each response also
 * re-binds the item click handler and the host activity's filter-adapter listeners.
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
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.adapter.home.search.SearchGroupXiangmuAdapter;
import com.mivovel.app.bean.search.GroupXiangmuBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchXiangmuHttp;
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
 * Implements IResultHandler so the request object can hand its JSON response back through
 * handleResult.
 */
public class SearchXiangMuFragment extends Fragment implements IResultHandler{
    private LinearLayout search_all_layout, search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    private View rootView;
    private SearchGroupActivity activity;
    private SearchGroupXiangmuAdapter groupAdapter;
    /**
     * Items currently shown. A first-page response replaces this list, a load-more response
     * appends to it, and the item click handler reads it by position.
     */
    private List<GroupXiangmuBean.GroupXiangmuBeanList> content;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Set true on the first load-more and only ever set true in this class; while it is still
     * false, setEnd also scrolls the list back to the top.
     */
    private boolean isMoadMore;
    /**
     * True while the pending response is a first page (set by requestData), false for a load-more
     * (set by onLoadMore); handleResult branches on it.
     */
    private boolean boo;
    private SearchXiangmuHttp searchXiangmuHttp;

    private DefaultLoadingFooter.State state;
    private DialogLoading loading;

    /**
     * Last non-empty keyword taken from the search box. Load-more pages reuse it, so they stay on
     * the searched term even if the box text changes before the next refresh.
     */
    private String searchContent = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here and dismissed after each response and again in onDestroy.
        loading = new DialogLoading(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so views, adapters, the first request and the
        // listeners are set up only once per fragment instance, even if the view is requested
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            if(activity == null){
                // The search box and filter adapters are read from the host, so this fragment must
                // be attached to a SearchGroupActivity or this cast fails.
                activity = (SearchGroupActivity) getActivity();
            }
            //适配器
            initView();
            //数据
            requestData();
            //上拉，下拉加载
            setRefresh();
        }

        return rootView;
    }


    public void initView() {
        groupAdapter = new SearchGroupXiangmuAdapter();
        // The wrapper adapter carries the loading footer whose state RecyclerViewStateUtils reads
        // and writes for paging.
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    /**
     * Gives each of the host activity's four filter adapters a listener that only moves that
     * adapter's selection to the tapped position. Long presses are ignored, and no search request
     * is sent from these taps.
     */
    private void initLister(){
        com.mivovel.app.adapter.home.search.OnItemClickLitener hangyeListener = new com.mivovel.app.adapter.home.search.OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                activity.searchHangyeAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchHangyeAdapter.setOnItemClickLitener(hangyeListener);

        com.mivovel.app.adapter.home.search.OnItemClickLitener jieduanListener = new com.mivovel.app.adapter.home.search.OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                activity.searchjieduanAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchjieduanAdapter.setOnItemClickLitener(jieduanListener);

        com.mivovel.app.adapter.home.search.OnItemClickLitener cityListener = new com.mivovel.app.adapter.home.search.OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                activity.searchCityAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchCityAdapter.setOnItemClickLitener(cityListener);

        com.mivovel.app.adapter.home.search.OnItemClickLitener shichangListener = new com.mivovel.app.adapter.home.search.OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                activity.searchShichangAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchShichangAdapter.setOnItemClickLitener(shichangListener);
    }


    /**
     * 获取数据
     */
    public void requestData() {
        state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
        // Resets the footer so that paging works again after a search or refresh that follows a
        // last page.
        if (state == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(),
                    search_recycleView.getRecyclerView(),
                    DefaultLoadingFooter.State.Normal,
                    null);
        }
        // Marks the coming response as a first page so handleResult replaces the list instead of
        // appending to it.
        boo = true;
        if (searchXiangmuHttp == null) {
            // The request object is built once and reused for first pages and load-more pages,
            // with this fragment as its result handler.
            searchXiangmuHttp = new SearchXiangmuHttp(this, RequestCode.SearchXiangmuHttp);
        }
        // An empty search box sends no request; it shows a toast and ends the refresh, leaving the
        // current list in place.
        if (!"".equals(activity.home_search_tv.getText().toString())) {
            if(!activity.home_search_tv.getText().toString().equals(searchContent)){
                searchContent = activity.home_search_tv.getText().toString();
            }
            searchXiangmuHttp.setKeyword(searchContent);
            searchXiangmuHttp.requestFirst1("search");
        } else {
            search_recycleView.setOnRefreshComplete();
            ToastUtils.getInstance(activity).show("请输入搜索内容!");
        }
    }


    /**
     * 下拉刷新加载
     */
    public void setRefresh() {
        // Endless-scroll paging: the footer state TheEnd blocks further requests until a
        // new search or pull-to-refresh resets it to Normal.
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);

                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // Only a Normal footer is switched to Loading. A footer that is already Loading
                // keeps its state, and the request below is still sent.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading,
                            null);
                }

                if (isMoadMore == false) {
                    isMoadMore = true;
                }
                // Set before the request so the response is appended; with no searched keyword, no
                // request is sent and the flag stays false until the next first-page request.
                boo = false;

                if (!"".equals(searchContent)) {
                    searchXiangmuHttp.setKeyword(searchContent);
                    searchXiangmuHttp.requestMore1("search");
                } else {
                    ToastUtils.getInstance(activity).show("请输入搜索内容!");
                }
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

    }

    /**
     * 请求成功的回调
     *
     * @param jsonResult 请求回来的数据，json串
     * @param type       请求类型
     */
    @Override
    public void handleResult(String jsonResult, String type) {
        Log.e("aaa", "全部 0-0-0-0-0" + "SearchXiangmuHttp" + jsonResult);
        if (jsonResult != null) {
            search_recycleView.setOnRefreshComplete();
            GroupXiangmuBean jsonToBean = GsonUtils.jsonToBean(jsonResult, GroupXiangmuBean.class);
            if (jsonToBean != null && jsonToBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);

                if (jsonToBean.getReturnData() != null && !jsonToBean.getReturnData().isEmpty()) {
                    if (boo) {
                        content = jsonToBean.getReturnData();
                        // Fewer than 10 items on a first page means there is no further page. For
                        // example, 7 items set the footer to TheEnd at once, while exactly 10
                        // leave it Normal so scrolling to the bottom asks for more.
                        if (content.size() < 10) {
                            // 设置已经加载到最后一页了
                            setEnd();
                        }
                    } else {
                        // Appending keeps earlier pages; content must already hold a first page at
                        // this point.
                        content.addAll(jsonToBean.getReturnData());
                    }
                    // The adapter gets the same list object each time, and then the wrapper is
                    // told to redraw, footer included.
                    groupAdapter.setData(content);
                    adapter.notifyDataSetChanged();

                } else {
                    // A null or empty returnData on a first page shows the empty view; on a load-more
                    // it only ends paging and keeps the items already shown.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        // 设置已经加载到最后一页了
                        setEnd();
                    }
                }
            } else {
                // On a non-"0000" code or JSON that did not parse, a first page shows the empty
                // view, while a load-more only stops paging.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    // 设置已经加载到最后一页了
                    setEnd();
                }
            }

        } else {
            // With no response, the refresh spinner stops and a load-more puts the footer back to
            // Normal, so the next scroll to the bottom retries.
            search_recycleView.setOnRefreshComplete();
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // Listeners are set again after every response, once the data is in place, so the click
        // handler reads the current list.
        setOnitem();
        initLister();
    }

    /**
     * Stops the refresh spinner and sets the footer to TheEnd, which makes onLoadMore return early
     * until requestData resets it to Normal. Before any load-more has happened, the list also
     * jumps back to its first row.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }


    public void setOnitem() {
        // 项目详情点击事件
        groupAdapter.setOnItemClickListener(new SearchGroupXiangmuAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, XiangmuXinxiActivity.class);
                // The position indexes content, which matches the adapter because both hold the
                // same list; the item's project id is sent under the extra key jobId.
                intent.putExtra("jobId", content.get(position).getProjectId());
                startActivity(intent);
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request object is released and cleared, and the dialog is dismissed if it is
        // showing; handleResult checks loading for null before using it.
        if (searchXiangmuHttp != null) {
            searchXiangmuHttp.destroyHttp();
            searchXiangmuHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

}
