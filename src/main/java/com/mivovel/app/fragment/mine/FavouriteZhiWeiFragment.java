/*
 * Shows the signed-in user's favourited jobs in a pull-to-refresh list that loads more items as it
 * scrolls. onCreateView builds the view once, then initView wires the adapters, requestData asks
 * for the first page and setRefresh registers the pull and scroll listeners. Every response
 * arrives in handleResult, which reads the boo flag set by the most recent request to decide
 * whether to replace or append to returnData. setEnd marks the footer as finished, and an item
 * click opens a job detail screen with the job id taken from returnData at the clicked position.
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
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.adapter.home.search.SearchGroupZhiweiAdapter;
import com.mivovel.app.bean.search.GroupZhiweiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyFavoriteHttp;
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
 * 收藏的职位列表
 */

public class FavouriteZhiWeiFragment extends Fragment implements IResultHandler {

    private View rootView; //父布局
    private PullToRefreshRecyclerView search_recycleView; //内部recyclerView
    private SearchGroupZhiweiAdapter groupAdapter;//内部适配器
    private List<GroupZhiweiBean.GroupZhiweiBeanList> returnData;//内要显示的集合
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private GroupZhiweiBean groupZhiweiBean;
    private MyFavoriteHttp myFavoriteHttp;
    private DialogLoading loading;
    /**
     * True when the latest request is a first page (requestData) and false for a load-more
     * (onLoadMore); handleResult branches on it, so it must be set before the request goes out.
     */
    private boolean boo;//刷新加载更多
    private DefaultLoadingFooter.State state;
    /**
     * Set on the first load-more and never cleared, so after any paging setEnd no longer scrolls
     * back to the top.
     */
    private boolean isMoadMore;//判断是否触发加载更多
    private LinearLayout search_empty;//空数显示
    private LinearLayout search_all_layout;
    private String searchContent = "";//搜索内容
    private String userId = "";//用户id
    /**
     * Host screen; its strSearch field supplies the keyword for every request.
     */
    private MineFavoriteActivity activity;//上下文

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so a recreated view returns the same tree and
        // sends no new request and adds no new listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            if (activity == null) {
                // The cast requires the host to be MineFavoriteActivity; any other host throws
                // ClassCastException here.
                activity= (MineFavoriteActivity) getActivity();
            }
            // Order matters: the adapter must be on the list before a response fills it, and
            // setRefresh uses myFavoriteHttp, which requestData creates.
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }

    public void initView() {
        groupAdapter = new SearchGroupZhiweiAdapter();
        // Wraps the item adapter so the list can carry the loading footer; data changes are
        // announced through this wrapper.
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // VERTICAL equals 1, so as the first argument it also sets a span count of one, giving a
        // single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(manager);//设置为垂直布局，这也是默认的
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        // Marks the coming response as a first page, so handleResult replaces the list instead of
        // appending.
        boo = true;
        // The request object is made once and reused by refresh and load-more, always reporting
        // back to this fragment.
        if (myFavoriteHttp == null) {
            myFavoriteHttp = new MyFavoriteHttp(this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionJobs");
        // The keyword is read from the host activity each time, so a search typed there applies on
        // the next refresh. The keyword is always set, so an empty search text replaces any earlier
        // keyword.
        searchContent = activity.strSearch;
        myFavoriteHttp.setClientId(userId);//用户id
        myFavoriteHttp.setKeyword(searchContent);
        myFavoriteHttp.requestFirst1("search");//choose，search，maySchool  初始化
    }

    //刷新数据
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // A finished list ignores further scroll-to-bottom events until a pull refresh
                // resets the footer.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Tells handleResult to append the next response to the current list.
                boo = false;
                myFavoriteHttp.putDomain("v1/collectionJobs");
                myFavoriteHttp.setClientId(userId);//用户id
                // Unlike requestData, an empty search text leaves the previous keyword in place
                // here.
                if (!activity.strSearch.isEmpty()) {
                    searchContent=activity.strSearch;
                    myFavoriteHttp.setKeyword(searchContent);
                }
                myFavoriteHttp.requestMore1("search");//加载更多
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
        Log.e("aaa", "全部 0-0-0-0-0SearchZhiweiHttp" + result);
        // Ends the pull spinner whenever any response arrives, a null one included.
        search_recycleView.setOnRefreshComplete();
        if (result != null) {
            groupZhiweiBean = GsonUtils.jsonToBean(result, GroupZhiweiBean.class);
            // "0000" is the success code; a parse failure or any other code goes to the outer else
            // branch.
            if (groupZhiweiBean != null && groupZhiweiBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupZhiweiBean.getReturnData() != null && !groupZhiweiBean.getReturnData().isEmpty()) {
                    if (boo) {//刷新数据
                        returnData = groupZhiweiBean.getReturnData();
                        // Fewer than 10 items on a first page ends paging: 7 items call setEnd
                        // here, while 10 leave the footer open for load-more. The check runs only
                        // on refresh responses.
                        if (returnData.size() < 10) {
                            setEnd();
                        }
                    } else {//加载更多
                        // Appends to the list taken from the first-page response, then hands that
                        // list to the adapter again.
                        returnData.addAll(groupZhiweiBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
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
        if (loading != null) {
            loading.dismiss();
        }
        // Registered after every response; the listener reads returnData when clicked, so it uses
        // the current list.
        setOnitem();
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
        groupAdapter.setOnItemClickListener(new SearchGroupZhiweiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转至职位详情页
                Intent intent = new Intent(activity, ZhiweiXinxiActivity.class);
                // The position indexes returnData, the same list handed to the adapter.
                intent.putExtra("jobId", returnData.get(position).getJobId());
                startActivity(intent);
            }
        });

    }

    //关闭加载动画和请求
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object through destroyHttp and drops both references, dismissing
        // the dialog first if it is showing.
        if (myFavoriteHttp != null) {
            myFavoriteHttp.destroyHttp();
            myFavoriteHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
