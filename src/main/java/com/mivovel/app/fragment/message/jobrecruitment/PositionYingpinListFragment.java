/*
 * Shows a paged list of recruitment postings for the current user and opens a posting's detail
 * screen when a row is tapped. onCreateView builds the view once, attaches the list adapter, sends
 * the first-page request and installs the scroll and pull-to-refresh listeners. Every reply comes
 * back through handleResult. The boo flag is set by getZhaopin and cleared by the load-more
 * listener, and it tells handleResult whether a reply replaces the list or is appended to it. The
 * footer state gates further page loads: setEnd2 moves it to TheEnd, and a pull-to-refresh moves
 * it back to Normal.
 */
package com.mivovel.app.fragment.message.jobrecruitment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.activity.message.zhaopin.DangqianZhiweiListActivity;
import com.mivovel.app.adapter.message.PositionListAdapter;
import com.mivovel.app.adapter.message.PositionListZhaopinAdapter;
import com.mivovel.app.bean.message.MessageZhiWeiListBean;
import com.mivovel.app.bean.message.MessageZhiWeiZhaopinListBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.MessageZhiweiZhaopinListHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class PositionYingpinListFragment extends Fragment implements
		IResultHandler {

	public PullToRefreshRecyclerView recycler_positionlist_qiuzhi;
	public PullToRefreshRecyclerView recycler_positionlist_zhaopin;
	private HeaderAndFooterRecyclerViewAdapter adapter;
	private HeaderAndFooterRecyclerViewAdapter adapter2;
	private MessageZhiWeiListBean messageZhiWeiListBean;
	private MessageZhiWeiZhaopinListBean messageZhiWeiZhaopinListBean;
	private View view;
	private FindJobActivity activity;
	private EditText et_findpeople;
	private TextView tv_positionlist_dizhi;
	private TextView tv_positionlist_xinzi;
	private TextView tv_positionlist_shichang;
	private RelativeLayout rl_positionlist_search;
	private LinearLayout ll_positionlist_search;
	private PositionListAdapter positionListAdapter;
	private PositionListZhaopinAdapter positionListZhaopinAdapter;
	private MessageZhiweiZhaopinListHttp zhiweiZhaopinListHttp;
	/**
	 * Accumulated postings, replaced on a first-page reply and extended on later pages; the row
	 * click listener also reads it, so a tapped position indexes into everything loaded so far.
	 */
	private List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> messageZhiweiZhaopinList;
	private List<MessageZhiWeiListBean.Object.MessageZhiweiList> messageZhiweiList;
	private String strSearch = "";
	private boolean isMoadMore;
	private boolean isMoadMore2;
	private DefaultLoadingFooter.State state;
	private DefaultLoadingFooter.State state2;
	/**
	 * True while the pending request is a first page and false for a load-more page; handleResult
	 * reads it to choose between replace and append and to decide how an empty result is shown.
	 */
	private boolean boo;
	private String userId = "";
	private LinearLayout search_empty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field, so when the fragment's view is recreated the same
		// view is returned and no new request or listeners are added.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_positionlist, null);

			userId = SpUtils.getInstance(BaseApplication.getInstance())
					.getUserId();

			et_findpeople = (EditText) view.findViewById(R.id.et_findpeople);
			tv_positionlist_dizhi = (TextView) view
					.findViewById(R.id.tv_positionlist_dizhi);
			tv_positionlist_xinzi = (TextView) view
					.findViewById(R.id.tv_positionlist_xinzi);
			tv_positionlist_shichang = (TextView) view
					.findViewById(R.id.tv_positionlist_shichang);
			recycler_positionlist_qiuzhi = (PullToRefreshRecyclerView) view
					.findViewById(R.id.recycler_positionlist_qiuzhi);
			recycler_positionlist_zhaopin = (PullToRefreshRecyclerView) view
					.findViewById(R.id.recycler_positionlist_zhaopin);
			rl_positionlist_search = (RelativeLayout) view
					.findViewById(R.id.rl_positionlist_search);
			ll_positionlist_search = (LinearLayout) view
					.findViewById(R.id.ll_positionlist_search);
			// Both search areas and the other list are hidden, leaving only the recruitment list
			// on screen.
			rl_positionlist_search.setVisibility(View.GONE);
			ll_positionlist_search.setVisibility(View.GONE);
			recycler_positionlist_qiuzhi.setVisibility(View.GONE);
			recycler_positionlist_zhaopin.setVisibility(View.VISIBLE);
			search_empty = (LinearLayout) view.findViewById(R.id.search_empty);

			if (activity == null) {
				activity = (FindJobActivity) getActivity();
			}
			// The adapter must be attached before getZhaopin runs, so that a reply arriving
			// through handleResult has an adapter to fill.
			initView2(); // 招聘信息
			getZhaopin(); // 获取招聘信息数据
			setRefresh2(); // 招聘信息刷新监听
		}
		return view;
	}

	private void getZhaopin() {
		// Marks the request as a first page so that its reply replaces the list.
		boo = true;
		// The request object is built once, with this fragment as result handler and the request
		// code that handleResult matches on; later load-more requests reuse it.
		if (zhiweiZhaopinListHttp == null) {
			zhiweiZhaopinListHttp = new MessageZhiweiZhaopinListHttp(this,
					RequestCode.MessageZhiweiZhaopinListHttp);
		}
		zhiweiZhaopinListHttp.setUserId(userId);
		zhiweiZhaopinListHttp.requestFirst1("content");
	}

	private void initView2() {
		positionListZhaopinAdapter = new PositionListZhaopinAdapter();
		adapter2 = new HeaderAndFooterRecyclerViewAdapter(
				positionListZhaopinAdapter);
		// A one-column vertical staggered grid, which lays rows out like a plain vertical list.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
				1, StaggeredGridLayoutManager.VERTICAL);
		recycler_positionlist_zhaopin.setLayoutManager(staggeredGridLayoutManager);
		recycler_positionlist_zhaopin.setVisibility(View.VISIBLE);
		recycler_positionlist_zhaopin.setAdapter(adapter2);
	}

	@Override
	public void handleResult(String response, String type) {
		if (type.equals(RequestCode.MessageZhiweiZhaopinListHttp)) { // 我的职位
			// Ends the refresh spinner first, whatever the reply holds.
			recycler_positionlist_zhaopin.setOnRefreshComplete();
			messageZhiWeiZhaopinListBean = GsonUtils.jsonToBean(response,
					MessageZhiWeiZhaopinListBean.class);
            // Only return code "0000" counts as success; a body that fails to parse (null bean) or
            // any other code goes to the failure branch.
            if (messageZhiWeiZhaopinListBean != null
                    && messageZhiWeiZhaopinListBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                recycler_positionlist_zhaopin.setVisibility(View.VISIBLE);
                if (messageZhiWeiZhaopinListBean.getReturnData() != null
                        && !messageZhiWeiZhaopinListBean.getReturnData().isEmpty()) {
                    if (boo) {
                        messageZhiweiZhaopinList = messageZhiWeiZhaopinListBean
                                .getReturnData();
                        // A first page of fewer than 10 items means no more can follow, so the
                        // footer goes to TheEnd; for example, 7 items ends paging, while exactly
                        // 10 leaves it open for a load-more request.
                        if (messageZhiweiZhaopinList.size() < 10) {
                            setEnd2();
                        }
                    } else {
                        messageZhiweiZhaopinList
                                .addAll(messageZhiWeiZhaopinListBean
                                        .getReturnData());
                    }
                    positionListZhaopinAdapter
                            .setData(messageZhiweiZhaopinList);
                    adapter2.notifyDataSetChanged();
                } else {
                    // An empty first page swaps the list for the empty view, while an empty later
                    // page keeps the list on screen and only ends paging.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        recycler_positionlist_zhaopin.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd2();
                    }
                }
            } else {
                // A failed reply is handled like an empty one: the empty view for a first page,
                // end of paging for a later one.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    recycler_positionlist_zhaopin.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd2();
                }
            }
		}
        // Runs after every reply, including replies of other request types, and registers the
        // click listener on the adapter again.
        setOnitem();
	}

    /**
     * 各个item的点击事件
     */
    public void setOnitem() {

        positionListZhaopinAdapter.setOnItemClickListener(new PositionListZhaopinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, DangqianZhiweiListActivity.class);
                // The position is looked up in the current list at click time, so it also covers
                // appended items; the job id is passed under the key "jobId".
                intent.putExtra("jobId",messageZhiweiZhaopinList.get(position).getJobId());
                startActivity(intent);
            }
        });

    }
	/**
	 * 招聘信息刷新监听
	 */
	public void setRefresh2() {
		recycler_positionlist_zhaopin.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
					@Override
					public void onLoadMore(View view) {
						super.onLoadMore(view);
						// Reads the footer state to decide whether paging is still open.
						state2 = RecyclerViewStateUtils
								.getFooterViewState(recycler_positionlist_zhaopin
										.getRecyclerView());
						// TheEnd returns here, so no request is sent once the last page has
						// arrived.
						if (state2 == DefaultLoadingFooter.State.TheEnd) {
							return;
						}
						if (state2 == DefaultLoadingFooter.State.Normal) {
							RecyclerViewStateUtils
									.setFooterViewState(
											getActivity(),
											recycler_positionlist_zhaopin
													.getRecyclerView(),
											DefaultLoadingFooter.State.Loading,
											null);
						}

						// Records that a scroll load has happened; from then on setEnd2 skips its
						// jump back to the top.
						if (!isMoadMore2) {
							isMoadMore2 = true;
						}
						// Cleared so that handleResult appends the reply instead of replacing the
						// list.
						boo = false;
						zhiweiZhaopinListHttp.setUserId(userId);
						zhiweiZhaopinListHttp.requestMore1("search");
					}
				});

		recycler_positionlist_zhaopin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						state = RecyclerViewStateUtils
								.getFooterViewState(recycler_positionlist_zhaopin
										.getRecyclerView());
						// A pull-to-refresh moves an end-state footer back to normal so paging
						// can resume, and reloads the first page.
						if (state == DefaultLoadingFooter.State.TheEnd) {
							RecyclerViewStateUtils
									.setFooterViewState(
											getActivity(),
											recycler_positionlist_zhaopin
													.getRecyclerView(),
											DefaultLoadingFooter.State.Normal,
											null);
						}
						// getZhaopin sets boo again, so the refreshed reply replaces the whole
						// list.
						getZhaopin();
					}
				});
	}

	/**
	 * Same end handling as setEnd2, but for the other list and keyed on isMoadMore.
	 */
	public void setEnd() {
		recycler_positionlist_qiuzhi.setOnRefreshComplete();
		RecyclerViewStateUtils.setFooterViewState(getActivity(),
				recycler_positionlist_qiuzhi.getRecyclerView(),
				DefaultLoadingFooter.State.TheEnd, null);
		if (!isMoadMore) { // 非上拉加载更多情况下，才会在数据获取完毕回到指定位置
			recycler_positionlist_qiuzhi.getRecyclerView().scrollToPosition(0);
		}
	}

	/**
	 * Stops the refresh spinner and sets the recruitment footer to TheEnd, so onLoadMore returns
	 * without a request until a pull-to-refresh sets it back to Normal.
	 */
	public void setEnd2() {
		recycler_positionlist_zhaopin.setOnRefreshComplete();
		RecyclerViewStateUtils.setFooterViewState(getActivity(),
				recycler_positionlist_zhaopin.getRecyclerView(),
				DefaultLoadingFooter.State.TheEnd, null);
		if (!isMoadMore2) { // 非上拉加载更多情况下，才会在数据获取完毕回到指定位置
			recycler_positionlist_zhaopin.getRecyclerView().scrollToPosition(0);
		}
	}
}
