/*
 * Shows keyword search results for job positions inside SearchGroupActivity as a single-column
 * list with pull-to-refresh and endless-scroll paging. A loading dialog is shown on creation.
 * onCreateView then builds the list once, asks SearchZhiweiHttp for the first page using the
 * activity's search box text, and installs the scroll and refresh listeners. Responses arrive in
 * handleResult, which uses the boo flag to replace or append to returnData and moves the footer
 * between Normal, Loading and TheEnd. Each response also dismisses the dialog and re-binds the
 * item click and filter-adapter listeners.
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
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.adapter.home.search.OnItemClickLitener;
import com.mivovel.app.adapter.home.search.SearchGroupZhiweiAdapter;
import com.mivovel.app.bean.search.GroupZhiweiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchZhiweiHttp;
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
 * Implements IResultHandler so SearchZhiweiHttp can return its JSON response through handleResult.
 */
public class SearchZhiWeiFragment extends Fragment implements IResultHandler {
    private LinearLayout search_all_layout, search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    private View rootView;
    private SearchGroupActivity activity;
    private SearchGroupZhiweiAdapter groupAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Becomes true on the first load-more and only ever set true here; until then, setEnd also
     * scrolls the list to its top.
     */
    private boolean isMoadMore;
    /**
     * True when the pending response is a first page, false when it is a load-more; it decides
     * between replacing and appending in handleResult.
     */
    private boolean boo;
    private DefaultLoadingFooter.State state;
    private DialogLoading loading;
    private SearchZhiweiHttp searchZhiweiHttp;
    private GroupZhiweiBean groupZhiweiBean;
    /**
     * Rows currently listed, shared with the adapter and read by position in the item click
     * handler; null until the first successful page arrives.
     */
    private List<GroupZhiweiBean.GroupZhiweiBeanList> returnData = null;

    /**
     * Keyword of the last search sent. Load-more requests reuse it rather than reading the search
     * box again.
     */
    private String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
        // The dialog stays up until the first response arrives, or until requestData finds the
        // search box empty.
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so setup and the first request run only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            if(activity == null){
                // The cast requires the host to be a SearchGroupActivity, whose search box and
                // filter adapters the fragment uses.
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
        groupAdapter = new SearchGroupZhiweiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // A single vertical span gives a plain one-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    /**
     * Wires the host's industry, salary and nature filter adapters so that a tap only selects the
     * tapped position in that adapter and logs it. Long presses do nothing.
     */
    private void initLister(){
        //行业
        OnItemClickLitener hangyeListener = new OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                Log.e("tag", "onItemClick:0000000111110"+position);
                activity.searchHangyeAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchHangyeAdapter.setOnItemClickLitener(hangyeListener);
        //薪资
        OnItemClickLitener feiyongListener = new OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                Log.e("tag", "onItemClick:0000000111110"+position);
                activity.searchZhiweiXinziAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchZhiweiXinziAdapter.setOnItemClickLitener(feiyongListener);
        //性质
        OnItemClickLitener xizhiListener = new OnItemClickLitener() {
            public void onItemClick(View view, int position) {
                Log.e("tag", "onItemClick:0000000111110"+position);
                activity.searchZhiweiXingzhiAdapter.setSelection(position);
            }
            public void onItemLongClick(View view, int position) {
            }
        };
        activity.searchZhiweiXingzhiAdapter.setOnItemClickLitener(xizhiListener);
    }

    /**
     * 获取数据
     */
    public void requestData() {
        // A TheEnd footer left by an earlier last page is reset to Normal here so that paging can
        // start again for the new first page.
        state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
        // Resets the footer so that paging works again after a search or refresh that follows a
        // last page.
        if (state == DefaultLoadingFooter.State.TheEnd) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(),
                    search_recycleView.getRecyclerView(),
                    DefaultLoadingFooter.State.Normal,
                    null);
        }
        // Flags the next response as a first page so it replaces returnData.
        boo = true;
        if (searchZhiweiHttp == null) {
            searchZhiweiHttp = new SearchZhiweiHttp(this, RequestCode.SearchZhiweiHttp);
        }
        // With an empty search box, nothing is sent. The toast is shown, the spinner stops and the
        // dialog is dismissed, so the current list stays as it is.
        if (!"".equals(activity.home_search_tv.getText().toString())) {
            if(!activity.home_search_tv.getText().toString().equals(searchContent)){
                searchContent = activity.home_search_tv.getText().toString();
            }
            searchZhiweiHttp.setKeyword(searchContent);
            // The keyword is set on every call before the first page is requested.
            searchZhiweiHttp.requestFirst1("search");
        } else {
            ToastUtils.getInstance(activity).show("请输入搜索内容!");
            search_recycleView.setOnRefreshComplete();
            if (loading != null) {
                loading.dismiss();
            }
        }
    }

    /**
     * 下拉刷新加载
     */
    public void setRefresh() {
        // A TheEnd footer blocks further requests until requestData resets it to Normal.
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);

                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading,
                            null);
                }

                if (isMoadMore == false) {
                    isMoadMore = true;
                }
                // Cleared before sending so the response appends. With no searched keyword, no
                // request is sent and the flag stays false until the next first-page request.
                boo = false;

                if (!"".equals(searchContent)) {
                    searchZhiweiHttp.setKeyword(searchContent);
                    searchZhiweiHttp.requestMore1("search");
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
        Log.e("aaa", "全部 0-0-0-0-0" + "SearchZhiweiHttp" + jsonResult);
        if (jsonResult != null) {
            search_recycleView.setOnRefreshComplete();
            groupZhiweiBean = GsonUtils.jsonToBean(jsonResult, GroupZhiweiBean.class);
            // Success needs a parsed bean and return code "0000"; any other outcome goes to the
            // branch that shows the empty view or stops paging.
            if (groupZhiweiBean != null && groupZhiweiBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);

                if (groupZhiweiBean.getReturnData() != null && !groupZhiweiBean.getReturnData().isEmpty()) {
                    if (boo) {
                        returnData = groupZhiweiBean.getReturnData();
                        // A first page shorter than 10 rows is also the last one. For example, 4
                        // rows set the footer to TheEnd, while 10 rows leave it Normal so the next
                        // scroll to the bottom loads more.
                        if (returnData.size() < 10) {
                            // 设置已经加载到最后一页了
                            setEnd();
                        }
                    } else {
                        // Appending needs returnData to already hold a first page.
                        returnData.addAll(groupZhiweiBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty result on a first page shows the empty view; on a load-more it only
                    // ends paging and keeps the rows already shown.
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
            // No response: the spinner stops, and a load-more footer returns to Normal so that
            // scrolling can try again.
            search_recycleView.setOnRefreshComplete();
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
            }
        }
        if (loading != null) {
            loading.dismiss();
        }
        // Both listener setups run after every response, so they always refer to the current data.
        setOnitem();
        initLister();
    }

    /**
     * Sets the footer to TheEnd so onLoadMore returns early, and stops the spinner. Before any
     * load-more, it also scrolls back to the first row.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }


    public void setOnitem() {
        // 职位详情点击事件
        groupAdapter.setOnItemClickListener(new SearchGroupZhiweiAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, ZhiweiXinxiActivity.class);
                // The position indexes returnData, which is the same list the adapter holds, and
                // the job id is sent under the extra key jobId.
                intent.putExtra("jobId", returnData.get(position).getJobId());
                startActivity(intent);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object and closes the dialog if it is open, then clears both
        // fields.
        if (searchZhiweiHttp != null) {
            searchZhiweiHttp.destroyHttp();
            searchZhiweiHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

}
