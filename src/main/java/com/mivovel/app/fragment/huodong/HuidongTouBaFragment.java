/*
 * Shows a paged list of activities of big type "3", with pull-to-refresh to reload the first page
 * and scroll-to-bottom to append more. onCreateView builds the view once, then calls initView,
 * requestData and setRefresh in that order. The SearchHuodongHttp helper gets this fragment as its
 * result handler, and responses are read in handleResult. The flag boo tells handleResult whether
 * a response replaces returnData (first page) or adds to it (load more). setEnd puts the footer
 * into its end state, and setOnitem opens a detail screen for the tapped item.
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
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter.State;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

/**
 *   娱乐活动   投吧
 */
public class HuidongTouBaFragment extends Fragment implements IResultHandler {

	private View rootView;
	private String searchContent = "";
	private SearchGroupHuodongAdapter groupAdapter;
	private HeaderAndFooterRecyclerViewAdapter adapter;
	private LinearLayout search_empty;
	private LinearLayout search_all_layout;
	private PullToRefreshRecyclerView search_recycleView;
	private DefaultLoadingFooter.State state;
	/** 查询活动后的Bean */
	private GroupHuodongBean groupHuodongBean;
	/** 活动http */
	private SearchHuodongHttp http;
	private MainActivity activity;
	/**
	 * true下拉刷新，false上拉加载更多
	 */
	private boolean isMoadMore, boo;
	private List<GroupHuodongBean.GroupHuodongBeanList> returnData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// rootView is kept after the first call, so inflating, setting up the list and the first
		// request happen once; later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_search_jingying,
					null);
			search_all_layout = (LinearLayout) rootView
					.findViewById(R.id.search_all_layout);
			search_recycleView = (PullToRefreshRecyclerView) rootView
					.findViewById(R.id.search_recycleView);
			search_empty = (LinearLayout) rootView
					.findViewById(R.id.search_empty);
			// The host is cast to MainActivity once and kept as the Intent context used in
			// setOnitem.
			if (activity == null)
				this.activity = (MainActivity) getActivity();
			initView();
			requestData();
			setRefresh();

		}
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		groupAdapter = new SearchGroupHuodongAdapter();
		adapter = new HeaderAndFooterRecyclerViewAdapter(groupAdapter);
		// One span in vertical orientation gives a single-column list.
		StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL);
		search_recycleView.setLayoutManager(lm);
		search_recycleView.setVisibility(View.VISIBLE);
		search_recycleView.setAdapter(adapter);
	}

	/**
	 * 请求活动列表
	 */
	public void requestData() {
		// Marks the coming response as a first page, so handleResult replaces returnData instead
		// of appending to it.
		boo = true;
		
			// The helper is made lazily and reused by the load-more listener, which calls it
			// without a null check and relies on this first request having run.
			if (http == null)
				http = new SearchHuodongHttp(this,
						RequestCode.SearchHuodongHttp);
			http.setActivityBigType("3");
			http.requestFirst1("search");
		
	}

	public void setRefresh() {
		search_recycleView
				.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
					@Override
					public void onLoadMore(View currentView) {
						super.onLoadMore(currentView);
						// A TheEnd footer blocks further loads. A Normal footer is switched to
						// Loading. A footer already in Loading still sends the request.
						state = RecyclerViewStateUtils
								.getFooterViewState(search_recycleView
										.getRecyclerView());
						if (state == State.TheEnd) {
							return;
						}
						if (state == State.Normal) {
							RecyclerViewStateUtils.setFooterViewState(
									getActivity(),
									search_recycleView.getRecyclerView(),
									State.Loading, null);
						}
						// Once set, isMoadMore is never cleared here, so from then on setEnd no
						// longer scrolls to the top.
						if (!isMoadMore)
							isMoadMore = true;
						// Marks the response as a later page, so handleResult appends it to
						// returnData.
						boo = false;

					
							http.setActivityBigType("3");
							http.requestMore1("search");
						
					}
				});
		search_recycleView
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refreshing clears a TheEnd footer back to Normal so scroll loading works
						// again, then reloads the first page.
						state = RecyclerViewStateUtils
								.getFooterViewState(search_recycleView
										.getRecyclerView());
						if (state == State.TheEnd) {
							RecyclerViewStateUtils.setFooterViewState(
									getActivity(),
									search_recycleView.getRecyclerView(),
									State.Normal, null);
						}
						requestData();
					}
				});
	}

	@Override
	public void handleResult(String result, String method) {
		Log.e("aaa", "全部 0-0-0-0-0SearchHuodongHttp111" + result);
		if (result != null) {
			// A non-null result stops the refresh spinner here; a null result is handled below.
			search_recycleView.setOnRefreshComplete();
			// A failed parse yields null and goes to the else branch below, which is handled like
			// an empty page.
			groupHuodongBean = GsonUtils.jsonToBean(result,
					GroupHuodongBean.class);
			if (groupHuodongBean != null
					&& groupHuodongBean.getReturnCode().equals("0000")) {
				search_empty.setVisibility(View.GONE);
				search_recycleView.setVisibility(View.VISIBLE);
				// An empty first page shows the empty layout instead of the list; an empty later
				// page only marks the footer as ended.
				if (groupHuodongBean.getReturnData() == null
						|| groupHuodongBean.getReturnData().isEmpty()) {
					if (boo) {
						search_empty.setVisibility(View.VISIBLE);
						search_recycleView.setVisibility(View.GONE);
					} else {
						search_empty.setVisibility(View.GONE);
						setEnd();
					}
				} else {
					if (boo) {
						returnData = groupHuodongBean.getReturnData();
						// A first page of 7 items ends paging at once, while a page of 10 leaves
						// loading open. Later pages are never size-checked, so only an empty one
						// ends paging.
						if (returnData.size() < 10) {
							setEnd();
						}

					} else {
						// Later pages are added to the same list object that was handed to the
						// adapter.
						returnData.addAll(groupHuodongBean.getReturnData());
					}
					// The inner adapter gets the data, but the wrapping header/footer adapter is
					// the one attached to the RecyclerView, so it is the one notified.
					groupAdapter.setData(returnData);
					adapter.notifyDataSetChanged();

				}
			 } else {
			// Reached when the bean is null or its return code is not "0000", with the same
			// first-page/later-page split as an empty list.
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
			if (boo) {
				search_empty.setVisibility(View.VISIBLE);
				search_recycleView.setVisibility(View.GONE);
			} else {
				search_empty.setVisibility(View.GONE);
				setEnd();
			}
		}
		// The click listener is set again after every response, whatever the result.
		setOnitem();
	}

	/**
	 * Stops the refresh spinner and shows the end footer. It scrolls back to the top only while no
	 * load-more has happened yet.
	 */
	public void setEnd() {
		search_recycleView.setOnRefreshComplete();
		RecyclerViewStateUtils.setFooterViewState(getActivity(),
				search_recycleView.getRecyclerView(), State.TheEnd, null);
		if (!isMoadMore) {
			search_recycleView.getRecyclerView().scrollToPosition(0);
		}
	}

	/**
	 * 点击
	 */
	public void setOnitem() {
		groupAdapter
				.setOnItemClickListener(new SearchGroupHuodongAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(int position) {
								// position indexes returnData, so the tapped item must match the
								// current list contents.
								Intent intent = new Intent(activity,
										HuodongXinxiActivity.class);
								intent.putExtra("jobId", returnData.get(position)
										.getActivityId());
								Log.e("tag", "onItemClick:jobId "+returnData.get(position)
										.getActivityId());
								intent.putExtra("activityBigType", returnData
										.get(position).getActivityBigType());
								intent.putExtra("activityTheme", returnData.get(
										position).getActivityTheme());
								intent.putExtra("activityDate",
										returnData.get(position)
												.getActivityDate());
								// City description, address and house number are joined with no
								// separator; Java string concatenation turns any null part into
								// the text "null".
								intent.putExtra("activityCityDesc", returnData
										.get(position).getActivityCityDesc()
										+ returnData.get(position)
												.getActivityAddress()
										+ returnData.get(position)
												.getHouseNumber());
								intent.putExtra("activitySponsor", returnData
										.get(position).getActivitySponsor());
								intent.putExtra("activityLogo", returnData.get(
										position).getActivityLogo());

								intent.putExtra("activityPic", returnData.get(
										position).getActivityPic());
								intent.putExtra("surplus",
										returnData.get(position).getSurplus());
								intent.putExtra("userName",
										returnData.get(position).getUserName());
								intent.putExtra("userHeader",
										returnData.get(position).getUserHeader()
												);
								intent.putExtra("content", returnData.get(position).getActivityContent());
								startActivity(intent);
				}});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the helper and drops the reference when the fragment is destroyed.
		if (http != null) {
			http.destroyHttp();
			http = null;
		}
	}

}
