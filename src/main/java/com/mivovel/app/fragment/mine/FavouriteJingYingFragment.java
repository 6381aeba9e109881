/*
 * Shows the signed-in user's favourited people as a paged, pull-to-refresh list inside
 * MineFavoriteActivity, reading the search text and city from that activity. onCreateView builds
 * the view once, then requestData fetches the first page and setRefresh wires pull-down (which
 * re-runs requestData) and scrolling to the end (which asks for the next page). Every reply
 * arrives in handleResult, which uses the shared flag boo to tell a first-page reply (true) from a
 * load-more reply (false), and either replaces or appends to jingyingList. The footer state
 * TheEnd, set by setEnd, stops further load-more calls until a refresh puts it back to Normal.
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
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.search.SearchGroupJingyingAdapter;
import com.mivovel.app.bean.search.GroupJingyingBean;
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

public class FavouriteJingYingFragment extends Fragment implements IResultHandler {
    private com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView search_recycleView;
    private LinearLayout search_all_layout, search_empty;
    private SearchGroupJingyingAdapter searchGroupJingyingAdapter;
    private View rootView;
    private DialogLoading loading;
    /**
     * Rows shown by the adapter; replaced on a first-page reply, appended to on a load-more reply,
     * and read by position when a row is tapped.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private MineFavoriteActivity activity;
    /**
     * Set once the first load-more fires and never cleared; setEnd uses it to skip scrolling back
     * to the top once any page beyond the first has been asked for.
     */
    private boolean isMoadMore;
    private DefaultLoadingFooter.State state;
    /**
     * True while the latest request is a first page (requestData), false while it is a load-more;
     * handleResult branches on it.
     */
    private boolean boo;
    private MyFavoriteHttp myFavoriteHttp;
    private static final String TAG = "SearchJingYingFragment";
    private String searchContent = "";//搜索关键词
    private String city = "";//搜索城市定位
    private String userId = "";
    private String hangye;

    public FavouriteJingYingFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is shown before any view exists and is dismissed in handleResult
        // after the first reply, success or failure.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so the lookups and the first request run only
        // on the first call; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);
            // The host must be a MineFavoriteActivity, or the cast throws ClassCastException; city
            // and strSearch are read from it.
            if (activity == null) {
                activity = (MineFavoriteActivity) getActivity();
            }
            city = activity.city;
            // Order matters: the adapter must be in place before the reply reaches handleResult,
            // and setRefresh's load-more uses myFavoriteHttp, which requestData creates.
            initView();
            requestData();
            setRefresh();
        }

        return rootView;
    }

    public void initView() {
        searchGroupJingyingAdapter = new SearchGroupJingyingAdapter();
        // Wraps the row adapter; notifyDataSetChanged is later called on this wrapper, not on the
        // inner adapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(searchGroupJingyingAdapter);
        // A one-column staggered grid lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }

    public void requestData() {
        // Marks the coming reply as a first page so handleResult replaces the list rather than
        // appending to it.
        boo = true;
        // One request object is reused for first-page and load-more calls, so the endpoint, client
        // id and keyword are set again before each call.
        if (myFavoriteHttp == null) {
            myFavoriteHttp = new MyFavoriteHttp(this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionFirends");
        myFavoriteHttp.setClientId(userId);
        // The keyword is set from the activity's search text, and cleared when that text is empty.
        if (!activity.strSearch.isEmpty()) {
            searchContent = activity.strSearch;
            myFavoriteHttp.setKeyword(searchContent);
        } else {
            searchContent = "";
            myFavoriteHttp.setKeyword(searchContent);
        }
        myFavoriteHttp.requestFirst1("search");

    }

    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The footer state guards against double loads: TheEnd means no more pages, so
                // nothing is requested; Normal is switched to Loading before the request goes out.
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
                // Marks the reply as a load-more so handleResult appends; the request fields are
                // set again because the activity's search text may have changed since the first
                // page.
                boo = false;
                myFavoriteHttp.putDomain("v1/collectionFirends");
                myFavoriteHttp.setClientId(userId);
                if (!activity.strSearch.isEmpty()) {
                    searchContent = activity.strSearch;
                    myFavoriteHttp.setKeyword(searchContent);
                } else {
                    searchContent = "";
                    myFavoriteHttp.setKeyword(searchContent);
                }
                myFavoriteHttp.requestMore1("search");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh after the last page puts the footer back to Normal so scrolling can
                // load more again, then restarts from the first page.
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
        // Stops the pull-to-refresh spinner on every reply, including a null one.
        search_recycleView.setOnRefreshComplete();
        if (result != null) {
            Log.e(TAG, "handleResult: SearchJingyingHttp" + result);
            GroupJingyingBean groupJingyingBean = GsonUtils.jsonToBean(result, GroupJingyingBean.class);
            // Only return code "0000" counts as success; a bean that fails to parse (null) or any
            // other code goes to the failure branch below.
            if (groupJingyingBean != null && groupJingyingBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                // An empty first page shows the empty view; an empty load-more page keeps the
                // current rows and marks the end.
                if (groupJingyingBean.getReturnData() == null || groupJingyingBean.getReturnData().isEmpty()) {
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                } else {
                    // The jingyingList == null check also covers a load-more reply arriving before
                    // any first page with data, so addAll is never called on null.
                    if (boo || jingyingList == null) {
                        jingyingList = groupJingyingBean.getReturnData();
                        // A first page of fewer than 10 rows means there is nothing more; for
                        // example 7 rows set TheEnd at once. Load-more pages are appended without
                        // this size check, so the end is then reached only by a later empty or
                        // failed page.
                        if (boo && jingyingList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        jingyingList.addAll(groupJingyingBean.getReturnData());
                    }
                    searchGroupJingyingAdapter.setData(jingyingList);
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
        if (loading != null) {
            loading.dismiss();
        }
        // The click listener is set again after each reply; it reads jingyingList at tap time, so
        // it uses the rows present when tapped.
        setOnitem();
    }

    public void setOnitem() {
        searchGroupJingyingAdapter.setOnItemClickListener(new SearchGroupJingyingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                Intent intent = new Intent(activity, UserFriendPageActivity.class);
                // Opens the tapped person's page, passing their user id under "USER_ID".
                intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * Marks the list as finished: TheEnd makes onLoadMore return early until a refresh resets it.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Jumps back to the top only if no load-more has happened yet.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the request object and closes the dialog if still shown; loading is nulled so a
        // later handleResult skips the dismiss.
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
