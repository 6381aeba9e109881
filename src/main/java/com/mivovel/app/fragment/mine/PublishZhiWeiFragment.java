/*
 * Lists a user's published positions with pull-to-refresh and endless paging, in the same way as
 * the project list. A loading dialog is shown as soon as the fragment is created and is dismissed
 * by the first handleResult. requestData starts a first page and onLoadMore starts a next page.
 * Both set boo before calling the shared MyPublishHttp, and handleResult uses that flag to replace
 * or append records. The last parsed response is kept in groupZhiweiBean. A row click opens the
 * position's detail screen with its job id.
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
import com.mivovel.app.activity.mine.MinePublishActivity;
import com.mivovel.app.adapter.mine.PublishZhiweiAdapter;
import com.mivovel.app.bean.mine.PublishZhiweiBean;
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

public class PublishZhiWeiFragment extends Fragment implements IResultHandler {

    private LinearLayout search_empty, search_all_layout;
    private String searchContent = "";

    private MinePublishActivity activity;
    private PullToRefreshRecyclerView search_recycleView;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private PublishZhiweiAdapter groupAdapter;
    /**
     * Holds the records shown by the adapter: a first page replaces it, later pages are appended.
     */
    private List<PublishZhiweiBean.PublishZhiweiObj.PublishZhiweiBeanList> recordsList;

    private DefaultLoadingFooter.State state;
    /**
     * Turns true at the first load-more and stays true, which stops setEnd from scrolling to the
     * top afterwards.
     */
    private boolean isMoadMore;
    private MyPublishHttp myPublishHttp;
    private DialogLoading loading;

    /**
     * true while a first-page request is pending and false for a next page; it is read in
     * handleResult.
     */
    private boolean boo;
    private String userId = "";

    private View rootView;

    /**
     * Keeps the bean parsed from the latest non-null response, whether or not its code was "0000".
     */
    private PublishZhiweiBean groupZhiweiBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new DialogLoading(getActivity());
        // The dialog appears before any view exists and stays up until handleResult or onDestroy
        // dismisses it.
        loading.showloading();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and setup run only once per fragment instance; later calls return the cached
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            String passed = getActivity().getIntent().getStringExtra("userId"); //他人主页传入的用户id
            // The "userId" Intent extra selects another user's positions; without it the stored
            // user id is used.
            userId = passed != null ? passed : SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty = (LinearLayout) rootView.findViewById(R.id.search_empty);


            if (activity == null) {
                // The host must be a MinePublishActivity, because requestData and onLoadMore read
                // its strSearch.
                activity = (MinePublishActivity) getActivity();
            }

            // initView must run before requestData so the adapters exist when the response
            // arrives.
            initView();
            requestData();
            setRefresh();

        }

        return rootView;
    }


    public void initView() {
        groupAdapter = new PublishZhiweiAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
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
        if (myPublishHttp == null) {
            // Built once with this fragment as the handler, and shared by first-page and next-page
            // requests.
            myPublishHttp = new MyPublishHttp(this, RequestCode.MyPublishHttp);
        }
        myPublishHttp.setUserId(userId);               //用户信息的id
        searchContent = activity.strSearch;
        // activity.strSearch must be non-null here, since isEmpty() is called on it directly. An
        // earlier keyword is cleared when this one is empty.
        if (!searchContent.isEmpty()) {  //搜索内容
            myPublishHttp.setKeyWord(searchContent);
        } else {
            // An empty search text sends an empty keyword, which replaces any keyword left from an
            // earlier search.
            myPublishHttp.setKeyWord("");
        }
        myPublishHttp.setType("position");           //职位
        // First-page request for type "position"; its result comes back through handleResult.
        myPublishHttp.requestFirst1("user");
    }


    //监听RecyclerView的滑动状态
    public void setRefresh() {
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.
                        getRecyclerView());
                // A footer at TheEnd means the last page was reached, so scrolling sends nothing.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.
                                    getRecyclerView(),
                            DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // A false flag makes handleResult append the returned records to recordsList.
                boo = false;

                myPublishHttp.setUserId(userId);  //用户信息的id
                searchContent = activity.strSearch;
                // Without search text the keyword set by the last first-page request is left as it
                // was.
                if (!searchContent.isEmpty()) {  //搜索内容
                    myPublishHttp.setKeyWord(searchContent);
                }
                myPublishHttp.setType("position");                      //职位
                myPublishHttp.requestMore1("user");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.
                        getRecyclerView());
                // A refresh clears TheEnd so that load-more works again after the list is
                // reloaded.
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

        Log.e("aaa", "全部 0-0-0-0-0" + "SearchZhiweiHttp" + result);
        // A null result only stops the refresh and loading footer, dismisses the dialog and
        // rebinds clicks.
        if (result != null) {
            search_recycleView.setOnRefreshComplete();
             // A null bean or a return code other than "0000" falls through to the empty-or-end
             // branch below.
             groupZhiweiBean = GsonUtils.jsonToBean(result,
                    PublishZhiweiBean.class);

            if (groupZhiweiBean != null && groupZhiweiBean.getReturnCode().equals("0000")) {
                //数据正常返回
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupZhiweiBean.getReturnObj().getRecords() != null &&
                        !groupZhiweiBean.getReturnObj().getRecords().isEmpty()) {
                    if (boo) {
                        recordsList = groupZhiweiBean.getReturnObj().getRecords();
                        // The first page ends paging when it holds fewer than 10 records, for
                        // example 4; a full page of 10 keeps the footer open.
                        if (recordsList.size() < 10) {
                            setEnd();
                        }
                    } else {
                        // Next pages are only appended; an empty next page is what sets TheEnd.
                        recordsList.addAll(groupZhiweiBean.getReturnObj().getRecords());
                    }
                    groupAdapter.setData(recordsList);
                    adapter.notifyDataSetChanged();
                } else {
                    //没有数据
                    if (boo) {
                        // With an empty first page, the empty layout replaces the list entirely.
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
            search_recycleView.setOnRefreshComplete();
            // A null result on a next page puts the footer back to Normal so another scroll
            // retries the load.
            if (!boo) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.
                                getRecyclerView(),
                        DefaultLoadingFooter.State.Normal, null);
            }
        }
        // The click listener is rebound after each response and reads recordsList when a row is
        // tapped.
        setOnitem();
        if (loading != null) {
            // This dismisses the dialog shown in onCreate once the first response is handled.
            loading.dismiss();
        }
    }


    /**
     * Stops the refresh indicator and sets TheEnd, so onLoadMore sends nothing until a refresh
     * resets it.
     */
    public void setEnd() {
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // The scroll to the top happens only while no load-more has occurred yet.
        if (!isMoadMore) {
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }

    public void setOnitem() {
        groupAdapter.setOnItemClickListener(new PublishZhiweiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(activity, ZhiweiXinxiActivity.class);
                // The position's job id is passed to the detail screen as "jobId".
                intent.putExtra("jobId",recordsList.get(position).getJobId());
                startActivity(intent);
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HTTP helper is released and set to null; the dialog is dismissed if showing and then
        // dropped.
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
