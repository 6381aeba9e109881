/*
 * Shows a searchable, paged list of job postings in a pull-to-refresh recycler and opens a
 * posting's detail screen when a row is tapped. The view is built once and then reused. That first
 * build loads page one, installs the scroll and refresh listeners, and connects the keyboard's
 * search key. Every list request goes through one MessageZhiweiListHttp and returns to
 * handleResult, where the boo flag decides whether the reply replaces the list as a first page or
 * is appended to it. The footer state (Normal, Loading, TheEnd) decides whether scrolling may ask
 * for more rows, and setEnd marks the list as finished.
 */
package com.mivovel.app.fragment.message.jobrecruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.adapter.message.PositionListAdapter;
import com.mivovel.app.adapter.message.PositionListZhaopinAdapter;
import com.mivovel.app.bean.message.MessageZhiWeiListBean;
import com.mivovel.app.bean.message.MessageZhiWeiZhaopinListBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.MessageZhiweiListHttp;
import com.mivovel.app.http.request.message.MessageZhiweiZhaopinListHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.EndlessRecyclerOnScrollListener;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import java.util.List;

public class PositionListFragment extends Fragment implements IResultHandler {
    public PullToRefreshRecyclerView recycler_positionlist_qiuzhi;
    public PullToRefreshRecyclerView recycler_positionlist_zhaopin;
    private View view;
    private EditText et_findpeople;
    private TextView tv_positionlist_dizhi;
    private TextView tv_positionlist_xinzi;
    private TextView tv_positionlist_shichang;
    private FindJobActivity activity;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter adapter2;
    private MessageZhiweiListHttp zhiweiListHttp;
    private MessageZhiweiZhaopinListHttp zhiweiZhaopinListHttp;
    private PositionListZhaopinAdapter positionListZhaopinAdapter;
    private PositionListAdapter positionListAdapter;
    private MessageZhiWeiListBean messageZhiWeiListBean;
    private MessageZhiWeiZhaopinListBean messageZhiWeiZhaopinListBean;
    private List<MessageZhiWeiListBean.Object.MessageZhiweiList> messageZhiweiList;
    private List<MessageZhiWeiZhaopinListBean.MessageZhiweiZhaopinList> messageZhiweiZhaopinList;
    private LinearLayout search_empty;
    /**
     * Holds the footer state last read by the scroll or refresh listener.
     */
    private DefaultLoadingFooter.State state;
    /**
     * Set to true on the first load-more and not cleared in this class; from then on setEnd no
     * longer scrolls the list back to the top.
     */
    private boolean isMoadMore;
    /**
     * True while the pending request is a first page (initial load, refresh or search) and false
     * for a load-more, and handleResult uses it to choose between replace and append.
     */
    private boolean boo;
    private DefaultLoadingFooter.State state2;
    private boolean boo2;
    private boolean isMoadMore2;
    /**
     * Holds the last submitted search text, so refresh and load-more stay within the same search.
     */
    private String strSearch = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is kept in a field, a recreated fragment view returns the same tree and
        // list without sending new requests.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_positionlist, null);
            et_findpeople = (EditText) view.findViewById(R.id.et_findpeople);
            tv_positionlist_dizhi = (TextView) view.findViewById(R.id.tv_positionlist_dizhi);
            tv_positionlist_xinzi = (TextView) view.findViewById(R.id.tv_positionlist_xinzi);
            tv_positionlist_shichang = (TextView) view.findViewById(R.id.tv_positionlist_shichang);
            recycler_positionlist_qiuzhi = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_positionlist_qiuzhi);
            recycler_positionlist_zhaopin = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_positionlist_zhaopin);
            search_empty = (LinearLayout) view.findViewById(R.id.search_empty);
            if (activity == null) {
                activity = (FindJobActivity) getActivity();
            }
            initView();
            // An empty keyword loads the unfiltered first page.
            getQiuzhi(strSearch);
            setRefresh();
            setOnClickSoftKeyboard();
        }
        return view;
    }
    /**
     * Marks the next reply as a first page. The Http object is created once and reused, because
     * load-more calls requestMore1 on this same object.
     */
    private void getQiuzhi(String keyword) {
        boo = true;
        if (zhiweiListHttp == null) {
            zhiweiListHttp = new MessageZhiweiListHttp(PositionListFragment.this, RequestCode.MessageZhiweiListHttp);
        }
        // The keyword is always set, so an empty search box clears any earlier keyword.
        zhiweiListHttp.setKeyword(keyword);
        zhiweiListHttp.requestFirst1("search");
    }
    private void getZhaopin() {
        if (zhiweiZhaopinListHttp == null) {
            zhiweiZhaopinListHttp = new MessageZhiweiZhaopinListHttp(PositionListFragment.this, RequestCode.MessageZhiweiZhaopinListHttp);
        }
        zhiweiZhaopinListHttp.requestFirst1("content");
    }
    /**
     * A one-column vertical staggered grid acts as a plain list. The row adapter is wrapped in
     * HeaderAndFooterRecyclerViewAdapter, and refreshes are later sent through
     * notifyDataSetChanged on the wrapper.
     */
    private void initView() {
        positionListAdapter = new PositionListAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(positionListAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycler_positionlist_qiuzhi.setLayoutManager(staggeredGridLayoutManager);
        recycler_positionlist_qiuzhi.setVisibility(View.VISIBLE);
        recycler_positionlist_qiuzhi.setAdapter(adapter);
    }
    @Override
    public void handleResult(String response, String requestCode) {
        if (requestCode.equals(RequestCode.MessageZhiweiListHttp)) {
            // Stops the refresh spinner for every list reply, whether it succeeded or not.
            recycler_positionlist_qiuzhi.setOnRefreshComplete();
            messageZhiWeiListBean = GsonUtils.jsonToBean(response, MessageZhiWeiListBean.class);
            // A null bean or any return code other than "0000" falls through to the outer else.
            if (messageZhiWeiListBean != null && messageZhiWeiListBean.getReturnCode().equals("0000")) {
                search_empty.setVisibility(View.GONE);
                recycler_positionlist_qiuzhi.setVisibility(View.VISIBLE);
                if (messageZhiWeiListBean.getReturnObj().getContent() != null && !messageZhiWeiListBean.getReturnObj().getContent().isEmpty()) {
                    if (boo) {
                        // A first page swaps in the reply's own list object, and later pages are
                        // appended to that same object. Appending therefore needs a first page to
                        // have arrived before it.
                        messageZhiweiList = messageZhiWeiListBean.getReturnObj().getContent();
                        // A first page with fewer than 10 rows is treated as the last page. For
                        // example, 7 rows calls setEnd and the footer reads TheEnd, while 10 rows
                        // resets the footer to Normal so scrolling can load more.
                        if (messageZhiweiList.size() < 10) {
                            setEnd();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_positionlist_qiuzhi.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                        }
                    } else {
                        messageZhiweiList.addAll(messageZhiWeiListBean.getReturnObj().getContent());
                    }
                    // Hands the adapter the same list object each time and redraws through the
                    // wrapper.
                    positionListAdapter.setData(messageZhiweiList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page swaps the list for the empty view. An empty later page
                    // means there are no more rows, so the footer is set to TheEnd.
                    if (boo) {
                        search_empty.setVisibility(View.VISIBLE);
                        recycler_positionlist_qiuzhi.setVisibility(View.GONE);
                    } else {
                        search_empty.setVisibility(View.GONE);
                        setEnd();
                    }
                }
            } else {
                // Failed or unparsable replies are split the same way: the empty view for a first
                // page and the end footer for a later page.
                if (boo) {
                    search_empty.setVisibility(View.VISIBLE);
                    recycler_positionlist_qiuzhi.setVisibility(View.GONE);
                } else {
                    search_empty.setVisibility(View.GONE);
                    setEnd();
                }
            }
        }
        // Registers the item listener again after every reply, including replies with other
        // request codes.
        setOnitem();
    }
    /**
     * The handler reads messageZhiweiList when the row is tapped, so position indexes the current
     * list, appended pages included.
     */
    public void setOnitem() {
        positionListAdapter.setOnItemClickListener(new PositionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, ZhiweiXinxiActivity.class);
                intent.putExtra("jobId", messageZhiweiList.get(position).getJobId());
                startActivity(intent);
            }
        });
    }
    public void setRefresh() {
        // On reaching the bottom, a Normal footer switches to Loading and boo is cleared so the
        // reply is appended. The saved keyword is applied again before the next page is requested.
        recycler_positionlist_qiuzhi.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                state = RecyclerViewStateUtils.getFooterViewState(recycler_positionlist_qiuzhi.getRecyclerView());
                // Once the footer reads TheEnd, scrolling to the bottom sends no more requests
                // until a refresh or a full first page resets it.
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    return;
                }
                if (state == DefaultLoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_positionlist_qiuzhi.getRecyclerView(), DefaultLoadingFooter.State.Loading, null);
                }
                if (!isMoadMore) {
                    isMoadMore = true;
                }
                boo = false;
                zhiweiListHttp.setKeyword(strSearch);
                zhiweiListHttp.requestMore1("search");
            }
        });
        recycler_positionlist_qiuzhi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing a TheEnd footer before reloading page one lets paging work again after
                // a refresh.
                state = RecyclerViewStateUtils.getFooterViewState(recycler_positionlist_qiuzhi.getRecyclerView());
                if (state == DefaultLoadingFooter.State.TheEnd) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_positionlist_qiuzhi.getRecyclerView(), DefaultLoadingFooter.State.Normal, null);
                }
                getQiuzhi(strSearch);
            }
        });
    }
    /**
     * Also stops the refresh spinner. Before any load-more has happened it jumps back to the first
     * row, and after one it leaves the scroll position alone.
     */
    public void setEnd() {
        recycler_positionlist_qiuzhi.setOnRefreshComplete();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_positionlist_qiuzhi.getRecyclerView(), DefaultLoadingFooter.State.TheEnd, null);
        if (!isMoadMore) {
            recycler_positionlist_qiuzhi.getRecyclerView().scrollToPosition(0);
        }
    }
    private void setOnClickSoftKeyboard() {
        et_findpeople.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    // The text is trimmed. A blank search is not added to the search records, but
                    // it still reloads the unfiltered first page with an empty keyword.
                    strSearch = et_findpeople.getText().toString().trim();
                    if (strSearch != null && !strSearch.equals("")) {
                        BaseApplication.addSearchRecord(strSearch);
                    }
                    getQiuzhi(strSearch);
                    return true;
                }
                return false;
            }
        });
    }
}
