/*
 * Shows a paged, searchable list of people inside FindPeopleActivity, and lets the user open a
 * person's page or send them a friend request. requestData asks for the first page with the
 * activity's strSearch as keyword and sets boo true. The scroll listener asks for later pages with
 * boo false. handleResult, the IResultHandler callback for both requests, replaces or extends
 * jingyingList to match and drives the footer, empty view and refresh spinner. On a first page,
 * entries flagged "1" as friends are dropped, and a raw page under 10 ends paging through setEnd.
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

public class FindTongHangFragment extends Fragment implements IResultHandler {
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
     * Set true by the first load-more and never cleared in this class, so setEnd only scrolls back
     * to the top while no extra page has been requested.
     */
    private boolean isMoadMore;
    private DialogLoading loading;
    private DefaultLoadingFooter.State state;
    private HaoyouShengqingHttp haoyouShengqingHttp;
    private String userId = "";
    /**
     * True after requestData and false after a load-more, so handleResult can tell whether a
     * response replaces the list or extends it, and whether an empty result shows the empty view
     * or the end footer.
     */
    private boolean boo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView, so when the fragment's view is created again
        // the same views are returned and no new search is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout = rootView.findViewById(R.id.search_all_layout);
            search_recycleView = rootView.findViewById(R.id.search_recycleView);
            search_empty = rootView.findViewById(R.id.search_empty);

            if (activity == null) {
                // The host must be a FindPeopleActivity, or this cast throws ClassCastException;
                // its strSearch field is read on every request.
                activity = (FindPeopleActivity) getActivity();
            }

            initView();
            requestData();
            // This runs after requestData because onLoadMore calls searchJingyingHttp, which
            // requestData creates.
            setRefresh();
        }

        return rootView;
    }

    public void requestData() {
        boo = true;
        if (searchJingyingHttp == null) {
            searchJingyingHttp = new SearchJingyingHttp(this, RequestCode.SearchJingyingHttp);
        }

        // The keyword is always set, so clearing the search box also clears the filter on the
        // request object.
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
        // position indexes jingyingList, which is the same list handed to
        // findTongshiAdapter.setData, so it lines up with the row that was clicked.
        haoyouShengqingHttp.setFriendId(jingyingList.get(position).getUserId());  // 好友id
        haoyouShengqingHttp.setAddChannel("3");
        // The reply comes back through handleResult under the HaoyouShengqingHttp tag, where it is
        // only logged.
        haoyouShengqingHttp.post("user");
    }

    private void initView() {
        findTongshiAdapter = new FindTongshiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findTongshiAdapter);
        // 瀑布流
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 1);
        search_recycleView.setLayoutManager(manager);
        search_recycleView.setVisibility(View.VISIBLE);
        // The header/footer wrapper carries the loading footer whose state RecyclerViewStateUtils
        // reads and sets.
        search_recycleView.setAdapter(adapter);
    }

    // 添加刷新事件
    private void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                // setEnd leaves the footer at TheEnd, and that blocks further page requests until
                // onRefresh sets it back to Normal.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                // 如果之前不是在加载中
                if (state == DefaultLoadingFooter.State.Normal) {
                    // Only Normal moves to Loading, but every state except TheEnd still goes on to
                    // send the request below.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }
                boo = false;
                // Unlike requestData, an empty strSearch keeps the keyword already on the request
                // object.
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
                    // Setting the footer back to Normal lets scrolling load pages again after a
                    // pull-to-refresh.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }

                // This restarts from the first page, so the response replaces jingyingList rather
                // than adding to it.
                requestData();
            }
        });
    }

    public void setOnitem() {
        // It is registered again after each search response, and it reads jingyingList only when a
        // row is clicked, so it always works on the current list.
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
        Log.e(TAG, "handleResult: "+tag+"+++"+data);
        // For a null response, only the refresh spinner and loading footer are reset, the loading
        // dialog is still dismissed and the click listener is still set.
        if (tag.equals(RequestCode.SearchJingyingHttp)) {
            if (data != null) {
                Log.e(TAG, "handleResult: SearchJingyingHttp"+data);
                search_recycleView.setOnRefreshComplete();
                GroupJingyingBean mGroupData = GsonUtils.jsonToBean(data, GroupJingyingBean.class);
                // A response counts as a success only if it parses and returnCode is "0000". A
                // parse failure or any other code takes the outer else branch.
                if (mGroupData != null && mGroupData.getReturnCode().equals("0000")) {
                    search_empty.setVisibility(View.GONE);
                    search_recycleView.setVisibility(View.VISIBLE);

                    if (mGroupData.getReturnData() != null && !mGroupData.getReturnData().isEmpty()) {
                        if (boo) {
                            // The bean's own list is kept and changed in place by the friend
                            // removal here and by later addAll calls.
                            jingyingList = mGroupData.getReturnData();
                            int pageSize = jingyingList.size();
                            // 去掉已是好友的用户
                            for (int i = 0; i < jingyingList.size(); i++) {
                                if ("1".equals(jingyingList.get(i).getIsFriend())) {
                                    jingyingList.remove(i);
                                    // Stepping back re-checks the entry that moved into slot i.
                                    // For example, in [friend, friend, other], removing index 0
                                    // shifts the second friend to 0, and it is checked next.
                                    i--;
                                }
                            }
                            // This count is taken before friends are removed. For example, 10
                            // results with 2 friends still count as 10, and paging continues.
                            if (pageSize < 10) {
                                setEnd();
                            }
                        } else {
                            // Later pages are added as they arrive, without the friend filter that
                            // the first page gets.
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
                // A footer left at Loading goes back to Normal, so a later scroll can send the
                // request again.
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
        // With the footer at TheEnd, onLoadMore returns before sending any request.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);

        // 滚回顶部
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
}
