/*
 * Lists a user's published projects in a single-column, pull-to-refresh list that loads further
 * pages as the user scrolls. onCreateView builds the view once, picks the user id and starts the
 * first-page request. The same MyPublishHttp object then serves refreshes and next-page loads.
 * Every response comes back through handleResult, which reads the shared flag boo to decide
 * whether to replace or extend recordsList. The footer state (Normal, Loading, TheEnd) decides
 * whether scrolling may ask for more. A row click opens the project's detail screen.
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
import com.mivovel.app.activity.mine.MinePublishActivity;
import com.mivovel.app.adapter.mine.PublicXiangmuAdapter;
import com.mivovel.app.bean.mine.PublicXiangmuBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyPublishHttp;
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
 * Lists the passed (else the current) user's published projects with pull-to-refresh and endless paging. Results
 * arrive through handleResult, and boo records whether the pending request was a first page (true)
 * or a next page (false).
 */
public class PublishXiangMuFragment extends Fragment implements IResultHandler {

    /**
     * search_empty is shown in place of the list when a first page comes back empty or fails to
     * parse.
     */
    private LinearLayout search_empty, search_all_layout;
    private String searchContent = "";

    private MinePublishActivity activity;
    private PullToRefreshRecyclerView search_recycleView;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private PublicXiangmuAdapter groupAdapter;
    /**
     * Replaced by each first page and appended to by each later page; the adapter and the
     * row-click handler both read this same list.
     */
    private List<PublicXiangmuBean.PublicXiangmuObj.PublicXiangmuList> recordsList;

    private DefaultLoadingFooter.State state;
    /**
     * Set true at the first load-more and never reset, so after that setEnd no longer scrolls the
     * list back to the top.
     */
    private boolean isMoadMore;
    private MyPublishHttp myPublishHttp;
    private DialogLoading loading;
    /**
     * requestData sets this to true and onLoadMore sets it to false, so handleResult reads the
     * kind of the most recently issued request.
     */
    private boolean boo;

    private String userId = "";                   //当前用户的id


    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so when the fragment's view is recreated the same view is
        // returned and the request and listeners are not set up a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            String passed = getActivity().getIntent().getStringExtra("userId"); //他人主页传入的用户id
            // An id passed in the host Intent under "userId" wins; with no such extra, the id
            // stored by SpUtils is used.
            userId = passed != null ? passed : SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);


            // activity must be set before requestData, which reads activity.strSearch; the cast
            // requires the host to be a MinePublishActivity.
            if (activity == null) {
                activity = (MinePublishActivity) getActivity();
            }



            // The adapters must exist before a response can arrive, and setRefresh runs after the
            // first request so it can reuse the MyPublishHttp that requestData creates.
            initView();
            requestData();
            setRefresh();

        }

        return rootView;
    }


    public void initView() {
        groupAdapter = new PublicXiangmuAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // One span in a vertical StaggeredGridLayoutManager lays the items out as a plain single
        // column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                (1, StaggeredGridLayoutManager.VERTICAL);

        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);//设置是否可见
        search_recycleView.setAdapter(adapter);
    }

    /**
     * 请求网络接口
     */
    public void requestData() {
        boo = true;
        // Created lazily once with this fragment as its result handler, then reused by refresh and
        // load-more.
        if (myPublishHttp == null) {
            myPublishHttp = new MyPublishHttp(this, RequestCode.MyPublishHttp);
        }
        myPublishHttp.setUserId(userId);               //用户信息的id
        searchContent = activity.strSearch;
        // The keyword is set only when non-empty; otherwise it is cleared, so an earlier keyword
        // does not carry over.
        if (!"".equals(searchContent) && searchContent != null) {  //搜索内容
            myPublishHttp.setKeyWord(searchContent);
        } else {
            myPublishHttp.setKeyWord(null);
        }
        myPublishHttp.setType("project");           //项目
        // Asks for the first page of type "project"; the response arrives in handleResult with boo
        // already true.
        myPublishHttp.requestFirst1("user");
    }


    //监听RecyclerView的滑动状态
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // A TheEnd footer means the last page was reached, so no request is sent.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.
                        getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                // The footer is switched to Loading only from Normal, which leaves any other state
                // as it is.
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.
                                    getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // Marks the pending response as a next page, so handleResult appends it instead of
                // replacing the list.
                boo = false;

                myPublishHttp.setUserId(userId);  //用户信息的id
                searchContent = activity.strSearch;
                // When the search text is empty the keyword is not touched, so the value from the
                // last first-page request stays in place.
                if (!"".equals(searchContent) && searchContent != null) {  //搜索内容
                    myPublishHttp.setKeyWord(searchContent);
                }
                myPublishHttp.setType("project");                      //项目
                myPublishHttp.requestMore1("user");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.
                        getRecyclerView());
                // Resets TheEnd to Normal so that, after a refresh, scrolling to the bottom can
                // load pages again.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.
                                    getRecyclerView(),
                            DefaultLoadingFooter.State.Normal, null);
                }
                requestData();
            }
        });
    }


    @Override
    public void handleResult(String result, String info) {
        Log.e("aaa", "全部 0-0-0-0-0" + "SearchXiangmuHttp" + result);
        // A null result only stops the refresh and loading footer, dismisses the dialog and
        // rebinds the click listener.
        if (result != null) {
            search_recycleView.setOnRefreshComplete();
            // The JSON is mapped onto PublicXiangmuBean; only a non-null bean with return code
            // "0000" counts as data.
            PublicXiangmuBean publicXiangmuBean = GsonUtils.jsonToBean(result,
                    PublicXiangmuBean.class);

            if (publicXiangmuBean != null && publicXiangmuBean.getReturnCode().equals("0000")) {
                //数据正常返回
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (publicXiangmuBean.getReturnObj().getRecords() != null &&
                        !publicXiangmuBean.getReturnObj().getRecords().isEmpty()) {
                    if (boo) {
                        recordsList = publicXiangmuBean.getReturnObj().getRecords();
                        // A first page with fewer than 10 records is treated as the last one: 7
                        // records end paging at once, while 10 leave the footer ready for more.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Later pages are only appended with no size check, so paging ends only
                        // when a next page comes back empty.
                        recordsList.addAll(publicXiangmuBean.getReturnObj().getRecords());
                    }
                    groupAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();
                } else {
                    //没有数据
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // A parse failure or a code other than "0000" is handled the same way as an empty
                // page.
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
            // After a failed next page the footer goes back to Normal, so scrolling can try the
            // same page again.
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.
                                getRecyclerView(),
                        DefaultLoadingFooter.State.Normal, null);
            }
        }
        // The listener is replaced after every response; it reads recordsList at click time, so
        // positions match the current list.
        setOnitem();
        if (loading != null) {
            loading.dismiss();
        }
    }


    /**
     * Stops the refresh spinner and sets the footer to TheEnd, which makes onLoadMore return early
     * until a refresh resets it.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Before the first load-more, a short first page scrolls the list to its top.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new PublicXiangmuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, XiangmuXinxiActivity.class);
                // The detail screen receives the project's id under the "jobId" key.
                intent.putExtra("jobId",recordsList.get(position).getProjectId());
                startActivity(intent);
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HTTP helper is released and dropped here, and the dialog is dismissed if it is still
        // showing.
        if (myPublishHttp != null) {
            myPublishHttp.destroyHttp();
            myPublishHttp = null;
        }
        if (loading != null) {
            if (loading.isshow()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

}
