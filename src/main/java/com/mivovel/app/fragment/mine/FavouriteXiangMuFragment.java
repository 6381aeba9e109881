/*
 * Shows the user's favourited projects as a paged, pull-to-refresh list inside
 * MineFavoriteActivity, using the activity's search text as a keyword. onCreateView builds the
 * view once, requestData asks for the first page, and setRefresh wires pull-down to requestData
 * and scrolling to the end to a load-more call on the same MyFavoriteHttp. handleResult receives
 * every reply and uses the shared flag boo to replace content on a first page or append to it on a
 * load-more. A page of fewer than 10 rows, or a null or failed load-more, sets the footer to
 * TheEnd through setEnd, which stops further load-more until a refresh.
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
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.adapter.home.search.SearchGroupXiangmuAdapter;
import com.mivovel.app.bean.search.GroupXiangmuBean;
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

public class FavouriteXiangMuFragment extends Fragment implements IResultHandler {

    private View rootView;
    private LinearLayout search_empty, search_all_layout;
    private PullToRefreshRecyclerView search_recycleView;
    private MineFavoriteActivity activity;
    private DialogLoading loading;
    private SearchGroupXiangmuAdapter groupAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Set on the first load-more and never cleared; setEnd skips the scroll to the top once it is
     * set.
     */
    private boolean isMoadMore;
    private DefaultLoadingFooter.State state;
    /**
     * True for a first-page request, false for a load-more; handleResult uses it to decide between
     * replacing and appending.
     */
    private boolean boo;
    private MyFavoriteHttp myFavoriteHttp;
    /**
     * Rows shown by groupAdapter; the click listener reads a row's project id from here by
     * position.
     */
    private List<GroupXiangmuBean.GroupXiangmuBeanList> content;
    private String searchContent = "";//搜索关键词
    private String userId = "";

    public FavouriteXiangMuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before any view exists and is dismissed at the end of handleResult,
        // whatever the reply.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the first request are set up only once; later calls return the kept
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            // The host must be a MineFavoriteActivity, or the cast throws ClassCastException; its
            // strSearch is read on every request.
            if (activity == null) {
                this.activity = (MineFavoriteActivity) getActivity();
            }

            // Order matters: the adapter must be set before a reply arrives, and setRefresh's
            // load-more uses myFavoriteHttp, which requestData creates.
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }

    public void initView() {
        groupAdapter = new SearchGroupXiangmuAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        // Marks the coming reply as a first page so handleResult replaces content.
        boo = true;
        // One request object serves both first-page and load-more calls, so its endpoint and
        // client id are set again each time.
        if (myFavoriteHttp == null) {
            myFavoriteHttp = new MyFavoriteHttp(this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionProjects");
        myFavoriteHttp.setClientId(userId);
        // The keyword is always set, so an empty search text replaces any earlier keyword.
        searchContent = activity.strSearch;
        myFavoriteHttp.setKeyword(searchContent);
        myFavoriteHttp.requestFirst1("search");

    }

    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The footer state guards against double loads: TheEnd stops here, and Normal is
                // switched to Loading before the request is sent.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the reply as a load-more so handleResult appends to content.
                boo = false;
                myFavoriteHttp.putDomain("v1/collectionProjects");
                myFavoriteHttp.setClientId(userId);
                // Unlike requestData, the keyword is set only when the search text is non-empty,
                // so an empty text leaves the keyword from the previous call in place.
                if (!activity.strSearch.isEmpty()) {
                    searchContent = activity.strSearch;
                    myFavoriteHttp.setKeyword(searchContent);
                }
                myFavoriteHttp.requestMore1("search");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh after the last page resets the footer to Normal so load-more works
                // again, then restarts from the first page.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String result, String desc) {
        Log.e("aaa", "全部 0-0-0-0-0" + "SearchXiangmuHttp" + result);
        // Stops the pull-to-refresh spinner on every reply, including a null one.
        search_recycleView.setOnRefreshComplete();
        if (result != null) {
            GroupXiangmuBean groupXiangmuBean = GsonUtils.jsonToBean(result, GroupXiangmuBean.class);
            // Only return code "0000" is success; an unparsable reply (null bean) or any other
            // code takes the failure branch below.
            if (groupXiangmuBean != null && groupXiangmuBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                // Only a null list counts as empty here; an empty list goes to the branch below,
                // where its size of 0 is under 10 and sets TheEnd.
                if (groupXiangmuBean.getReturnData() == null) {
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                } else {
                    // A first page replaces content; for example 10 rows leave load-more open,
                    // while 6 rows set TheEnd.
                    if (boo) {
                        content = groupXiangmuBean.getReturnData();
                        if (content.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // A load-more page is appended and, when it holds fewer than 10 rows (say
                        // 3), marks the end, so the next scroll sends no request.
                        content.addAll(groupXiangmuBean.getReturnData());
                        if (groupXiangmuBean.getReturnData().size() < 10) {
                            setEnd();
                        }
                    }

                    groupAdapter.setData(content);
                    adapter.notifyDataSetChanged();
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
        } else if (!boo) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                    DefaultLoadingFooter.State.Normal, null);
        }
        // The click listener is set again after each reply and reads content at tap time.
        setOnitem();
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Marks the list as finished; TheEnd makes onLoadMore return early until a refresh resets it.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls back to the top only if no load-more has happened yet.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new SearchGroupXiangmuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, XiangmuXinxiActivity.class);
                // Opens the tapped project's detail, passing its project id under the key "jobId".
                intent.putExtra("jobId", content.get(position).getProjectId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object and closes the dialog if shown; loading is nulled so a later
        // handleResult skips the dismiss.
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
