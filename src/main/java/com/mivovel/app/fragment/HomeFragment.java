/*
 * Builds the home screen: a rotating banner filled by a network request, a row of buttons with a
 * toggled pop-up, and a three-tab pager whose height follows the selected page. onCreateView
 * inflates the layout and wires the views in initView. It then starts the banner request, creates
 * the three page fragments once, and binds the tabs to the pager. The banner response reaches
 * handleResult, which filters the entries through setData, and banner taps are resolved against
 * that same filtered list. A pull-to-refresh gesture reruns the banner request and reloads only
 * the page whose tab was last selected, as recorded in tabPosition.
 */
package com.mivovel.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.LoginActivity;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.RepleaseHuodongActivity;
import com.mivovel.app.activity.home.RepleasePosition;
import com.mivovel.app.activity.home.RepleaseProjectActivity;
import com.mivovel.app.activity.home.huodongplease.ChangDiJieshaoActivity;
import com.mivovel.app.activity.home.search.HomeSearchActivity;
import com.mivovel.app.activity.zxing.android.CaptureActivity;
import com.mivovel.app.adapter.GlideImageLoader;
import com.mivovel.app.adapter.home.search.SearchGroupAdapter;
import com.mivovel.app.bean.home.BannerBean;
import com.mivovel.app.bean.home.PengyouBean;
import com.mivovel.app.fragment.home.PengyouFragment;
import com.mivovel.app.fragment.home.XiangmuFragment;
import com.mivovel.app.fragment.home.ZijinFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.BannerHttp;
import com.mivovel.app.utils.CommonUtils;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.WrapContentHeightViewPager;
import com.mivovel.app.view.pulltorefersh.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own listener for clicks, banner taps, network results and pull-to-refresh
 * events, so all of these callbacks share the fields below.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, IResultHandler, OnBannerListener, PullToRefreshScrollView.RefreshListener {
    private List<Fragment> list;
    public View view;
    private MainActivity main;

    private RelativeLayout headView;
    private Drawable drawable;
    public View message_view_click;
    private LinearLayout pop;
    private TextView home_replease_xiangmu, home_replease_huodong, home_replease_zhiwei;
    private Timer timer;
    public TextView head_view_tv;
    private ImageView home_saomiao, weibiaoti;

    public TextView home_search_et;
    private Banner banner;
    public TextView pull_to_load_footer_time;
    public WrapContentHeightViewPager home_viewpager;
    private SearchGroupAdapter mSearchGroupAdapter;
    private PengyouFragment pengyouFragment;
    private XiangmuFragment xiangmuFragment;
    private ZijinFragment zijinFragment;
    public PullToRefreshScrollView home_pull_scrollview;
    private int currentId = 0;
    private BannerHttp bannerHttp;
    private List<String> pageUrls;
    private List<String> titles;
    /**
     * Pages for the pager, in tab order. ititFrags fills this list only while it is empty, so a
     * recreated view reuses the same fragment instances for as long as this fragment object lives.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayout search_group_tablayout;
    //头部轮播图
    private List<BannerBean.bannerList> bannerLists;


    //热搜模块
    private List<PengyouBean.DaObject.DakaList> dakaListList;
    //经营观点
    private List<PengyouBean.DaObject.JingyingObject.JingyingList> jingyingList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root's layout parameters are not
        // resolved against a container here.
        view = inflater.inflate(R.layout.fragment_home, null);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        main = (MainActivity) getActivity();
        initView();
        // The request is asynchronous: the banner is filled later in handleResult, after the tabs
        // below are already set up.
        getBanner();

        if (fragments.isEmpty()) {
            ititFrags();//实例化三个fragm
        }
        initTabLayout();//设置tablyout
        return view;
    }

    /**
     * The request object is created once and reused. Each call sends a new request whose result
     * comes back through handleResult with the RequestCode.BannerHttp tag.
     */
    private void getBanner() {
        if (bannerHttp == null) {
            bannerHttp = new BannerHttp(this, RequestCode.BannerHttp);
        }
        bannerHttp.get("user");
    }


    private void initView() {
        banner = view.findViewById(R.id.banner);
        home_viewpager = view.findViewById(R.id.home_viewpager);
        weibiaoti = view.findViewById(R.id.weibiaoti);
        home_saomiao = (ImageView) view.findViewById(R.id.home_saomiao);
        home_search_et = (TextView) view.findViewById(R.id.home_search_et);
        message_view_click = view.findViewById(R.id.message_view_click);
        home_replease_xiangmu = (TextView) view.findViewById(R.id.home_replease_xiangmu);
        home_replease_huodong = (TextView) view.findViewById(R.id.home_replease_huodong);
        home_replease_zhiwei = (TextView) view.findViewById(R.id.home_replease_zhiwei);

        pull_to_load_footer_time = (TextView) view.findViewById(R.id.pull_to_load_footer_time);
        home_pull_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.home_pull_scrollview);
        headView = (RelativeLayout) view.findViewById(R.id.head_view);
        head_view_tv = (TextView) view.findViewById(R.id.head_view_tv);
        // The pull scroll view reports pull-to-refresh events to this fragment and uses headView
        // as its pull header, whose text hintChange updates.
        home_pull_scrollview.setListsner(this);
        home_pull_scrollview.setHeadView(headView);

        //按钮监听
        home_search_et.setOnClickListener(this);
        home_saomiao.setOnClickListener(this);
        message_view_click.setOnClickListener(this);
        home_replease_xiangmu.setOnClickListener(this);
        home_replease_huodong.setOnClickListener(this);
        home_replease_zhiwei.setOnClickListener(this);

        pop = (LinearLayout) view.findViewById(R.id.home_pop);
        list = new ArrayList<>();
        weibiaoti.setOnClickListener(this);

        list.add(new PengyouFragment(home_viewpager));
        list.add(new XiangmuFragment(home_viewpager));
        list.add(new ZijinFragment(home_viewpager));
        search_group_tablayout = (TabLayout) view.findViewById(R.id.search_group_tablayout);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // once here to the drawable's minimum size before the tabs use it.
        drawable = getResources().getDrawable(R.drawable.huadong);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // When a page is selected, the pager is resized one second later through handler rather
        // than at once.
        home_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection creates a new Timer, and its task runs once after 1000 ms on that
                // Timer's own thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            return;
                        }
                        // The resize is handed to handler because this task runs on the Timer
                        // thread, while the pager must be changed on the thread that owns its
                        // views.
                        handler.sendEmptyMessage(0);
                    }
                }, 1000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager is first sized for page 0, which is the page the tabs select at start.
        home_viewpager.resetHeight(0);
    }

    /**
     * Runs on the main thread. It resets the pager to the selected page's height.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The current item is read when the message is handled, not when it was sent. So
            // several quick swipes within one second all resize to the page showing at that
            // moment.
            home_viewpager.resetHeight(home_viewpager.getCurrentItem());
        }
    };

    public void onPageSelected(int position) {
        // This method resizes immediately to the given position, unlike the one-second delayed
        // path set up in initView.
        home_viewpager.resetHeight(position);
    }

    /**
     * @param list3 轮播列表
     */
    public void setData(List<BannerBean.bannerList> list3) {
        // Both lists are rebuilt on every call, so a refresh replaces the images instead of
        // appending to them. list3 must not be null. Null entries and entries whose display flag
        // is not "1" are skipped. For example, flags "1", "0", "1" give two image URLs, and a tap
        // on the second image then maps to the third entry of list3.
        pageUrls = new ArrayList<>();
        List<BannerBean.bannerList> shown = new ArrayList<>();
        for (BannerBean.bannerList bannerList1 : list3) {
            if (bannerList1 == null)
                continue;
            if ("1".equals(bannerList1.getIsDisplay())) {
                String imgurl = bannerList1.getRetationImg();
                pageUrls.add(imgurl);
                shown.add(bannerList1);
            }
        }
        // Taps report a position among the displayed images, so only those are kept.
        bannerLists = shown;
        Banner banner_replace = this.banner;
        banner_replace.setIndicatorGravity(6);
        banner_replace.setBannerStyle(1);
        banner_replace.setImageLoader(new GlideImageLoader());
        banner_replace.setImages(pageUrls);
        // Each image stays for 3500 ms before the banner moves to the next one.
        banner_replace.setDelayTime(3500);
        banner_replace.setOnBannerListener(this);
        // start is called last, after the image loader, the images and the listener are set, so
        // the banner begins with the complete configuration.
        banner_replace.start();
    }

    /**
     * The index is a position in the displayed images, as is bannerLists after setData.
     */
    @Override
    public void OnBannerClick(int i) {
        // Nothing happens if the list is empty, if the tapped entry has no target URL, or if
        // CommonUtils.netUsable() returns false. Only target type "1" opens a screen, passing the
        // entry's title and URL as the "title" and "url" extras; the other type values open
        // nothing.
        if (bannerLists == null || bannerLists.size() <= 0)
            return;
        if (bannerLists.get(i).getRetationUrl() == null || bannerLists.get(i).getRetationUrl().equals("")) {
            return;
        }
        if (CommonUtils.netUsable()) {
            if ("1".equals(bannerLists.get(i).getRetationType())) {
                Intent intent = new Intent(main, ChangDiJieshaoActivity.class);
                intent.putExtra("title", bannerLists.get(i).getRetationTitle());
                intent.putExtra("url", bannerLists.get(i).getRetationUrl());
                startActivity(intent);
            } else if ("2".equals(bannerLists.get(i).getRetationType())) {

            } else if ("3".equals(bannerLists.get(i).getRetationType())) {

            } else if ("4".equals(bannerLists.get(i).getRetationType())) {

            } else if ("5".equals(bannerLists.get(i).getRetationType())) {

            } else if ("6".equals(bannerLists.get(i).getRetationType())) {

            }
        }
    }

    @Override
    public void handleResult(String result, String tag) {
        // Results with any other tag are ignored. A null bean or a return code other than "0000"
        // leaves the banner as it was, but the refresh still ends later. Any exception thrown
        // while parsing or filling the banner goes to the catch branch, which stops the refresh,
        // shows a toast and opens the login screen.
        if (tag.equals(RequestCode.BannerHttp)) {
            try {
                BannerBean bannerBean = GsonUtils.jsonToBean(result, BannerBean.class);
                if (bannerBean != null) {
                    if (bannerBean.getReturnCode().equals("0000")) {
                        // The raw list is stored first; setData then replaces bannerLists with
                        // only the displayed entries.
                        bannerLists = bannerBean.getReturnData();
                        setData(bannerLists);
                    }
                }
                // After 2000 ms this stops the pull-to-refresh and writes the current time into
                // the footer, whether or not the banner data was usable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //底部时间设置
                        home_pull_scrollview.stopRefresh();
                        pull_to_load_footer_time.setText("最近更新时间:" + DataUtil.getStringTimer_hm());
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
                home_pull_scrollview.stopRefresh();
                Intent toLogin = new Intent(main, LoginActivity.class);
                ToastUtils.getInstance(main).show("登录过期,请重新登录!");
                startActivity(toLogin);
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_search_et:
                intent = new Intent(main, HomeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.home_saomiao:
                intent = new Intent(main, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.home_replease_xiangmu:
                startActivity(new Intent(main, RepleaseProjectActivity.class));
                pop.setVisibility(View.GONE);
                break;
            case R.id.home_replease_huodong:
                startActivity(new Intent(main, RepleaseHuodongActivity.class));
                pop.setVisibility(View.GONE);
                break;
            case R.id.home_replease_zhiwei:
                startActivity(new Intent(main, RepleasePosition.class));
                pop.setVisibility(View.GONE);
                break;
            case R.id.weibiaoti:
                // isShown also checks the visibility of ancestor views, so the pop-up counts as
                // hidden while any parent of it is hidden.
                if (!pop.isShown()) {
                    pop.setVisibility(View.VISIBLE);
                    message_view_click.setVisibility(View.VISIBLE);
                } else {
                    pop.setVisibility(View.GONE);
                    message_view_click.setVisibility(View.GONE);
                }
                break;
            case R.id.message_view_click:
                pop.setVisibility(View.GONE);
                message_view_click.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 实例化三个fragment
     */
    private void ititFrags() {
        // The adding order sets the tab order: indexes 0, 1 and 2 line up with the three titles
        // and with the tabPosition checks in startRefresh. Each page is given the current
        // home_viewpager.
        pengyouFragment = new PengyouFragment(home_viewpager);
        xiangmuFragment = new XiangmuFragment(home_viewpager);
        zijinFragment = new ZijinFragment(home_viewpager);
        fragments.add(pengyouFragment);
        fragments.add(xiangmuFragment);
        fragments.add(zijinFragment);
    }


    public void initTabLayout() {
        // The titles must exist before initViewPager, because the adapter is built with them.
        // setupWithViewPager then creates one tab per page, and the loop gives each tab a
        // TextView, which the selection listener depends on.
        titles = new ArrayList<>();
        titles.add("找朋友");
        titles.add("找项目");
        titles.add("找资金");
        initViewPager();
        search_group_tablayout.setupWithViewPager(home_viewpager);
        search_group_tablayout.setTabMode(TabLayout.MODE_FIXED);
        search_group_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        search_group_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = search_group_tablayout.getTabAt(i);
            View localView = LayoutInflater.from(main).inflate(R.layout.tabview_main, search_group_tablayout, false);
            TextView tabView_text = localView.findViewById(R.id.couser_select_name);
            tabView_text.setText(titles.get(i));
            tab.setCustomView(tabView_text);
        }
        // Tab 0 is selected and styled by hand here, because the listener that normally styles
        // tabs is only added afterwards in fun.
        search_group_tablayout.getTabAt(0).select();
        TextView tv = (TextView) search_group_tablayout.getTabAt(0).getCustomView();
        tv.setTextColor(Color.parseColor("#d60000"));
        tv.setCompoundDrawables(null, null, null, drawable);
        tv.setCompoundDrawablePadding(10);
        fun();
    }

    /**
     * Index of the last selected tab, from 0 to 2. startRefresh uses it to reload only the page
     * that matches.
     */
    private int tabPosition = 0;

    private void initViewPager() {
        // The adapter is built once and reattached to each new pager, keeping the same fragments
        // and titles.
        if (mSearchGroupAdapter == null) {
            mSearchGroupAdapter = new SearchGroupAdapter(fragments, titles, getChildFragmentManager());
        }
        home_viewpager.setAdapter(mSearchGroupAdapter);
    }

    public void fun() {
        search_group_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                tabPosition = Integer.valueOf(tab.getPosition());
                Log.e("tag", "onTabSelected: " + tabPosition);
                // Tabs whose custom view is not a TextView keep their look, but tabPosition is
                // still updated.
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.parseColor("#d60000"));
                    tv.setCompoundDrawables(null, null, null, drawable);
                    tv.setCompoundDrawablePadding(10);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A deselected tab turns grey and loses the drawable beneath it, which reverses
                // what onTabSelected applied.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.parseColor("#999999"));
                    tv.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void startRefresh() {
        // The banner request runs again and its result also ends the refresh. Only the page
        // matching tabPosition reloads; for example, with tabPosition 1 only
        // xiangmuFragment.getXiangmu() runs. The null checks skip pages that ititFrags has not
        // created.
        getBanner();
        if (pengyouFragment != null)
            if (tabPosition == 0)
                pengyouFragment.getPengyou();
        if (xiangmuFragment != null)
            if (tabPosition == 1)
                xiangmuFragment.getXiangmu();
        if (zijinFragment != null)
            if (tabPosition == 2)
                zijinFragment.getZijin();

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void hintChange(String string) {
        // The pull scroll view supplies the header text for each stage of the pull.
        head_view_tv.setText(string);
    }

    @Override
    public void setWidthX(int x) {

    }
}
