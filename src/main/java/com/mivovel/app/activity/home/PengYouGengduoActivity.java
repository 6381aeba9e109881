/*
 * Shows one of three paged lists in a single pull-to-refresh RecyclerView. The intent's "type"
 * extra picks the list: "1" friends, "2" projects, "3" funds. initView builds the matching
 * adapter, a get* method sends the first request, and setRefresh wires scroll-to-end loading and
 * pull-down refresh. Every reply comes back to handleResult. There, the URL code picks the type,
 * the boo flag decides whether to replace or append, and the method sets the empty view and the
 * footer state. It then binds item clicks that open a detail screen. The fields type, boo and
 * isMoadMore are shared by all of these callbacks.
 */
package com.mivovel.app.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.PengyouGengduoRecycleAdapter;
import com.mivovel.app.adapter.home.XiangmuGengduoRecycleAdapter;
import com.mivovel.app.adapter.home.search.ZijinGengduoRecycleAdapter;
import com.mivovel.app.bean.home.PengyouGengduoBean;
import com.mivovel.app.bean.home.XiangmuGengduoBean;
import com.mivovel.app.bean.home.ZijinGengduoBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.PengyouGengduoHttp;
import com.mivovel.app.http.request.home.XiangmuGengduoHttp;
import com.mivovel.app.http.request.home.ZijinGengduoHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * 更多列表：找朋友 / 精选项目 / 找资金
 */

public class PengYouGengduoActivity extends Activity implements View.OnClickListener, IResultHandler {

    private TextView back;
    private TextView fabu;
    private TextView title;
    /**
     * Header title taken from the intent's "title" extra and applied in initView.
     */
    private String Atitle;
    /**
     * Picks which request, adapter and list group is used. Any value other than "1", "2" or "3",
     * null included, builds no adapter and sends no request.
     */
    private String type;

    private PullToRefreshRecyclerView pengyou_recycle;
    private PengyouGengduoHttp pengyouGengduoHttp;
    private PengyouGengduoRecycleAdapter searchGroupJingyingAdapter;
    /**
     * Set true by the first scroll-to-end load and not cleared anywhere in this class; setEnd
     * scrolls back to the top only while it is still false.
     */
    private boolean isMoadMore;
    /**
     * True for a first load or refresh, so handleResult replaces the list. False for a load-more,
     * so handleResult appends to it. It is read when the reply arrives, not when the request is
     * sent.
     */
    private boolean boo; //加载更多还是刷新
    /**
     * Backing list for type "1". It is replaced on a first load, appended to on a load-more, and
     * read by position when an item is clicked.
     */
    private List<PengyouGengduoBean.JingyingObject.JingyingList> jingyingGengduoLists;
    private LinearLayout search_empty;

    // 底部加载动画刷新
    private DefaultLoadingFooter.State state;
    /**
     * 适配器二次封装
     */
    private HeaderAndFooterRecyclerViewAdapter adapter2;

    //精选项目
    private XiangmuGengduoHttp xiangmuGengduoHttp;
    private XiangmuGengduoRecycleAdapter xiangmuGengduoRecycleAdapter;
    /**
     * Backing list for type "2", kept the same way as jingyingGengduoLists.
     */
    private List<XiangmuGengduoBean.Object.JingxuanList> xiangmuLists;

    //找资金
    private ZijinGengduoHttp zijinGengduoHttp;
    private ZijinGengduoRecycleAdapter zijinGengduoRecycleAdapter;
    /**
     * Backing list for type "3", kept the same way as jingyingGengduoLists.
     */
    private List<ZijinGengduoBean.Object.zijinList> zijinLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pengyoug_gengduo);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        Intent intent = getIntent();

        Atitle = intent.getStringExtra("title");
        // Read before initView and the first request, because both branch on it.
        type = intent.getStringExtra("type");
        initView();
        if ("1".equals(type)) {
            getPengyou();
        } else if ("2".equals(type)) {
            getXiangmu();
        } else if ("3".equals(type)) {
            getZijin();
        }
        // The scroll and refresh listeners are added once, after the first request for this type
        // has been sent.
        setRefresh();
    }

    /**
     * 找朋友
     */
    private void getPengyou() {
        // boo set true makes handleResult replace the list instead of appending.
        boo = true;
        if (pengyouGengduoHttp == null) {
            // Created once and reused for later refreshes and load-mores. The load-more listener
            // calls it without a null check, so it relies on this first call in onCreate.
            pengyouGengduoHttp = new PengyouGengduoHttp(this, RequestCode.PengyouGengduoHttp);
        }
        // requestFirst1 is used for a first load and a refresh; the scroll listener uses
        // requestMore1 for further items.
        pengyouGengduoHttp.requestFirst1("search");
    }
    
    /**
     * 精选项目
     */
    private void getXiangmu() {
        // Same pattern as getPengyou, using the project request object.
        boo = true;
        if (xiangmuGengduoHttp == null) {
            xiangmuGengduoHttp = new XiangmuGengduoHttp(this, RequestCode.XiangmuGengduoHttp);
        }
        xiangmuGengduoHttp.requestFirst1("search");
    }
    
    /**
     * 找资金
     */
    private void getZijin() {
        // Same pattern as getPengyou, using the fund request object.
        boo = true;
        if (zijinGengduoHttp== null) {
            zijinGengduoHttp = new ZijinGengduoHttp(this, RequestCode.ZijinGengduoHttp);
        }
        zijinGengduoHttp.requestFirst1("search");
    }

    private void initView() {
        back = (TextView) findViewById(R.id.view_header_back_Img);
        Drawable left = getResources().getDrawable(R.drawable.fanhui);
        back.setText("返回");
        back.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        back.setCompoundDrawablePadding(10);

        fabu = (TextView) findViewById(R.id.view_header_rightTx);
        title = (TextView) findViewById(R.id.view_header_title_Tx);
        pengyou_recycle = (PullToRefreshRecyclerView) findViewById(R.id.pengyou_recycle);

        back.setOnClickListener(this);

        // The right header slot is not used on this screen, so GONE also frees its space.
        fabu.setVisibility(View.GONE);
        title.setText(Atitle);

        search_empty = (LinearLayout) findViewById(R.id.search_empty);

        // Each branch wraps its typed adapter in a HeaderAndFooterRecyclerViewAdapter held in
        // adapter2. handleResult calls notifyDataSetChanged on that wrapper. A one-column vertical
        // StaggeredGridLayoutManager stacks the items as a plain list.
        if ("1".equals(type)) {
            searchGroupJingyingAdapter = new PengyouGengduoRecycleAdapter();
            adapter2 = new HeaderAndFooterRecyclerViewAdapter(searchGroupJingyingAdapter);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            pengyou_recycle.setLayoutManager(manager);
            pengyou_recycle.setVisibility(View.VISIBLE);
            pengyou_recycle.setAdapter(adapter2);
        } else if ("2".equals(type)) {
            xiangmuGengduoRecycleAdapter = new XiangmuGengduoRecycleAdapter();
            adapter2 = new HeaderAndFooterRecyclerViewAdapter(xiangmuGengduoRecycleAdapter);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            pengyou_recycle.setLayoutManager(manager);
            pengyou_recycle.setVisibility(View.VISIBLE);
            pengyou_recycle.setAdapter(adapter2);
        } else if ("3".equals(type)) {
            zijinGengduoRecycleAdapter = new ZijinGengduoRecycleAdapter();
            adapter2 = new HeaderAndFooterRecyclerViewAdapter(zijinGengduoRecycleAdapter);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            pengyou_recycle.setLayoutManager(manager);
            pengyou_recycle.setVisibility(View.VISIBLE);
            pengyou_recycle.setAdapter(adapter2);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this activity as its click listener.
        switch (v.getId()) {
            case R.id.view_header_back_Img://返回
                finish();
                break;
        }
    }

    public void setRefresh() {

        pengyou_recycle.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The footer state is read from the inner RecyclerView each time the list hits the
                // bottom.
                state = RecyclerViewStateUtils.getFooterViewState(pengyou_recycle.getRecyclerView());

                // Once setEnd has set TheEnd, scrolling sends no more requests until a refresh
                // resets the footer to Normal.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }

                // Only Normal switches to Loading. If the footer is already Loading, the request
                // below is still sent.
                if (state == DefaultLoadingFooter.State.Normal) {

                    RecyclerViewStateUtils.setFooterViewState(PengYouGengduoActivity.this, pengyou_recycle.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }

                if (!isMoadMore) {
                    isMoadMore = true;
                }
                // boo set false makes handleResult append the reply to the current list.
                boo = false;
                if ("1".equals(type)) {
                    // Uses the request object created by the first load for this type.
                    pengyouGengduoHttp.requestMore1("search");
                } else if ("2".equals(type)) {
                    xiangmuGengduoHttp.requestMore1("search");
                } else if ("3".equals(type)) {
                    zijinGengduoHttp.requestMore1("search");
                }
            }
        });
        // 下拉刷新
        pengyou_recycle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh turns TheEnd back to Normal so load-more can run again once the list
                // has been replaced.
                state = RecyclerViewStateUtils.getFooterViewState(pengyou_recycle.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(PengYouGengduoActivity.this, pengyou_recycle.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }

                // 请求数据
                requestData();
            }
        });
    }

    public void requestData() {
        // Marks the reply as a replacement; each get* method sets it true again as well.
        boo = true;
        if ("1".equals(type)) {
            getPengyou();
        } else if ("2".equals(type)) {
            getXiangmu();
        } else if ("3".equals(type)) {
            getZijin();
        }
    }

    @Override
    public void handleResult(String body, String url) {
        Log.e("tag", "handleResult: PengyouGengduoHttp" + body);
        // Stops the refresh spinner for every reply, whatever its URL or outcome.
        pengyou_recycle.setOnRefreshComplete();
        // url is matched against the same RequestCode constants the request objects were built
        // with, which picks the branch.
        if (url.equals(RequestCode.PengyouGengduoHttp)) {
            PengyouGengduoBean pengyouGengduoBean = GsonUtils.jsonToBean(body, PengyouGengduoBean.class);
            // Success needs a parsed bean with code "0000". A null parse or any other code goes to
            // the final else branch.
            if (pengyouGengduoBean != null && pengyouGengduoBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                pengyou_recycle.setVisibility(View.VISIBLE);
                // Example with boo true: 7 items replace the list and, since 7 < 10, the footer is
                // set to TheEnd, while 10 items leave the footer alone. With boo false the items
                // are appended and the size is not checked.
                if (pengyouGengduoBean.getReturnObj().getContent() != null && !pengyouGengduoBean.getReturnObj().getContent().isEmpty()) {
                    if (boo) {
                        // Later load-mores call addAll on this same list object.
                        jingyingGengduoLists = pengyouGengduoBean.getReturnObj().getContent();
                        if (jingyingGengduoLists.size() < 10) {
                            setEnd();
                        }
                    } else {
                        jingyingGengduoLists.addAll(pengyouGengduoBean.getReturnObj().getContent());
                    }
                    // setData gets the combined list, and then the wrapper is told to redraw.
                    searchGroupJingyingAdapter.setData(jingyingGengduoLists);
                    adapter2.notifyDataSetChanged();
                } else {
                    // Empty content on a first load or refresh shows the empty view instead of the
                    // list. On a load-more the list stays and the footer is marked as the end.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        pengyou_recycle.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }

                }
            } else {
                // A failed or unparsed reply is treated the same as an empty one.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    pengyou_recycle.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }

            }
        } else if (url.equals(RequestCode.XiangmuGengduoHttp)) {
            // Same flow as the type "1" branch, using the project bean, list and adapter.
            XiangmuGengduoBean xiangmuGengduoBean = GsonUtils.jsonToBean(body, XiangmuGengduoBean.class);
            if (xiangmuGengduoBean != null && xiangmuGengduoBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                pengyou_recycle.setVisibility(View.VISIBLE);
                if (xiangmuGengduoBean.getReturnObj().getContent() != null && !xiangmuGengduoBean.getReturnObj().getContent().isEmpty()) {
                    if (boo) {
                        xiangmuLists = xiangmuGengduoBean.getReturnObj().getContent();
                        if (xiangmuLists.size() < 10) {
                            setEnd();
                        }
                    } else {
                        xiangmuLists.addAll(xiangmuGengduoBean.getReturnObj().getContent());
                    }
                    xiangmuGengduoRecycleAdapter.setData(xiangmuLists);
                    adapter2.notifyDataSetChanged();
                } else {
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        pengyou_recycle.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }

                }
            } else {
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    pengyou_recycle.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }

            }
        } else if (url.equals(RequestCode.ZijinGengduoHttp)) {
            // Same flow as the type "1" branch, using the fund bean, list and adapter.
            ZijinGengduoBean zijinGengduoBean = GsonUtils.jsonToBean(body, ZijinGengduoBean.class);
            if (zijinGengduoBean != null && zijinGengduoBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                pengyou_recycle.setVisibility(View.VISIBLE);
                if (zijinGengduoBean.getReturnObj().getContent() != null && !zijinGengduoBean.getReturnObj().getContent().isEmpty()) {
                    if (boo) {
                        zijinLists = zijinGengduoBean.getReturnObj().getContent();
                        if (zijinLists.size() < 10) {
                            setEnd();
                        }
                    } else {
                        zijinLists.addAll(zijinGengduoBean.getReturnObj().getContent());
                    }
                    zijinGengduoRecycleAdapter.setData(zijinLists);
                    adapter2.notifyDataSetChanged();
                } else {
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        pengyou_recycle.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }

                }
            } else {
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    pengyou_recycle.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }

            }
        }
        // Item clicks are bound again after every reply, success or not. Each click reads the list
        // as it stands at that moment.
        setOnitem();
    }

    /**
     * 到底了
     */
    public void setEnd() {
        // Also stops the refresh spinner, since a first load can reach this point.
        pengyou_recycle.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(PengYouGengduoActivity.this, pengyou_recycle.getRecyclerView(),
                DefaultLoadingFooter.State.TheEnd, null);
        // Jumps to the top only until the first load-more has run; after that the user's scroll
        // position is kept.
        if (!isMoadMore) {
            pengyou_recycle.getRecyclerView().scrollToPosition(0);
        }
    }

    private void setOnitem() {
        if ("1".equals(type)) {
            // position indexes jingyingGengduoLists, and that item's user ID is passed to the user
            // page under "USER_ID".
            searchGroupJingyingAdapter.setOnItemClickListener(new PengyouGengduoRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Log.e("tag", "onItemClick: setOnitem" + position);
                    Intent intent = new Intent();
                    intent.setClass(PengYouGengduoActivity.this, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", jingyingGengduoLists.get(position).getUserId());
                    startActivity(intent);
                }
            });
        } else if ("2".equals(type)) {
            // Type "2" opens the project detail screen and passes the item's project ID under the
            // key "jobId".
            xiangmuGengduoRecycleAdapter.setOnItemClickListener(new XiangmuGengduoRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Log.e("tag", "onItemClick: setOnitem" + position);
                    Intent intent = new Intent();
                    intent.setClass(PengYouGengduoActivity.this, XiangmuXinxiActivity.class);
                    intent.putExtra("jobId", xiangmuLists.get(position).getProjectId());
                    startActivity(intent);
                }
            });
        } else if ("3".equals(type)) {
            // Type "3" opens the organisation detail screen and passes the item's org ID under the
            // key "jobId".
            zijinGengduoRecycleAdapter.setOnItemClickListener(new ZijinGengduoRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Log.e("tag", "onItemClick: setOnitem" + position);
                    Intent intent = new Intent();
                    intent.setClass(PengYouGengduoActivity.this, JiGouXinxiActivity.class);
                    intent.putExtra("jobId", zijinLists.get(position).getOrgId());
                    startActivity(intent);
                }
            });
        }
    }
}
