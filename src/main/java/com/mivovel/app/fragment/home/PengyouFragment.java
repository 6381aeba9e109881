/*
 * Shows a page of people in two sections, a horizontal strip of daka entries and a vertical list
 * of jingying entries, filled from one network response. onCreateView inflates the page, hands it
 * to the shared pager at index 0, builds both lists in initView and then sends the request.
 * handleResult parses the JSON into PengyouBean, fills the adapters, hides any empty section, and
 * hands the page back to the pager. Item taps and the "more" link start other activities, using
 * the lists stored by the latest response.
 */
package com.mivovel.app.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.PengYouGengduoActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.PengyouGridAdapter;
import com.mivovel.app.adapter.home.PengyouRecycleAdapter;
import com.mivovel.app.bean.home.PengyouBean;
import com.mivovel.app.fragment.BaseFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.PengyouHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a constructor argument; the system recreates it through the no-argument constructor,
 * which leaves the pager null. The lint check is suppressed rather than satisfied.
 */
@SuppressLint("ValidFragment")
public class PengyouFragment extends BaseFragment implements IResultHandler, View.OnClickListener {

    /**
     * Together with isPrepared, lets lazyLoad set its flag only once per created view; both are
     * cleared in onDestroyView.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * True from onCreateView until onDestroyView.
     */
    private boolean isPrepared = false;
    private View view,view2;
    private PengyouGridAdapter gridAdapter;
    private PengyouRecycleAdapter searchGroupJingyingAdapter;
    private MainActivity main;
    private List<PengyouBean.DaObject.DakaList> dakaListList;
    private PengyouHttp pengyouHttp;
    private List<PengyouBean.DaObject.JingyingObject.JingyingList> jingyingList;
    private RecyclerView pengyou_recycle;
    private RecyclerView pengyou_grid;
    private TextView pengyou_gengduo;
    private LinearLayout search_empty;
    private TextView tv_pengyou_daka;
    private RelativeLayout rl_pengyou_jingying;
    /**
     * The pager is needed before onCreateView, which calls setObjectForPosition on it only when it
     * is not null.
     */
    public PengyouFragment() {
    }

    /**
     * Keeps the pager so the inflated page can be passed to it at index 0, on creation and again
     * after data arrives.
     */
    public PengyouFragment(WrapContentHeightViewPager home_viewpager) {
        this.home_viewpager=home_viewpager;
    }

    public WrapContentHeightViewPager home_viewpager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pengyou, null);
        if (home_viewpager != null) {
            home_viewpager.setObjectForPosition(view, 0);
        }
        // Set before initView and the request, so by the time lazyLoad can run the view already
        // exists.
        isPrepared=true;
        initView();
        // The request is sent only after initView, because handleResult writes to the views and
        // adapters that initView creates.
        getPengyou();
        return view;
    }
    private void initView() {
        // main is the context for the layout managers, the divider and every Intent this fragment
        // starts; the cast throws ClassCastException under any other host.
        main = (MainActivity) getActivity();
        dakaListList=new ArrayList<>();
        pengyou_grid = (RecyclerView) view.findViewById(R.id.pengyou_grid);
        pengyou_recycle = (RecyclerView) view.findViewById(R.id.pengyou_recycle);
        pengyou_gengduo = (TextView) view.findViewById(R.id.pengyou_gengduo);
        search_empty=(LinearLayout)view.findViewById(R.id.search_empty);
        tv_pengyou_daka=(TextView)view.findViewById(R.id.tv_pengyou_daka);
        rl_pengyou_jingying=(RelativeLayout) view.findViewById(R.id.rl_pengyou_jingying);
        view2=view.findViewById(R.id.view);
        pengyou_gengduo.setOnClickListener(this);
        // The daka section scrolls sideways as a single row.
        LinearLayoutManager layoutmanager=new LinearLayoutManager(main);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pengyou_grid.setLayoutManager(layoutmanager);
        gridAdapter = new PengyouGridAdapter();
        pengyou_grid.setAdapter(gridAdapter);

        // One span in the vertical direction makes a single column; with nested scrolling off, the
        // list moves with the enclosing scroll container instead of scrolling on its own.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        pengyou_recycle.addItemDecoration(new DividerItemDecoration(main,DividerItemDecoration.VERTICAL));
        pengyou_recycle.setLayoutManager(staggeredGridLayoutManager);
        pengyou_recycle.setHasFixedSize(true);
        pengyou_recycle.setNestedScrollingEnabled(false);

        searchGroupJingyingAdapter = new PengyouRecycleAdapter();

        pengyou_recycle.setAdapter(searchGroupJingyingAdapter);
    }
    public void getPengyou() {
        // Created on the first call and reused afterwards, with the request code that handleResult
        // matches on.
        if (pengyouHttp==null){
            pengyouHttp = new PengyouHttp(this, RequestCode.PengyouHttp);
        }
        pengyouHttp.get("search");

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pengyou_gengduo:
                Intent intent = new Intent(main, PengYouGengduoActivity.class);
                intent.putExtra("title", "找朋友");
                // XiangmuFragment opens the same activity with type "2", so this extra tells the
                // two callers apart.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void handleResult(String data, String url) {
        // Any exception while parsing or updating views, such as a null url, returnObj or list,
        // ends in the catch block, which hides every section and shows the empty placeholder.
        try {
            if (url.equals(RequestCode.PengyouHttp)) {
                PengyouBean.DaObject returnObj = GsonUtils.jsonToBean(data, PengyouBean.class).getReturnObj();
                dakaListList = returnObj.getDaka();
                // Example: zero daka entries and three jingying entries hide the strip and its
                // heading, fill the vertical list with three rows, and leave search_empty as it
                // is, because only one list is empty.
                if (dakaListList.size()==0){
                    pengyou_grid.setVisibility(View.GONE);
                    tv_pengyou_daka.setVisibility(View.GONE);
                }else{
                    setGridView();
                }
                jingyingList = returnObj.getJingYing().getContent();
                if (jingyingList.size()==0){
                    pengyou_recycle.setVisibility(View.GONE);
                    rl_pengyou_jingying.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else {
                    searchGroupJingyingAdapter.setData(jingyingList);
                    searchGroupJingyingAdapter.notifyDataSetChanged();
                }
                // The page is passed to the pager again once the adapters hold their new rows.
                if (home_viewpager != null) {
                    home_viewpager.setObjectForPosition(view, 0);
                }
                if (dakaListList.size()==0&&jingyingList.size()==0){
                    search_empty.setVisibility(View.VISIBLE);
                }
                // Listeners are attached only after both list fields are assigned, because the
                // listeners read those fields.
                initLister();
            }
        } catch (Exception e) {
            Log.e("tag", "handleResult: eee"+e);
            search_empty.setVisibility(View.VISIBLE);
            pengyou_grid.setVisibility(View.GONE);
            pengyou_recycle.setVisibility(View.GONE);
            rl_pengyou_jingying.setVisibility(View.GONE);
            tv_pengyou_daka.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    private void initLister() {
        // Each listener reads the field at click time, so position indexes into whichever list the
        // latest response stored.
        if (jingyingList.size()!=0){
            searchGroupJingyingAdapter.setOnItemClickListener(new PengyouRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", jingyingList.get(position).getUserId());
                    startActivity(intent);
                }
            });
        }
        if (dakaListList.size()!=0) {
            gridAdapter.setOnItemClickListener(new PengyouGridAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, UserFriendPageActivity.class);
                    intent.putExtra("USER_ID", dakaListList.get(position).getUserId());
                    startActivity(intent);
                }
            });
        }

    }

    private void setGridView() {
        gridAdapter.setData(dakaListList);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce &&isPrepared) {
            mHasLoadedOnce = true;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next onCreateView starts from a fresh state.
        mHasLoadedOnce=false;
        isPrepared=false;

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("tag", "onHiddenChanged: "+hidden);
        // Redraws the vertical list each time the fragment is shown again.
        if(!hidden){
            pengyou_recycle.postInvalidate();
        }
    }

    /**
     * True after onResume or an entering animation, false after onPause or a non-entering
     * animation.
     */
    private Boolean isGetData=false;
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The list is redrawn only on an entering animation that arrives while the flag is false,
        // for example after onPause; a second entering animation with no pause in between does
        // nothing.
        if(enter&&!isGetData){
            isGetData=true;
            pengyou_recycle.postInvalidate();
        }else {
            isGetData=false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(!isGetData){
            isGetData=true;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData=false;
    }
}
