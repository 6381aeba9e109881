/*
 * Shows a one-column list fetched through a single PengyouGengduoHttp instance under
 * RequestCode.PengyouGengduoHttp, with this activity handling every response. onCreate binds the
 * header, sends the first request and only then installs the scroll and refresh listeners, which
 * reuse the same request object. The isMoadMore flag is set by the scroll listener and cleared in
 * handleResult, and it decides whether a response replaces the list or extends it. The footer
 * state read from the recycler decides whether a new page is asked for at all.
 */
package com.mivovel.app.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.adapter.home.PengyouGengduoRecycleAdapter;
import com.mivovel.app.bean.home.PengyouGengduoBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.PengyouGengduoHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 * Paged list screen: loads the first page on open, asks for more when the list scrolls to its end,
 * builds the adapter from the first page and appends later pages to it.
 */
public class XiangmuGengduoActivity extends Activity implements View.OnClickListener,IResultHandler {

    /**
     * Created lazily in getPengyou; both listeners call it without a null check, so getPengyou
     * must have run before either listener can fire.
     */
    private PengyouGengduoHttp pengyouGengduoHttp;
    private TextView back;
    private TextView fabu;
    private TextView title;
    private PullToRefreshRecyclerView pengyou_recycle;
    /**
     * Last footer state read from the inner RecyclerView; both listeners overwrite it before
     * deciding what to do.
     */
    private DefaultLoadingFooter.State state;
    private boolean boo;
    private boolean isMoadMore;
    /**
     * Content list of the latest first-page response; it stays null until then, so a load-more
     * response before that falls through to a full rebuild.
     */
    private List<PengyouGengduoBean.JingyingObject.JingyingList> jingyingGengduoLists;
    private PengyouGengduoRecycleAdapter searchGroupJingyingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pengyoug_gengduo);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);

        initView();
        // The order matters: the request object must exist before setRefresh wires listeners that
        // call it.
        getPengyou();
        setRefresh();
    }

    private void getPengyou() {
        if (pengyouGengduoHttp == null) {
            pengyouGengduoHttp = new PengyouGengduoHttp(this, RequestCode.PengyouGengduoHttp);
        }
        pengyouGengduoHttp.get("search");
    }

    private void initView() {
        back = findViewById(R.id.view_header_back_Img);
        fabu = findViewById(R.id.view_header_rightTx);
        title = findViewById(R.id.view_header_title_Tx);
        pengyou_recycle = findViewById(R.id.pengyou_recycle);

        back.setOnClickListener(this);
        // The right-side header text is hidden, so the back button is the only header control
        // wired to onClick.
        fabu.setVisibility(View.GONE);
        title.setText("找朋友");
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

    public void setRefresh() {
        pengyou_recycle.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                Log.e("tag", "onLoadMore: " + "+++++++");
                // TheEnd marks the last page, so scrolling to the bottom sends no further request
                // until a refresh resets the footer.
                state = RecyclerViewStateUtils.getFooterViewState(pengyou_recycle.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                // 底部正常状态
                if (state == DefaultLoadingFooter.State.Normal) {
                    // 虚拟底部正在加载
                    RecyclerViewStateUtils.setFooterViewState(XiangmuGengduoActivity.this, pengyou_recycle.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                // isMoadMore marks the next response as a load-more page; handleResult resets it.
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                boo = false;
                // The next page comes back through handleResult with isMoadMore already true, so
                // it is appended rather than rebuilt.
                pengyouGengduoHttp.requestMore1("search");
            }
        });
        pengyou_recycle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1 again and resets a TheEnd footer to Normal so
                // paging can resume.
                state = RecyclerViewStateUtils.getFooterViewState(pengyou_recycle.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(XiangmuGengduoActivity.this, pengyou_recycle.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                    Log.e("tag", "onRefresh: " + "+++++++");
                }
                // A refresh response goes through the same handleResult path; with isMoadMore
                // false it rebuilds the layout manager and adapter from the returned page.
                pengyouGengduoHttp.requestFirst1("search");
            }
        });
    }

    @Override
    public void handleResult(String result, String requestCode) {
        Log.e("tag", "handleResult: PengyouGengduoHttp" + result);
        // The refresh spinner is stopped for every response, before the request code is checked or
        // anything is parsed.
        pengyou_recycle.setOnRefreshComplete();
        // The first page builds the layout manager and adapter; a load-more page is appended to
        // the shown list. A null parse result or null returnObj throws here.
        if(requestCode.equals(RequestCode.PengyouGengduoHttp)) {
        PengyouGengduoBean pengyouGengduoBean = GsonUtils.jsonToBean(result, PengyouGengduoBean.class);
            List<PengyouGengduoBean.JingyingObject.JingyingList> content = pengyouGengduoBean.getReturnObj().getContent();
            // Example: the first page arrives with the adapter still null and takes the rebuild
            // path below; a later page of 10 items adds them to the list and notifies the adapter;
            // an empty or null page changes nothing but still clears the flag.
            if (isMoadMore && searchGroupJingyingAdapter != null && jingyingGengduoLists != null) {
                isMoadMore = false;
                if (content != null && !content.isEmpty()) {
                    jingyingGengduoLists.addAll(content);
                    searchGroupJingyingAdapter.notifyDataSetChanged();
                }
                return;
            }
            // A first page or a refresh swaps in the new content reference and a new adapter,
            // discarding any rows appended before.
            isMoadMore = false;
            jingyingGengduoLists = content;
            // A span count of 1 with VERTICAL orientation gives a single scrolling column.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            pengyou_recycle.setLayoutManager(layoutManager);
            searchGroupJingyingAdapter = new PengyouGengduoRecycleAdapter(jingyingGengduoLists);
            pengyou_recycle.setAdapter(searchGroupJingyingAdapter);
        }
    }
}
