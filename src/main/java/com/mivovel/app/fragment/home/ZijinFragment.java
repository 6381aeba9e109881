/*
 * Shows the funding search home page, which has a horizontal row of recommended organizations and
 * a vertical list of cooperating organizations, both filled from one "search" request.
 * onCreateView inflates the layout, registers it as page 2 of the home pager, wires the views in
 * initView and sends the request through getZijin. handleResult parses the reply into the two list
 * fields, hides whichever sections are empty, then attaches click handlers that open the
 * organization detail screen by org id. A "more" button opens a list screen with fixed title and
 * type extras. The lazy-load flags are only set and cleared here; the request is sent from
 * onCreateView whatever their values.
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
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.adapter.home.ZijinGridAdapter2;
import com.mivovel.app.adapter.home.ZijinRecycleAdapter;
import com.mivovel.app.bean.home.ZijinBean;
import com.mivovel.app.fragment.BaseFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.ZijinHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.WrapContentHeightViewPager;

import java.util.List;

/**
 * Holds the view pager through a constructor argument; the system recreates this fragment through
 * its no-argument constructor, which leaves the pager null. The lint check is suppressed here.
 */
@SuppressLint("ValidFragment")
public class ZijinFragment extends BaseFragment implements IResultHandler,View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child from it, and it is also
     * the object handed to the home pager.
     */
    private View view;
    private MainActivity main;
    private RecyclerView zijin_grid;
    private RecyclerView zijin_recycle;
    private ZijinHttp zijinHttp;
    private ZijinGridAdapter2 gridAdapter;
    private ZijinRecycleAdapter recycleAdapter;
    private TextView zijin_gengduo;
    private LinearLayout search_empty;
    private TextView tv_jigou_tuijian;
    private RelativeLayout rl_jigou_hezuo;
    private View view2;
    /**
     * Filled by handleResult; the click listeners read this field and tuijianList when a tap
     * happens, so a later result changes which org id a position maps to.
     */
    private List<ZijinBean.DaObject.HezuoObject.HezuoList> hezuoLists;
    private List<ZijinBean.DaObject.TuijianList> tuijianList;

    /**
     * Set to true by setUserVisibleHint or lazyLoad and cleared in onDestroyView.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * 标志fragment是否已经初始化完成。
     * 以保证lazyLoad（）方法中的操作在onCreateView初始化完成后进行。
     */
    private boolean isPrepared = false;
    /**
     * 主页viewpager控件
     */
    public WrapContentHeightViewPager home_viewpager;

    public ZijinFragment() {
    }

    /**
     * onCreateView registers this page's view with the pager right away, when the pager is not
     * null.
     */
    public ZijinFragment(WrapContentHeightViewPager home_viewpager) {
        this.home_viewpager = home_viewpager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied at
        // inflation; the system attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_zijin,null);
        /**
         * 把视图登记到主页viewpager的第2页
         */
        if (home_viewpager != null) {
            // Skipped when the fragment was built through the no-argument constructor.
            home_viewpager.setObjectForPosition(view,2);
        }
        main = (MainActivity) getActivity();
        // Set before initView; lazyLoad changes mHasLoadedOnce only once this is true, and
        // onDestroyView clears it.
        isPrepared = true;
        initView();
        // The request goes out on every onCreateView, so each recreated view fetches again.
        getZijin();
        return view;
    }

    /**
     * 获取找资金请求
     */
    public void getZijin(){
        // One ZijinHttp is reused across calls, with this fragment as its result handler and
        // RequestCode.ZijinHttp as the code that handleResult matches.
        if(zijinHttp==null){
            zijinHttp = new ZijinHttp(this, RequestCode.ZijinHttp);
        }
        zijinHttp.get("search");
    }

    /**
     * 初始化view
     */
    private void initView() {
        zijin_grid = view.findViewById(R.id.zijin_grid);
        zijin_recycle = view.findViewById(R.id.zijin_recycle);
        zijin_gengduo = view.findViewById(R.id.zijin_gengduo);
        search_empty = view.findViewById(R.id.search_empty);
        tv_jigou_tuijian = view.findViewById(R.id.tv_jigou_tuijian);
        rl_jigou_hezuo = view.findViewById(R.id.rl_jigou_hezuo);
        view2 = view.findViewById(R.id.view);
        // Only the "more" button uses this fragment as its click listener; onClick still checks
        // the view id.
        zijin_gengduo.setOnClickListener(this);

        //水平
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(main);
        // The recommended organizations scroll sideways in a single row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zijin_grid.setLayoutManager(mLayoutManager);
        gridAdapter = new ZijinGridAdapter2();
        zijin_grid.setAdapter(gridAdapter);

        //底部
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        zijin_recycle.addItemDecoration(new DividerItemDecoration(main, DividerItemDecoration.VERTICAL));
        // A staggered grid with one span behaves as a plain vertical list.
        zijin_recycle.setLayoutManager(layoutManager1);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size; nested
        // scrolling is turned off on the next line.
        zijin_recycle.setHasFixedSize(true);
        zijin_recycle.setNestedScrollingEnabled(false);
        recycleAdapter = new ZijinRecycleAdapter();
        zijin_recycle.setAdapter(recycleAdapter);
    }

    @Override
    public void handleResult(String result, String requestCode) {
        ZijinBean.DaObject returnObj;
        try {
            // Replies carrying any other request code are ignored.
            if(requestCode.equals(RequestCode.ZijinHttp)){
                Log.e("tag", "handleResult: ZijinHttp"+result );
                ZijinBean zijinBean = GsonUtils.jsonToBean(result,ZijinBean.class);
                 // If the bean, returnObj or either list is null, a NullPointerException is thrown
                 // here or below and handled by the catch block.
                 returnObj = zijinBean.getReturnObj();
                 //推荐机构
                tuijianList = returnObj.getRecommendOrgs();
                // An empty recommended list hides both the title and the row. This method never
                // sets either of them back to visible.
                if(tuijianList.size() == 0){
                    tv_jigou_tuijian.setVisibility(View.GONE);
                    zijin_grid.setVisibility(View.GONE);
                }else {
                    setGridView();
                }
                //合作机构
                hezuoLists = returnObj.getCooperationOrgs().getContent();
                // An empty cooperating list hides the list, its header layout and the divider
                // view.
                if(hezuoLists.size() == 0){
                    zijin_recycle.setVisibility(View.GONE);
                    rl_jigou_hezuo.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else {
                    recycleAdapter.setData(hezuoLists);
                    recycleAdapter.notifyDataSetChanged();
                }

                // The empty view appears only when both lists are empty; for example, 0
                // recommended and 3 cooperating leaves it hidden.
                if(tuijianList.size() == 0 && hezuoLists.size() == 0){
                    search_empty.setVisibility(View.VISIBLE);
                }
                /**
                 * 把视图重新登记到主页viewpager的第2页
                 */
                if (home_viewpager != null) {
                    home_viewpager.setObjectForPosition(view,2);
                }
                // Runs after both list fields are assigned, because setOnitem reads both sizes.
                setOnitem();
                }
        } catch (Exception e) {
            // Any exception during parsing or display hides every section and leaves only the
            // empty view.
            search_empty.setVisibility(View.VISIBLE);
            rl_jigou_hezuo.setVisibility(View.GONE);
            tv_jigou_tuijian.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            zijin_grid.setVisibility(View.GONE);
            zijin_recycle.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 为item添加点击
     */
    private void setOnitem() {
        // A listener is attached only to a non-empty list; an empty list leaves any earlier
        // listener on that adapter untouched.
        if(hezuoLists.size() != 0){
            recycleAdapter.setOnItemClickListener(new ZijinRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, JiGouXinxiActivity.class);
                    // The extra is named "jobId" but carries the organization id of the tapped
                    // row.
                    intent.putExtra("jobId",hezuoLists.get(position).getOrgId());
                    startActivity(intent);
                }
            });
        }

        if(tuijianList.size() != 0){
            gridAdapter.setOnItemClickListener(new ZijinGridAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(main, JiGouXinxiActivity.class);
                    intent.putExtra("jobId",tuijianList.get(position).getOrgId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 推荐机构添加进榜单中
     */
    private void setGridView() {
        // Called only from handleResult, and only when tuijianList is non-empty.
        gridAdapter.setData(tuijianList);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 更多点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.zijin_gengduo){
            Intent intent = new Intent(main, PengYouGengduoActivity.class);
            // Fixed extras that tell the shared list screen which title and type to show.
            intent.putExtra("title","找资金");
            intent.putExtra("type","3");
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives earlier does not
        // mark the data as loaded.
        if (isVisible() && isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 懒加载数据的判断
     */
    @Override
    protected void lazyLoad() {
        // Neither branch sends a request; the only effect is that the flag is set once the view is
        // prepared.
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
        } else {
            return;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Clears the visibility hint before the base class handles activity creation.
        setUserVisibleHint(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets a recreated view pass the prepared and loaded checks again.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("tag", "onHiddenChanged: "+hidden );
        if(!hidden){
            // Asks for a redraw of the cooperating list when the fragment is shown again;
            // postInvalidate may be called from any thread.
            zijin_recycle.postInvalidate();
        }
    }
}
