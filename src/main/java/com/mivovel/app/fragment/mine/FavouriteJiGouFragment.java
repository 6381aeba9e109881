/*
 * Shows a paged, pull-to-refresh list fetched from the v1/collectionOrgs endpoint for the stored
 * user id, filtered by the host MineFavoriteActivity's strSearch, and opens JiGouXinxiActivity for
 * a tapped row. onCreateView builds the view once and then calls initView, requestData and
 * setRefresh, in that order, because the listeners and the request need the recycler view and
 * adapter ready. Replies reach handleResult, which uses the boo flag set by the caller to either
 * replace returnData with a first page or append a later one. setEnd marks the footer TheEnd,
 * which stops the scroll listener from asking for more.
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
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.adapter.home.search.SearchGroupJigouAdapter;
import com.mivovel.app.bean.search.GroupJigouBean;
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
 * Registered as the IResultHandler of its own MyFavoriteHttp, so every reply comes back through
 * handleResult.
 */
public class FavouriteJiGouFragment extends Fragment implements IResultHandler{
    private PullToRefreshRecyclerView search_recycleView;
    private SearchGroupJigouAdapter groupAdapter;
    private View rootView;
    private GroupJigouBean groupJigouBean;
    /**
     * Backing list for groupAdapter and for click lookups; replaced by a first page and extended
     * by later pages.
     */
    private List<GroupJigouBean.GroupJigouBeanList> returnData;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DialogLoading loading;
    private DefaultLoadingFooter.State state;
    /**
     * Becomes true on the first load-more and stays true, so from then on setEnd does not scroll
     * to the top.
     */
    private boolean isMoadMore;
    /**
     * True for a pending requestData reply and false for a load-more reply; handleResult uses it
     * to pick replace or append and the empty-state handling.
     */
    private boolean boo;
    private LinearLayout search_all_layout,search_empty;
    /**
     * One instance serves all requests, so settings made on it persist between the first-page and
     * load-more calls.
     */
    private MyFavoriteHttp myFavoriteHttp;

    private MineFavoriteActivity activity;
    /**
     * Starts as null and is only filled from the host activity when a request is built.
     */
    private String searchContent;//搜索关键字
    private String userId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog is dismissed by the first handleResult call or by onDestroy.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caching rootView means setup and the first request run only once per fragment instance;
        // later calls return the existing view.
        if (rootView==null){
            rootView= inflater.inflate(R.layout.fragment_search_jingying,null);
            userId=SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout=(LinearLayout)rootView.findViewById(R.id.search_all_layout);
            search_recycleView=(PullToRefreshRecyclerView)rootView.findViewById(R.id.search_recycleView);
            search_empty=(LinearLayout)rootView.findViewById(R.id.search_empty);
            if (activity == null) {
                // strSearch is read from this host on each request, so the host has to be a
                // MineFavoriteActivity or the cast throws.
                activity = (MineFavoriteActivity) getActivity();
            }
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }
    public void initView(){
        groupAdapter=new SearchGroupJigouAdapter();
        // The wrapper, not groupAdapter, is attached to the recycler view, so change notifications
        // go through adapter.
        adapter=new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // A single vertical span lays the rows out as one column.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }
    public void requestData(){
        // Flags the pending reply as a first page.
        boo=true;
        if (myFavoriteHttp==null){
            // The type argument is not read in handleResult, so this request code does not affect
            // parsing.
            myFavoriteHttp=new MyFavoriteHttp(this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionOrgs");
        // searchContent starts as null here, so this assignment must come before isEmpty is called
        // on it. If strSearch is empty, the keyword is cleared on the request.
        searchContent = activity.strSearch;
        myFavoriteHttp.setClientId(userId);
        if (!searchContent.isEmpty()){
            myFavoriteHttp.setKeyword(searchContent);
        }else {
            myFavoriteHttp.setKeyword("");
        }
        myFavoriteHttp.requestFirst1("search");
    }
    public void setRefresh(){
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                // Once the footer reads TheEnd, no more pages are requested.
                state= RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state== DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // loading more
                if (state == DefaultLoadingFooter.State.Normal) {
                    // Only an idle footer is switched to Loading; a footer already Loading still
                    // lets the request through.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore){
                    isMoadMore=true;
                }
                boo=false;
                myFavoriteHttp.putDomain("v1/collectionOrgs");
                myFavoriteHttp.setClientId(userId);
                // An empty strSearch leaves the keyword from the last requestData call on the
                // shared request object.
                if (!activity.strSearch.isEmpty()){
                    searchContent = activity.strSearch;
                    myFavoriteHttp.setKeyword(searchContent);
                }
                myFavoriteHttp.requestMore1("search");
            }
        });
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads the first page, so a TheEnd footer goes back to Normal and
                // load-more works again.
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state== DefaultLoadingFooter.State.TheEnd){
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),search_recycleView.getRecyclerView(),
                            DefaultLoadingFooter.State.Normal,null);
                }
                requestData();
            }
        });
    }

    @Override
    public void handleResult(String result, String type) {
        Log.e("aaa", "全部 0-0-0-0-0"+"SearchJigouHttp"+result);
        // The refresh spinner stops on every reply.
        search_recycleView.setOnRefreshComplete();
        if (result!=null){
            // Unparseable JSON (null bean) and any return code other than 0000 are handled like an
            // empty page.
            groupJigouBean= GsonUtils.jsonToBean(result,GroupJigouBean.class);
            if (groupJigouBean!=null&&groupJigouBean.getReturnCode().equals("0000")){
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupJigouBean.getReturnData()!=null&&!groupJigouBean.getReturnData().isEmpty()){
                    // Example: a first page of 4 rows replaces returnData and, as 4 < 10, triggers
                    // setEnd; a first page of 10 keeps the footer so more pages can load.
                    if (boo){
                        returnData = groupJigouBean.getReturnData();
                        if (returnData.size() < 10) {
                            setEnd();//干掉loading
                        }
                    }else {
                        // Appends into the list object the adapter already references.
                        returnData.addAll(groupJigouBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                }else {
                    // An empty first page shows the empty view; an empty later page just ends the
                    // list.
                    if (boo){
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    }else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();//干掉loading
                    }
                }
            }else {
                if (boo){
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                }else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();//干掉loading
                }
            }
        }else if (!boo){
            RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                    DefaultLoadingFooter.State.Normal, null);
        }
        // Re-registering replaces the previous click listener after each reply.
        setOnitem();
        if (loading != null) {
            loading.dismiss();
        }
    }
    //setEnd干掉loading
    public void setEnd(){
        //刷新完毕
        search_recycleView.setOnRefreshComplete();
        // A TheEnd footer keeps onLoadMore from sending requests until onRefresh resets it.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Scrolls to the top only if no load-more has happened yet, that is, for a short first
        // page.
        if (!isMoadMore){
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    //点击事件
    public void setOnitem(){
        groupAdapter.setOnItemClickListener(new SearchGroupJigouAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(activity, JiGouXinxiActivity.class);
                // position indexes returnData directly; the organisation id is sent under the
                // extra key jobId.
                intent.putExtra("jobId",returnData.get(position).getOrgId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request object and dialog live as long as the fragment, not its view, in line with
        // the once-only setup in onCreateView.
        if (myFavoriteHttp!=null){
            myFavoriteHttp.destroyHttp();
            myFavoriteHttp=null;
        }
        if (loading!=null){
            if (loading.isshow()){
                loading.dismiss();
            }
            loading=null;
        }
    }
}
