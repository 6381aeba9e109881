/*
 * Lists people from a keyword search inside FindPeopleActivity, page by page, and lets the user
 * open a profile or send a friend request. requestData sends a first-page request with boo set
 * true, and the endless-scroll listener asks for following pages with boo false. handleResult gets
 * every response: a first page replaces jingyingList and ends paging when it holds fewer than 10
 * entries, and later pages are appended. Item clicks, wired after each search response, act on the
 * current jingyingList.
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

public class FindTongXiangFragment extends Fragment implements IResultHandler {
    private static final String TAG = "FindTongHangFragment";
    private View rootView;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private PullToRefreshRecyclerView search_recycleView;
    private FindTongshiAdapter findTongshiAdapter;
    private List<GroupJingyingBean.GroupJingyingBeanList> jingyingList;
    private FindPeopleActivity activity;
    private SearchJingyingHttp searchJingyingHttp;
    private LinearLayout search_empty, search_all_layout;
    private String searchContent = "";
    /**
     * Becomes true on the first load-more and is not reset in this class, so setEnd's scroll to
     * the top happens only before any extra page is requested.
     */
    private boolean isMoadMore;
    private DialogLoading loading;
    private DefaultLoadingFooter.State state;
    private HaoyouShengqingHttp haoyouShengqingHttp;
    private String userId = "";
    /**
     * Marks whether the latest search request was a first page (true, from requestData) or a
     * following page (false, from onLoadMore); handleResult branches on it.
     */
    private boolean boo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping rootView means a recreated view reuses the same layout and does not send the
        // search again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = rootView.findViewById(R.id.search_all_layout);
            search_recycleView = rootView.findViewById(R.id.search_recycleView);
            search_empty = rootView.findViewById(R.id.search_empty);

            if (activity == null) {
                // The host activity has to be a FindPeopleActivity, or the cast throws
                // ClassCastException; strSearch is read from it on each request.
                activity = (FindPeopleActivity) getActivity();
            }
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            initView();
            requestData();
            // This is called after requestData, which creates the searchJingyingHttp that
            // onLoadMore uses.
            setRefresh();
        }

        return rootView;
    }

    public void requestData() {

        boo = true;
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }

        // The keyword is always set, so an empty strSearch clears the one on the shared request
        // object.
        searchContent = activity.strSearch;
        searchJingyingHttp.setKeyword(searchContent);

        searchJingyingHttp.requestFirst1("search");
    }

    // 点击添加好友请求
    private void getShenQingHaoyou(int position) {
        if (haoyouShengqingHttp == null) {
            haoyouShengqingHttp = new HaoyouShengqingHttp(this, RequestCode.HaoyouShengqingHttp);
        }

        haoyouShengqingHttp.setUserId(userId);  // 用户id
        // The clicked position is looked up in jingyingList, the same list the adapter displays.
        haoyouShengqingHttp.setFriendId(jingyingList.get(position).getUserId());  // 好友id
        haoyouShengqingHttp.setAddChannel("3");
        // The reply reaches handleResult with the HaoyouShengqingHttp tag and is only logged
        // there.
        haoyouShengqingHttp.post("user");
    }

    private void initView() {
        findTongshiAdapter = new FindTongshiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findTongshiAdapter);
        // 瀑布流
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(manager);
        search_recycleView.setVisibility(View.VISIBLE);
        // The wrapper supplies the footer whose Normal, Loading and TheEnd states drive paging.
        search_recycleView.setAdapter(adapter);
    }

    // 添加刷新事件
    private void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // TheEnd, set by setEnd, stops further requests until a pull-to-refresh resets the
                // footer.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                // 如果之前不是在加载中
                if (state == DefaultLoadingFooter.State.Normal) {
                    // A Normal footer switches to Loading; any state other than TheEnd still falls
                    // through and sends the request.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }
                boo = false;
                // An empty strSearch leaves the keyword from the previous request in place, which
                // requestData does not do.
                if (!activity.strSearch.isEmpty()) {
                    searchContent = activity.strSearch;
                    searchJingyingHttp.setKeyword(searchContent);
                }

                searchJingyingHttp.requestMore1("search");
            }
        });

        // 头部，头部刷新事件
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    // Clearing TheEnd here lets later scrolling request pages again.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }

                // A refresh starts over from the first page, so its response replaces the list.
                requestData();
            }
        });
    }

    public void setOnitem() {
        // Set again after each search response; the listener reads jingyingList when a row is
        // clicked, not when it is registered.
        findTongshiAdapter.setOnItemClickListener(new FindTongshiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int num) {
                Log.e(TAG, "onItemClick: setOnitem" + position);
                if (num == 1) { // 点击立即加好友
                    getShenQingHaoyou(position);
                } else if (num == 0) { // 点击头像，进入个人页面

                    Intent intent = new Intent(activity, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void handleResult(String data, String tag) {
        if (tag.equals(RequestCode.SearchJingyingHttp)) {
            // For a null response, only the refresh indicator and loading footer are reset, the
            // dialog is still dismissed and the listener is still set.
            if (data != null) {
                Log.e(TAG, "handleResult: SearchJingyingHttp"+data);
                search_recycleView.setOnRefreshComplete();
                GroupJingyingBean mGroupData = GsonUtils.jsonToBean(data, GroupJingyingBean.class);
                // Only a parsed response whose returnCode is "0000" counts as success; anything
                // else is handled by the outer else like an empty result.
                if (mGroupData != null && mGroupData.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);

                    if (mGroupData.getReturnData() != null && !mGroupData.getReturnData().isEmpty()) {
                        if (boo) {
                            // The list from the response bean becomes jingyingList, and later
                            // pages are added to it in place.
                            jingyingList = mGroupData.getReturnData();
                            // A first page with fewer than 10 entries is taken as the last; for
                            // example, 7 results set the end footer, while exactly 10 leave paging
                            // open.
                            if (jingyingList.size() < 10) {
                                setEnd();
                            }
                        } else {
                            jingyingList.addAll(mGroupData.getReturnData());
                        }
                        findTongshiAdapter.setData(jingyingList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // 第一次请求
                        if (boo ) {
                            search_empty.setVisibility(View.VISIBLE);
                            search_recycleView.setVisibility(View.GONE);
                        } else {
                            search_empty.setVisibility(View.GONE);
                            // 设置全部结束
                            setEnd();
                        }
                    }
                } else {
                    // 第一次请求
                    if (boo ) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        // 设置全部结束
                        setEnd();
                    }
                }
            } else {
                search_recycleView.setOnRefreshComplete();
                // A footer stuck at Loading goes back to Normal so the next scroll can retry.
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
        } else if (tag.equals(RequestCode.HaoyouShengqingHttp)) {
            Log.e(TAG, "handleResult: HaoyouShengqingHttp"+data);
        }
    }

    public void setEnd() {
        // 设置全部结束
        search_recycleView.setOnRefreshComplete();
        // Once the footer is TheEnd, onLoadMore returns without requesting.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);

        // 滚回顶部
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
}
