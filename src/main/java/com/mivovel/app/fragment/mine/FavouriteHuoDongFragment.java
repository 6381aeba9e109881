/*
 * Shows a paged, pull-to-refresh list fetched from the v1/collectionActivitys endpoint for the
 * stored user id, filtered by the host MineFavoriteActivity's strSearch, and opens
 * HuodongXinxiActivity for a tapped row. onCreateView builds the view once, then runs initView,
 * requestData and setRefresh, so the adapter and recycler view exist before any request or
 * listener uses them. Every network reply arrives in handleResult, where the boo flag decides
 * whether the page replaces or extends returnData. setEnd switches the footer to TheEnd so that
 * further scrolling asks for no more pages.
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
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.adapter.home.search.SearchGroupHuodongAdapter;
import com.mivovel.app.bean.search.GroupHuodongBean;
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
 * Acts as the IResultHandler passed to its own MyFavoriteHttp, so replies to both first-page and
 * load-more requests come back through handleResult.
 */
public class FavouriteHuoDongFragment extends Fragment implements IResultHandler{
    private PullToRefreshRecyclerView search_recycleView;
    private SearchGroupHuodongAdapter groupAdapter;
    private View rootView;
    private GroupHuodongBean groupHuodongBean;
    /**
     * Rows shown by groupAdapter and looked up by position on click; a first page replaces it and
     * later pages are appended to it.
     */
    private List<GroupHuodongBean.GroupHuodongBeanList> returnData;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DialogLoading loading;
    private DefaultLoadingFooter.State state;
    /**
     * Set on the first load-more and never cleared, so after any load-more setEnd no longer
     * scrolls back to the top.
     */
    private boolean isMoadMore;
    /**
     * True while the pending reply belongs to a requestData call and false for a load-more;
     * handleResult reads it to choose between replacing and appending, and which empty-state view
     * to show.
     */
    private boolean boo;
    private LinearLayout search_all_layout,search_empty;
    /**
     * Created once and reused by every request, so the domain, client id and keyword set on it
     * carry over from one call to the next.
     */
    private MyFavoriteHttp myFavoriteHttp;

    private MineFavoriteActivity activity;
    private String searchContent="";//搜索关键字
    private String userId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog shown here stays up until a reply reaches handleResult or the fragment is
        // destroyed.
        loading = new DialogLoading(getActivity());
        loading.showloading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept in a field, so inflation, listener setup and the first request happen
        // once per fragment instance; later calls return the same view.
        if (rootView==null){
            rootView= inflater.inflate(R.layout.fragment_search_jingying,null);
            userId=SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            search_all_layout=(LinearLayout)rootView.findViewById(R.id.search_all_layout);
            search_recycleView=(PullToRefreshRecyclerView)rootView.findViewById(R.id.search_recycleView);
            search_empty=(LinearLayout)rootView.findViewById(R.id.search_empty);
            // The host must be a MineFavoriteActivity, because strSearch is read from it on every
            // request; any other host makes this cast throw.
            if (activity == null) {
                activity = (MineFavoriteActivity) getActivity();
            }
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }
    public void initView(){
        groupAdapter=new SearchGroupHuodongAdapter();
        // The recycler view is given this header/footer wrapper, so data changes are announced on
        // adapter rather than on groupAdapter.
        adapter=new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // One span in vertical orientation, so rows are laid out as a single column.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }
    public void requestData(){
        // Marks the coming reply as a first page before the request is sent.
        boo=true;
        if (myFavoriteHttp==null){
            // handleResult ignores its type argument, so this request code does not change how
            // replies are parsed.
            myFavoriteHttp=new MyFavoriteHttp(this, RequestCode.SearchJingyingHttp);
        }
        myFavoriteHttp.putDomain("v1/collectionActivitys");
        // The keyword is set on every first-page request, so an empty search replaces any
        // keyword an earlier call gave the shared request object.
        this.searchContent = activity.strSearch;
        myFavoriteHttp.setClientId(userId);
        myFavoriteHttp.setKeyword(searchContent);
        myFavoriteHttp.requestFirst1("search");
    }
    public void setRefresh(){
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                // TheEnd means a short or empty page was already seen, so the listener returns
                // without sending a request.
                state= RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state== DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // loading more
                if (state == DefaultLoadingFooter.State.Normal) {
                    // The footer is switched to Loading only from Normal; when it is already
                    // Loading the request below is still sent.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore){
                    isMoadMore=true;
                }
                boo=false;
                myFavoriteHttp.putDomain("v1/collectionActivitys");
                myFavoriteHttp.setClientId(userId);
                // With an empty search the keyword last set by requestData stays on the shared
                // request object.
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
                // A refresh restarts from the first page, so a TheEnd footer is reset to Normal to
                // let scrolling load more again.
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
        Log.e("aaa", "全部 0-0-0-0-0"+"SearchHuodongHttp"+result);
        // Every reply stops the refresh spinner, including a null result.
        search_recycleView.setOnRefreshComplete();
        if (result!=null){
            // A reply that fails to parse (null bean) or carries any code other than 0000 takes
            // the same path as an empty page.
            groupHuodongBean= GsonUtils.jsonToBean(result,GroupHuodongBean.class);
            if (groupHuodongBean!=null&&groupHuodongBean.getReturnCode().equals("0000")){
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if (groupHuodongBean.getReturnData()!=null&&!groupHuodongBean.getReturnData().isEmpty()){
                    // Example: a first page of 7 rows replaces returnData and, since 7 < 10, calls
                    // setEnd; a first page of 10 leaves the footer alone so scrolling can ask for
                    // more.
                    if (boo){
                        returnData = groupHuodongBean.getReturnData();
                        if (returnData.size() < 10) {
                            setEnd();//干掉loading
                        }
                    }else {
                        // Later pages are added to the same list object the adapter already holds.
                        returnData.addAll(groupHuodongBean.getReturnData());
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                }else {
                    // An empty first page swaps the list for the empty view; an empty later page
                    // only marks the end of the list.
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
        // The click listener is set again after each reply, replacing the previous one.
        setOnitem();
        if (loading != null) {
            loading.dismiss();
        }
    }
    //setEnd干掉loading
    public void setEnd(){
        //刷新完毕
        search_recycleView.setOnRefreshComplete();
        // With the footer at TheEnd, onLoadMore sends nothing until a refresh resets it.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // The jump to the top happens only while no load-more has run, in practice for a short
        // first page.
        if (!isMoadMore){
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    //点击事件
    public void setOnitem(){
        groupAdapter.setOnItemClickListener(new SearchGroupHuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(activity, HuodongXinxiActivity.class);
                // position indexes returnData directly, and the activity id travels under the
                // extra key jobId.
                intent.putExtra("jobId",returnData.get(position).getActivityId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request object and dialog are released with the fragment rather than its view,
        // matching the once-only setup in onCreateView.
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
