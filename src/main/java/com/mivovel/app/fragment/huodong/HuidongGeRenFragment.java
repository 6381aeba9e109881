/*
 * Shows a paged, pull-to-refresh list of activity search results requested with activity big type
 * "1", and opens a detail screen when an item is tapped. onCreateView builds the view once: it
 * wires the adapter chain, sends the first request and installs the scroll and refresh listeners.
 * The first page and later pages are both requested through one shared SearchHuodongHttp object,
 * and each reply comes back through handleResult. The boo flag is set before every request and
 * tells handleResult whether to replace the list or append to it. The footer state kept by
 * RecyclerViewStateUtils decides whether another page may be asked for.
 */
package com.mivovel.app.fragment.huodong;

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

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.adapter.home.search.SearchGroupHuodongAdapter;
import com.mivovel.app.bean.search.GroupHuodongBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchHuodongHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class HuidongGeRenFragment extends Fragment implements IResultHandler{
    private View rootView;
    private LinearLayout search_all_layout,search_empty;
    private PullToRefreshRecyclerView search_recycleView;
    private MainActivity activity;
    private String searchContent="";
    private SearchHuodongHttp http;
    /**
     * True while a first-page request (initial or pull-to-refresh) is pending and false once a
     * load-more starts; handleResult reads it to choose between replacing and appending, and
     * between showing the empty page and setting the end footer.
     */
    private boolean boo;//首次加载   还是更多加载判断
    /**
     * Set to true by the first load-more and never cleared in this class; setEnd reads it to
     * decide whether to scroll back to the top.
     */
    private boolean isMoadMore;//是否是加载更多
    private GroupHuodongBean groupHuodongBean;
    /**
     * The list shared by the adapter and the click handler; a first-page reply replaces it and a
     * load-more reply grows it in place.
     */
    private List<GroupHuodongBean.GroupHuodongBeanList> returnData;
    private SearchGroupHuodongAdapter groupAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private DefaultLoadingFooter.State state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so views, adapter, listeners and the first
        // request are set up once per fragment instance, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_jingying, null);
            search_all_layout = (LinearLayout) rootView.findViewById(R.id.search_all_layout);
            search_recycleView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.search_recycleView);
            search_empty=(LinearLayout)rootView.findViewById(R.id.search_empty);
            if (activity == null) {
                activity = (MainActivity) getActivity();
            }
            // initView must attach the adapter before requestData can deliver a reply into it.
            initView();
            requestData();
            setRefresh();
        }
        return rootView;
    }
    public void initView(){
        groupAdapter=new SearchGroupHuodongAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
        // One span in a vertical staggered grid gives a single column; the header/footer wrapper
        // is what lets RecyclerViewStateUtils show a loading or end footer below the items.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        search_recycleView.setLayoutManager(layoutManager);
        search_recycleView.setVisibility(View.VISIBLE);
        search_recycleView.setAdapter(adapter);
    }
    public void requestData(){
        // Marks the next reply as a first page and creates the request object lazily, with this
        // fragment as its result handler; the same object then serves load-more calls.
        boo=true;
        if (http == null) {
            http = new SearchHuodongHttp(this, RequestCode.SearchHuodongHttp);
        }
        // 设置参数
        http.setActivityBigType("1");
        http.requestFirst1("search");
    }
    public void setRefresh(){
        search_recycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // 设置更多时的状态
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if(!isMoadMore){
                    isMoadMore=true;
                }
                boo=false;
                // The type is set again before each page request so it matches the first-page
                // parameter.
                http.setActivityBigType("1");
                http.requestMore1("search");// 更多信息的
            }
        });

        // 2.下拉刷新的动作
        search_recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置下拉刷新时的状态
                state = RecyclerViewStateUtils.getFooterViewState(search_recycleView.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }

                requestData();
            }
        });


    }

    /**
     * Parses the JSON reply into GroupHuodongBean and branches on three outcomes: success with
     * items, success with no items, and a failed or unparsable reply, the last two handled alike.
     * On a first page, items replace returnData and fewer than 10 marks the end: 7 items sets
     * TheEnd at once, while exactly 10 leaves load-more enabled. On a load-more, items are
     * appended, and an empty or failed reply sets TheEnd. An empty or failed first page hides the
     * list and shows the empty layout.
     */
    @Override
    public void handleResult(String returnCode, String requestCode) {
        Log.e("aaa","全部 0-0-0-0-0SearchHuodongHttp333"+returnCode);
        if(returnCode!=null){
            // Stops the refresh spinner here; a null reply is handled below.
            search_recycleView.setOnRefreshComplete();
            groupHuodongBean = GsonUtils.jsonToBean(returnCode, GroupHuodongBean.class);//将返回的json解析成bean对象
            // Success needs a non-null bean whose return code equals "0000"; a null return code
            // would make equals throw here.
            if(groupHuodongBean!=null && groupHuodongBean.getReturnCode().equals("0000")){
                search_empty.setVisibility(View.GONE);
                search_recycleView.setVisibility(View.VISIBLE);
                if(groupHuodongBean.getReturnData()!=null && !groupHuodongBean.getReturnData().isEmpty()){
                    if(boo){    //首次加载
                        returnData = groupHuodongBean.getReturnData();
                        if(returnData.size()<10){   //当返回集合的数量小于10条时，设置结束标志
                            setEnd();
                        }
                    }else{
                        // Appends into the list object the adapter already holds; setData and
                        // notifyDataSetChanged below then redraw the whole list.
                        returnData.addAll(groupHuodongBean.getReturnData());    //再次加载结合添加到首次加载集合中
                    }
                    groupAdapter.setData(returnData);
                    adapter.notifyDataSetChanged();
                } else{
                    if(boo){    //首次加载没有数据,显示空页面
                        search_empty.setVisibility(View.VISIBLE);
                        search_recycleView.setVisibility(View.GONE);
                    }else{  //其他情况,设置结束标志
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            }else{
                if(boo){    //首次加载没有数据,显示空页面
                    search_empty.setVisibility(View.VISIBLE);
                    search_recycleView.setVisibility(View.GONE);
                }else{  //其他情况,设置结束标志
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        }else{
            search_recycleView.setOnRefreshComplete();
            if(boo){    //首次加载没有数据,显示空页面
                search_empty.setVisibility(View.VISIBLE);
                search_recycleView.setVisibility(View.GONE);
            }else{  //其他情况,设置结束标志
                search_empty.setVisibility(View.GONE);
                setEnd();
            }
        }
        // Registered again after every reply, whatever its outcome; the listener reads returnData
        // at click time, so it sees the latest list.
        setOnitem();
    }
    /**
     * Stops the spinner and sets the footer to TheEnd, which makes onLoadMore return early until a
     * pull-to-refresh resets it; before any load-more has run it also scrolls to the top, as after
     * a short first page.
     */
    public void setEnd(){
        search_recycleView.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), search_recycleView.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if(!isMoadMore){
            search_recycleView.getRecyclerView().scrollToPosition(0);
        }
    }
    public void setOnitem(){
        groupAdapter.setOnItemClickListener(new SearchGroupHuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(activity, HuodongXinxiActivity.class);
                // position indexes returnData directly, so adapter positions must follow the list
                // order set in handleResult; the activity id is sent under the key "jobId".
                intent.putExtra("jobId",returnData.get(position).getActivityId());
                Log.e("tag","onItemClick:jobId "+returnData.get(position).getActivityId());
                intent.putExtra("activityBigType",returnData.get(position).getActivityBigType());
                intent.putExtra("activityTheme",returnData.get(position).getActivityTheme());
                intent.putExtra("activityDate",returnData.get(position).getActivityDate());
                // City, address and house number are joined with no separator, and a null part
                // becomes the text "null".
                intent.putExtra("activityCityDesc",returnData.get(position).getActivityCityDesc()+returnData.get(position).getActivityAddress()+returnData.get(position).getHouseNumber());
                intent.putExtra("activitySponsor",returnData.get(position).getActivitySponsor());
                intent.putExtra("activityLogo",returnData.get(position).getActivityLogo());
                intent.putExtra("activityPic",returnData.get(position).getActivityPic());
                intent.putExtra("surplus",returnData.get(position).getSurplus());
                intent.putExtra("userName",returnData.get(position).getUserName());
                intent.putExtra("userHeader",returnData.get(position).getUserHeader());
                intent.putExtra("content",returnData.get(position).getActivityContent());
                intent.putExtra("coordinate",returnData.get(position).getCoordinate());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Releases the request object and drops the reference, so a later requestData would build
        // a fresh one.
        super.onDestroy();
        if(http!=null){
            http.destroyHttp();
            http=null;
        }
    }

}
