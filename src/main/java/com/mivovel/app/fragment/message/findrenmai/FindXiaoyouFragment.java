/*
 * Searches for people by the hosting FindPeopleActivity's keyword and shows the results as a paged
 * list with pull-to-refresh and load-more. requestData loads the first page, and the scroll
 * listener loads later ones through the same SearchJingyingHttp object. handleResult uses the boo
 * flag to replace or append jingyingList and to choose between the empty view and the end footer.
 * After each search reply, taps on items either send a friend request, whose reply is only logged,
 * or open the user's page.
 */
package com.mivovel.app.fragment.message.findrenmai;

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
import com.mivovel.app.activity.message.FindPeopleActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.message.FindTongshiAdapter;
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.HaoyouShengqingHttp;
import com.mivovel.app.http.request.search.SearchJingyingHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class FindXiaoyouFragment extends Fragment implements IResultHandler {

    /**
     * Kept across onCreateView calls so the layout, adapter and first request are set up only
     * once.
     */
    private View rootView;

    private PullToRefreshRecyclerView search_recycleView;
    private LinearLayout search_all_layout;
    private LinearLayout search_empty;  // 无数据提示

    /**
     * Source of strSearch for every request; the cast fails if the host is not FindPeopleActivity.
     */
    private FindPeopleActivity activity;
    private SearchJingyingHttp searchJingyingHttp;
    private HaoyouShengqingHttp haoyouShengqingHttp;
    private FindTongshiAdapter findTongshiAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    /**
     * Null until a non-empty first page arrives. It is replaced by page one and extended by later
     * pages, and tapped positions index into it.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList;

    private String searchContent = "";
    private String userId = "";

    private final static String TAG = "FindTongHangFragment";
    /**
     * Becomes true on the first load-more and stays true; setEnd checks it before scrolling to the
     * top.
     */
    private boolean isMoadMore; //是否跟多的标记
    /**
     * True after requestData and false after a load-more. handleResult reads the latest value to
     * decide between replacing and appending.
     */
    private boolean boo;

    private DefaultLoadingFooter.State state;
    private DialogLoading loading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);

            if (activity == null) {
                activity = (FindPeopleActivity) getActivity();
            }
            // Stored once and used as the requesting user in friend requests.
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

            initView();
            // Must precede setRefresh because the load-more listener calls searchJingyingHttp,
            // which is created here.
            requestData();
            setRefresh();
        }

        return rootView;
    }

    /**
     * 请求第一页数据
     */
    public void requestData() {
        boo = true;
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }
        // The keyword is always set, so an empty search text clears the one the request object
        // held.
        searchContent = activity.strSearch;
        searchJingyingHttp.setKeyword(searchContent);
        searchJingyingHttp.requestFirst1("search");
    }

    /**
     * Posts a friend request for the user at the tapped position; the position is taken as an
     * index into jingyingList.
     */
    private void getShenQingHaoyou(int position) {
        if (haoyouShengqingHttp == null) {
            haoyouShengqingHttp = new HaoyouShengqingHttp(this, RequestCode.HaoyouShengqingHttp);
        }
        haoyouShengqingHttp.setUserId(userId);
        haoyouShengqingHttp.setFriendId(jingyingList.get(position).getUserId());
        haoyouShengqingHttp.setAddChannel("3");
        haoyouShengqingHttp.post("user");
    }

    /**
     * Wraps the adapter so a loading footer can be shown, and uses a one-span staggered grid to
     * get a single vertical column.
     */
    private void initView() {
        findTongshiAdapter = new FindTongshiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findTongshiAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(staggeredGridLayoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }


    private void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // With the footer at TheEnd, scrolling sends no request until a refresh resets it.
                if (state == DefaultLoadingFooter.State.TheEnd) {

                } else {
                    // Switches only a Normal footer to Loading; a request is sent even if the
                    // footer was already Loading.
                    if (state == DefaultLoadingFooter.State.Normal) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(),
                                search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                    }

                    if (!isMoadMore) {
                        isMoadMore = true;
                    }
                    // Makes handleResult treat the coming reply as a page to append.
                    boo = false;
                    // An empty search text leaves the previous keyword in place, unlike
                    // requestData.
                    if (!activity.strSearch.isEmpty()) {
                        searchContent = activity.strSearch;
                        searchJingyingHttp.setKeyword(searchContent);
                    }
                    searchJingyingHttp.requestMore1("search");
                }
            }
        });

        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting TheEnd to Normal lets load-more fire again after a refresh.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });


    }


    /**
     * Re-registered after every search reply. Value 1 sends a friend request, 0 opens the user's
     * page, and any other value does nothing.
     */
    public void setOnitem() {
        findTongshiAdapter.setOnItemClickListener(new FindTongshiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int isFriend) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                if(isFriend == 1){
                    getShenQingHaoyou(position);
                }else if (isFriend == 0){
                    Intent intent = new Intent(activity, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void handleResult(String result, String reqCode) {
        if (reqCode.equals(RequestCode.SearchJingyingHttp)) {
            // A null result only resets the refresh spinner and loading footer, the dialog is
            // still dismissed and the listener still set.
            if (result != null) {
                Log.e(TAG, "handleResult: SearchJingyingHttp" + result);
                // Any non-null reply ends the refresh spinner.
                search_recycleView.setOnRefreshComplete();
                GroupJingyingBean searchBean = GsonUtils.jsonToBean(result, GroupJingyingBean.class);
                // Success requires a parsed bean with return code "0000"; otherwise the reply is
                // treated as an empty page.
                if (searchBean != null && searchBean.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);
                    if (searchBean.getReturnData() != null && !searchBean.getReturnData().isEmpty()) {
                        if (boo) {
                            jingyingList = searchBean.getReturnData();
                            // A first page under 10 rows is taken as the last one. For example, 7
                            // rows call setEnd, while 10 rows leave paging open.
                            if (jingyingList.size() < 10) {
                                setEnd();
                            }
                        } else {
                            // Later pages are appended as returned.
                            jingyingList.addAll(searchBean.getReturnData());
                        }
                        // Data goes to the inner adapter, and the change is announced on the
                        // wrapper that the RecyclerView uses.
                        findTongshiAdapter.setData(jingyingList);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty first page shows the empty-result view; an empty later page
                        // just closes paging.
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
                // With no reply, a Loading footer returns to Normal so scrolling can retry.
                search_recycleView.setOnRefreshComplete();
                if (RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView())
                        == DefaultLoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }
            }
            if (loading != null) {
                loading.dismiss();
            }
            setOnitem();
        }else if(reqCode.equals(RequestCode.HaoyouShengqingHttp)){
            // The friend-request reply is only logged; no message is shown here.
            Log.e(TAG, "handleResult: HaoyouShengqingHttp"+ result );
        }
    }


    /**
     * Ends paging by setting the footer to TheEnd and stopping the spinner. It scrolls to the top
     * only while no load-more has run yet.
     */
    public void setEnd(){
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(),
                search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
}
