/*
 * Searches for people by the keyword held in the hosting FindPeopleActivity and shows the results
 * as a paged list with pull-to-refresh and load-more. requestData fetches the first page, and the
 * scroll listener set in setRefresh fetches later pages through the same SearchJingyingHttp
 * object. Both kinds of reply arrive in handleResult, which uses the boo flag to decide whether to
 * replace or append jingyingList. On the first page it drops users whose isFriend is "1". After
 * each search reply, taps on items either send a friend request (answered in the other branch of
 * handleResult) or open the user's page.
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
import android.widget.Toast;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.message.FindPeopleActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.message.FindTongshiAdapter;
import com.mivovel.app.bean.BaseBean;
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

public class FindTongshiFragment extends Fragment implements IResultHandler {

    /**
     * Built once in onCreateView and returned again on later calls, so the views, adapter and
     * first request are not created twice.
     */
    private View rootView;

    private PullToRefreshRecyclerView search_recycleView;
    private LinearLayout search_all_layout;
    private LinearLayout search_empty;  // 无数据提示

    /**
     * Supplies strSearch for every request; the cast assumes the fragment is hosted by
     * FindPeopleActivity and throws ClassCastException otherwise.
     */
    private FindPeopleActivity activity;
    private SearchJingyingHttp searchJingyingHttp;
    private HaoyouShengqingHttp haoyouShengqingHttp;
    private FindTongshiAdapter findTongshiAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    /**
     * Null until the first non-empty search page arrives. handleResult replaces it for page one
     * and appends to it for later pages, and the click handlers index into it by adapter position.
     */
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList;

    private String searchContent = "";
    private String userId = "";

    private static final String TAG = "FindTongHangFragment";
    /**
     * Set to true on the first load-more and never reset here; setEnd reads it to decide whether
     * to scroll back to the top.
     */
    private boolean isMoadMore; //是否跟多的标记
    /**
     * True when the latest request was a first page (requestData) and false after a load-more.
     * handleResult reads whatever value the latest request left to choose between replacing and
     * appending, and between the empty view and the end footer.
     */
    private boolean boo;

    /**
     * Footer state last read by the scroll and refresh listeners.
     */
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
            // Read once and sent as the requester in every friend request from this fragment.
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

            // setRefresh comes after requestData because the load-more listener calls
            // searchJingyingHttp, which only requestData creates.
            initView();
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
        // Created once and reused by refreshes and load-more, so every search reply comes back
        // with the same request code.
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }
        // The keyword is always set from the activity's search text, so a blank search clears
        // any keyword the request object held.
        searchContent = activity.strSearch;
        searchJingyingHttp.setKeyword(searchContent);
        searchJingyingHttp.requestFirst1("search");
    }

    /**
     * Sends a friend request to the user at the tapped position. The position must index
     * jingyingList, which is the list last passed to the adapter.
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
     * The search adapter is wrapped so the loading footer can be attached. A staggered grid with
     * one span lays rows out as a single vertical column.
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
                // TheEnd means a short or empty page was already seen, so scrolling requests
                // nothing until a refresh resets the footer.
                if (state == DefaultLoadingFooter.State.TheEnd) {

                } else {
                    // Only a Normal footer is switched to Loading. If it is already Loading, the
                    // footer is left as it is, but another page is still requested.
                    if (state == DefaultLoadingFooter.State.Normal) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(),
                                search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                    }

                    if (!isMoadMore) {
                        isMoadMore = true;
                    }
                    // Marks the coming reply as a later page so handleResult appends it.
                    boo = false;
                    // Unlike requestData, an empty search text here keeps the keyword from the
                    // previous request.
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
                // A refresh turns a TheEnd footer back to Normal so load-more can fire again on
                // the new results.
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
     * Called after every search reply and replaces the adapter's listener each time.
     */
    public void setOnitem() {
        findTongshiAdapter.setOnItemClickListener(new FindTongshiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int isFriend) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                // The adapter's isFriend value picks the action: 1 sends a friend request, 0 opens
                // the user's page with USER_ID, and any other value only shows a toast.
                if (isFriend == 1) {
                    getShenQingHaoyou(position);
                } else if (isFriend == 0) {
                    Intent intent = new Intent(activity, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "已申请该好友", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /**
     * Dispatches on the request code; the two request objects pass their own codes when they are
     * created.
     */
    @Override
    public void handleResult(String result, String reqCode) {
        // A null result only resets the refresh spinner and loading footer. The loading dialog is
        // still dismissed and the click listener is still set below.
        if (reqCode.equals(RequestCode.SearchJingyingHttp)) {
            Log.e(TAG, "handleResult: FindTongshiHttp" + result);
            if (result != null) {
                Log.e(TAG, "handleResult: SearchJingyingHttp" + result);
                // Any non-null reply stops the pull-to-refresh spinner, whether it succeeds or
                // not.
                search_recycleView.setOnRefreshComplete();
                GroupJingyingBean searchBean = GsonUtils.jsonToBean(result, GroupJingyingBean.class);
                // A reply counts only when it parses and its return code is "0000"; anything else
                // is handled like an empty page.
                if (searchBean != null && searchBean.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);
                    if (searchBean.getReturnData() != null && !searchBean.getReturnData().isEmpty()) {
                        if (boo) {
                            jingyingList = searchBean.getReturnData();
                            int pageSize = jingyingList.size();
                            // 去掉已是好友的用户
                            for (int i = 0; i < jingyingList.size(); i++) {
                                if ("1".equals(jingyingList.get(i).getIsFriend())){
                                    jingyingList.remove(i);
                                    i--;
                                }
                            }
                            // The count is taken before friends are removed, so a full page of 10
                            // keeps paging open even when some rows are dropped.
                            if (pageSize < 10) {
                                setEnd();
                            }
                        } else {
                            // Later pages are appended as returned, without the friend filter
                            // applied to page one.
                            jingyingList.addAll(searchBean.getReturnData());
                        }
                        // The list is handed to the inner adapter, but the notify goes to the
                        // wrapper that the RecyclerView actually holds.
                        findTongshiAdapter.setData(jingyingList);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty first page swaps in the empty-result view, while an empty later
                        // page keeps the list and closes paging.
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
                // With no reply at all, a Loading footer goes back to Normal so a further scroll
                // can retry load-more.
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
            // Runs after every search reply, including a null one, so taps work once any reply has
            // been handled.
            setOnitem();
        } else if (reqCode.equals(RequestCode.HaoyouShengqingHttp)) {
            Log.e(TAG, "handleResult: HaoyouShengqingHttp" + result);
            // A reply that fails to parse or lacks "0000" shows the retry toast.
            BaseBean b = GsonUtils.jsonToBean(result, BaseBean.class);
            if (b != null && b.getReturnCode().equals("0000")) {
                Toast.makeText(activity, "申请好友成功!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Stops the spinner and sets the footer to TheEnd, which the load-more listener checks. The
     * list scrolls back to the top only if no load-more has happened yet in this fragment.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(),
                search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
}
