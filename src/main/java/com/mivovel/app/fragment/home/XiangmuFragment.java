/*
 * Shows a page of projects in two sections, a horizontal strip of youzhi projects and a vertical
 * list of jingxuan projects, both taken from one network response. onCreateView hands the inflated
 * page to the shared pager at index 1, prepares both lists and issues the request. handleResult
 * parses XiangmuBean, fills or hides each section, and then wires item taps that open the project
 * detail screen. The "more" link opens the same activity that PengyouFragment uses, with a
 * different type.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.PengYouGengduoActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.adapter.home.XiangmuGridAdapter2;
import com.mivovel.app.adapter.home.XiangmuRecycleAdapter;
import com.mivovel.app.bean.home.XiangmuBean;
import com.mivovel.app.fragment.BaseFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.XiangmuHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.WrapContentHeightViewPager;

import java.util.List;

/**
 * Needs the pager passed into the constructor; the system recreates it through the no-argument
 * constructor, which leaves the pager null.
 */
@SuppressLint("ValidFragment")
public class XiangmuFragment extends BaseFragment implements IResultHandler, View.OnClickListener {
    private static final String TAG = "XiangmuFragment";
    private XiangmuGridAdapter2 gridadapter;
    private List<XiangmuBean.DaObject.YouzhiList> youzhiList;

    private MainActivity main;
    private XiangmuRecycleAdapter recycleAdapter;
    private List<XiangmuBean.DaObject.JingxuanObject.JingxuanList> jingxuanList;
    private XiangmuHttp xiangmuHttp;
    /**
     * lazyLoad sets this once per created view while isPrepared is true; onDestroyView clears
     * both.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private View view,view2;
    private RecyclerView xiangmu_grid;
    private RecyclerView xiangmu_recycle;
    private TextView xiangmu_gengduo;
    private LinearLayout search_empty;
    private RelativeLayout rl_xiangmu_jingxuan;
    public XiangmuFragment() {
    }

    /**
     * Keeps the pager so this page is registered with it at index 1.
     */
    public XiangmuFragment(WrapContentHeightViewPager home_viewpager) {
        this.home_viewpager=home_viewpager;
    }
    /**
     * Null when the no-argument constructor was used, and every use checks for null first.
     */
    public WrapContentHeightViewPager home_viewpager;
    private TextView tv_xiangmu_youzhi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "setUserVisibleHint: 333");
        view = inflater.inflate(R.layout.fragment_xiangmu, null);
        if (home_viewpager != null) {
            home_viewpager.setObjectForPosition(view, 1);
        }
        // Assigned before initView, which passes main to the layout manager and the divider.
        main = (MainActivity) getActivity();
        isPrepared=true;
        initView();
        // Sent after initView, since the result handler touches the views and adapters created
        // there.
        getXiangmu();
        return view;
    }

    public void getXiangmu() {

        if (xiangmuHttp==null){
            // Built once and reused for later calls; its request code is the one handleResult
            // compares against.
            xiangmuHttp = new XiangmuHttp(this, RequestCode.XiangmuHttp);
        }
        xiangmuHttp.get("search");
    }

    private void initView() {
        xiangmu_grid = (RecyclerView) view.findViewById(R.id.xiangmu_grid);
        xiangmu_recycle = (RecyclerView) view.findViewById(R.id.xiangmu_recycle);
        xiangmu_gengduo = (TextView) view.findViewById(R.id.xiangmu_gengduo);
        search_empty=(LinearLayout)view.findViewById(R.id.search_empty);
        tv_xiangmu_youzhi=(TextView)view.findViewById(R.id.tv_xiangmu_youzhi);
        rl_xiangmu_jingxuan=(RelativeLayout)view.findViewById(R.id.rl_xiangmu_jingxuan);
        view2=view.findViewById(R.id.view);
        xiangmu_gengduo.setOnClickListener(this);
        LinearLayoutManager linearLayout=new LinearLayoutManager(main);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        xiangmu_grid.setLayoutManager(linearLayout);
        gridadapter = new XiangmuGridAdapter2();
        xiangmu_grid.setAdapter(gridadapter);


        // A single span in the vertical direction gives a one-column list that scrolls with the
        // outer page, because nested scrolling is off.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        xiangmu_recycle.addItemDecoration(new DividerItemDecoration(main,DividerItemDecoration.VERTICAL));
        xiangmu_recycle.setLayoutManager(staggeredGridLayoutManager);
        xiangmu_recycle.setHasFixedSize(true);
        xiangmu_recycle.setNestedScrollingEnabled(false);

        recycleAdapter = new XiangmuRecycleAdapter();
        xiangmu_recycle.setAdapter(recycleAdapter);
    }
    @Override
    public void handleResult(String data, String url) {
        try {
            // Responses with any other request code are ignored without changing the page.
            if (url.equals(RequestCode.XiangmuHttp)) {
                Log.e(TAG, "handleResult: XiangmuHttp"+data );
                XiangmuBean.DaObject returnObj = GsonUtils.jsonToBean(data, XiangmuBean.class).getReturnObj();
                // A null returnObj or list throws inside the try, so the catch block hides both
                // sections and shows the empty placeholder.
                youzhiList = returnObj.getGoodProjects();
                if (youzhiList.size()==0){
                    xiangmu_grid.setVisibility(View.GONE);
                    tv_xiangmu_youzhi.setVisibility(View.GONE);
                }else{
                    setGridView();
                }
                jingxuanList = returnObj.getCareChooseProjects().getContent();
                if (jingxuanList.size()==0){
                    xiangmu_recycle.setVisibility(View.GONE);
                    rl_xiangmu_jingxuan.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else {
                    recycleAdapter.setData(jingxuanList);
                    recycleAdapter.notifyDataSetChanged();
                }
                // Example: two youzhi and zero jingxuan projects hide only the jingxuan heading,
                // list and divider view; the placeholder appears only when both counts are 0.
                if (youzhiList.size()==0&&jingxuanList.size()==0){
                    search_empty.setVisibility(View.VISIBLE);
                }
                // The page is passed to the pager again once its sections have their final
                // visibility.
                if (home_viewpager != null) {
                    home_viewpager.setObjectForPosition(view, 1);
                }
                // Listeners are set last, after both fields hold the parsed lists they index into.
                setOnitem();
            }
        } catch (Exception e) {
            search_empty.setVisibility(View.VISIBLE);
            xiangmu_grid.setVisibility(View.GONE);
            xiangmu_recycle.setVisibility(View.GONE);
            tv_xiangmu_youzhi.setVisibility(View.GONE);
            rl_xiangmu_jingxuan.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    private void setOnitem() {
        if (jingxuanList.size()!=0){
            recycleAdapter.setOnItemClickListener(new XiangmuRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, XiangmuXinxiActivity.class);
                    // The project id is sent under the key "jobId", which is the key the detail
                    // activity receives in both click paths.
                    intent.putExtra("jobId",jingxuanList.get(position).getProjectId());
                    startActivity(intent);

                }
            });
        }
        // With no youzhi projects the strip is already hidden, so no listener is attached to it.
        if (youzhiList.size()!=0){
            gridadapter.setOnItemClickListener(new XiangmuGridAdapter2.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, XiangmuXinxiActivity.class);
                    intent.putExtra("jobId",youzhiList.get(position).getProjectId());
                    startActivity(intent);
                }
            });
        }
    }

    private void setGridView() {
        gridadapter.setData(youzhiList);
        gridadapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiangmu_gengduo:
                Intent intent = new Intent(main, PengYouGengduoActivity.class);
                intent.putExtra("title", "找项目");
                // Type "2" separates this caller from PengyouFragment, which opens the same
                // activity with type "1".
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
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
        // Reset so that a recreated view starts unloaded and unprepared.
        mHasLoadedOnce=false;
        isPrepared=false;

    }



}
