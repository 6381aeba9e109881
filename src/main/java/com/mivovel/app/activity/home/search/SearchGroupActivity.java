/*
 * Runs one search across five result tabs that share a single search box and one set of filter
 * rows. onCreate first builds the filter adapters, then the fragments, the tab strip and the
 * pager, and last asks the server for filter options, which handleResult loads into the adapters.
 * Searching, switching pages and opening the filter panel all end in refreshCurrent, which tells
 * the visible fragment to request its first page again. Fragments reach back into the public
 * fields for the query, city and adapters, so those must exist before any fragment view is
 * created.
 */
package com.mivovel.app.activity.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.search.SearchCityAdapter;
import com.mivovel.app.adapter.home.search.SearchGroupAdapter;
import com.mivovel.app.adapter.home.search.SearchHangyeAdapter;
import com.mivovel.app.adapter.home.search.SearchJieduanAdapter;
import com.mivovel.app.adapter.home.search.SearchShichangAdapter;
import com.mivovel.app.adapter.home.search.SearchZhiweiXingzhiAdapter;
import com.mivovel.app.adapter.home.search.SearchZhiweiXinziAdapter;
import com.mivovel.app.bean.search.SearchShaixuanBean;
import com.mivovel.app.fragment.home.search.SearchHuoDongFragment;
import com.mivovel.app.fragment.home.search.SearchJiGouFragment;
import com.mivovel.app.fragment.home.search.SearchJingYingFragment;
import com.mivovel.app.fragment.home.search.SearchXiangMuFragment;
import com.mivovel.app.fragment.home.search.SearchZhiWeiFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.ShaixuanHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页:搜索框 + 精英/项目/机构/活动/职位 五个tab + 筛选列表。
 * 五个 Search*Fragment 读取本页的 home_search_tv、strSearch、city 和筛选适配器,
 * 并在各自的请求返回后给筛选适配器设置点击监听。
 */
public class SearchGroupActivity extends FragmentActivity implements View.OnClickListener, IResultHandler {
    private static final String TAG = "SearchGroupActivity";//日志TAG
    /**
     * Public because the fragments read the box directly; search() copies its trimmed text into
     * strSearch.
     */
    public EditText home_search_tv;
    private TextView search_group_fanhui;
    private TextView home_search_shaixuan;
    private LinearLayout search_group_shaixuan_layout;
    private TabLayout search_group_tablayout;
    private ViewPager search_group_viewpager;
    private SearchGroupAdapter mSearchGroupAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    /**
     * Starts from the strSearch extra, or stays empty when there is none, and is replaced by the
     * trimmed box text on each search.
     */
    public String strSearch = "";
    /**
     * Starts empty, and nothing in this class assigns it; it is exposed for the fragments.
     */
    public String city = "";//城市名字

    private SearchJingYingFragment jingYingFragment;
    private SearchXiangMuFragment xiangMuFragment;
    private SearchJiGouFragment jiGouFragment;
    private SearchHuoDongFragment huoDongFragment;
    private SearchZhiWeiFragment zhiWeiFragment;

    //筛选
    public SearchHangyeAdapter searchHangyeAdapter;
    public SearchJieduanAdapter searchjieduanAdapter;
    public SearchCityAdapter searchCityAdapter;
    public SearchShichangAdapter searchShichangAdapter;
    public SearchZhiweiXinziAdapter searchZhiweiXinziAdapter;
    public SearchZhiweiXingzhiAdapter searchZhiweiXingzhiAdapter;
    /**
     * Shared with searchHangyeAdapter at creation. handleResult replaces both the field and the
     * adapter data with the server list, so the two keep pointing at the same list.
     */
    public List<SearchShaixuanBean.ShaixuanObject.HangyeList> hangyeLists = new ArrayList<>();
    /**
     * Created on first use in getShaixuanData, then released and cleared in onDestroy.
     */
    private ShaixuanHttp shaixuanHttp;

    /**
     * 每个tab用到的筛选行(行业、阶段、城市、时间、薪资、性质),与各 fragment 设置监听的适配器一致。
     */
    private static final int[][] TAB_FILTERS = {
            {R.id.search_group_hangye_ll, R.id.search_group_jieduan_ll, R.id.search_group_city_ll},
            {R.id.search_group_hangye_ll, R.id.search_group_jieduan_ll, R.id.search_group_city_ll, R.id.search_group_shichang_ll},
            {R.id.search_group_hangye_ll, R.id.search_group_jieduan_ll},
            {},
            {R.id.search_group_hangye_ll, R.id.search_group_xinzi_ll, R.id.search_group_xingzhi_ll},
    };
    /**
     * Every id used by any row of TAB_FILTERS must appear here, because showFilters hides these
     * before it shows the current tab's rows. TAB_FILTERS rows are indexed by pager position, so
     * their order follows the fragments list, and the tab at index 3 shows no rows.
     */
    private static final int[] ALL_FILTERS = {R.id.search_group_hangye_ll, R.id.search_group_jieduan_ll,
            R.id.search_group_city_ll, R.id.search_group_shichang_ll, R.id.search_group_xinzi_ll, R.id.search_group_xingzhi_ll};

    /**
     * One instance serves as the underline of whichever tab is selected, so only one tab shows it
     * at a time.
     */
    private Drawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Missing extras or a missing key leave strSearch as the empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("strSearch") != null) {
            strSearch = bundle.getString("strSearch");
        }
        //获取控件
        initView();
        //筛选适配器(fragment 会给它们设置监听,须在 viewpager 之前创建)
        initShaixuan();
        //fragment
        ititFrags();
        //回车键搜索
        setOnClickSoftKeyboard();
        //tab
        initTabLayout();
        //筛选数据
        getShaixuanData();
    }

    private void initView() {
        search_group_fanhui = (TextView) findViewById(R.id.search_group_fanhui);
        home_search_tv = (EditText) findViewById(R.id.home_search_tv);
        home_search_shaixuan = (TextView) findViewById(R.id.home_search_shaixuan);
        search_group_shaixuan_layout = (LinearLayout) findViewById(R.id.search_group_shaixuan_layout);
        search_group_tablayout = (TabLayout) findViewById(R.id.search_group_tablayout);
        search_group_viewpager = (ViewPager) findViewById(R.id.search_group_viewpager);
        search_group_fanhui.setOnClickListener(this);
        home_search_shaixuan.setOnClickListener(this);
        findViewById(R.id.home_search_sousuo).setOnClickListener(this);
        home_search_tv.setText(strSearch);
        // Puts the cursor after the prefilled query.
        home_search_tv.setSelection(home_search_tv.getText().length());

        drawable = this.getResources().getDrawable(R.drawable.huadong);
        // setCompoundDrawables draws with these bounds, so the tab underline needs them set to the
        // drawable's minimum size before use.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    private void initShaixuan() {
        searchHangyeAdapter = new SearchHangyeAdapter(this, hangyeLists);
        searchjieduanAdapter = new SearchJieduanAdapter(this, new ArrayList<SearchShaixuanBean.ShaixuanObject.JieduanList>());
        searchCityAdapter = new SearchCityAdapter(this, new ArrayList<SearchShaixuanBean.ShaixuanObject.cityList>());
        searchShichangAdapter = new SearchShichangAdapter(this, new ArrayList<SearchShaixuanBean.ShaixuanObject.ShichangList>());
        searchZhiweiXinziAdapter = new SearchZhiweiXinziAdapter(this, new ArrayList<SearchShaixuanBean.ShaixuanObject.XinziList>());
        searchZhiweiXingzhiAdapter = new SearchZhiweiXingzhiAdapter(this, new ArrayList<SearchShaixuanBean.ShaixuanObject.XingzhiList>());
        setFilterList(R.id.search_group_hangye, searchHangyeAdapter);
        setFilterList(R.id.search_group_jieduan, searchjieduanAdapter);
        setFilterList(R.id.search_group_city, searchCityAdapter);
        setFilterList(R.id.search_group_shichang, searchShichangAdapter);
        setFilterList(R.id.search_group_xinzi, searchZhiweiXinziAdapter);
        setFilterList(R.id.search_group_xingzhi, searchZhiweiXingzhiAdapter);
    }

    /**
     * Each filter list scrolls horizontally as a single row.
     */
    private void setFilterList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    //初始化fragment
    private void ititFrags() {
        // This order fixes pager positions 0 to 4, which titles, TAB_FILTERS and the index
        // branches in refreshCurrent all rely on.
        jingYingFragment = new SearchJingYingFragment();
        xiangMuFragment = new SearchXiangMuFragment();
        jiGouFragment = new SearchJiGouFragment();
        huoDongFragment = new SearchHuoDongFragment();
        zhiWeiFragment = new SearchZhiWeiFragment();

        fragments.add(jingYingFragment);
        fragments.add(xiangMuFragment);
        fragments.add(jiGouFragment);
        fragments.add(huoDongFragment);
        fragments.add(zhiWeiFragment);
    }

    /**
     * 筛选数据:行业、城市取第一层;阶段、时间、性质、薪资为平铺字典。
     */
    private void getShaixuanData() {
        if (shaixuanHttp == null) {
            shaixuanHttp = new ShaixuanHttp(this, RequestCode.ShaixuanHttp);
        }
        shaixuanHttp.setCategoryCodeForlayer("dahangye,city");
        shaixuanHttp.setCategoryCode("projectStage,publishTime,jobProperties,moneyArea");
        shaixuanHttp.setUserId(SpUtils.getInstance(BaseApplication.getInstance()).getUserId());
        // The reply is delivered to handleResult under the RequestCode.ShaixuanHttp tag.
        shaixuanHttp.get();
    }

    @Override
    public void handleResult(String json, String tag) {
        // Ignores null replies and any reply not tagged as the filter request, so no other result
        // the activity receives can overwrite the filters.
        if (json == null || !RequestCode.ShaixuanHttp.equals(tag)) {
            return;
        }
        SearchShaixuanBean bean = GsonUtils.jsonToBean(json, SearchShaixuanBean.class);
        // Only returnCode "0000" counts as success. Any other code, a null bean or a missing
        // returnObj leaves the filter rows as they were.
        if (bean == null || !"0000".equals(bean.getReturnCode()) || bean.getReturnObj() == null) {
            return;
        }
        SearchShaixuanBean.ShaixuanObject obj = bean.getReturnObj();
        // Each list is replaced only when the reply contains it, so a list the server omits keeps
        // its earlier contents.
        if (obj.getHangyeList() != null) {
            hangyeLists = obj.getHangyeList();
            searchHangyeAdapter.setData(hangyeLists);
        }
        if (obj.getJieduanList() != null) {
            searchjieduanAdapter.setData(obj.getJieduanList());
        }
        if (obj.getCityList() != null) {
            searchCityAdapter.setData(obj.getCityList());
        }
        if (obj.getShichangList() != null) {
            searchShichangAdapter.setData(obj.getShichangList());
        }
        if (obj.getXinziList() != null) {
            searchZhiweiXinziAdapter.setData(obj.getXinziList());
        }
        if (obj.getXingzhiList() != null) {
            searchZhiweiXingzhiAdapter.setData(obj.getXingzhiList());
        }
        // One rebind after all lists are set, which also reattaches whatever click listeners the
        // fragments have set by now.
        notifyFilters();
    }

    /**
     * 适配器只在绑定时挂上点击监听,所以监听设置后要重新绑定。
     */
    private void notifyFilters() {
        searchHangyeAdapter.notifyDataSetChanged();
        searchjieduanAdapter.notifyDataSetChanged();
        searchCityAdapter.notifyDataSetChanged();
        searchShichangAdapter.notifyDataSetChanged();
        searchZhiweiXinziAdapter.notifyDataSetChanged();
        searchZhiweiXingzhiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_group_fanhui:
                finish();
                break;
            case R.id.home_search_sousuo:
                search();
                break;
            case R.id.home_search_shaixuan:
                // The filter button toggles the panel, and hiding it sends no request.
                if (search_group_shaixuan_layout.getVisibility() == View.VISIBLE) {
                    search_group_shaixuan_layout.setVisibility(View.GONE);
                } else {
                    // Rows are chosen for the current tab before the panel appears. Example: on
                    // the tab at position 4, only the industry, salary and nature rows show.
                    showFilters(search_group_viewpager.getCurrentItem());
                    search_group_shaixuan_layout.setVisibility(View.VISIBLE);
                    // 当前页重新搜索,它的结果返回时把筛选监听设成当前页的
                    refreshCurrent();
                    notifyFilters();
                }
                break;
        }
    }

    /**
     * 只显示当前tab用到的筛选行
     */
    private void showFilters(int position) {
        // All rows are hidden first, so rows from the previous tab do not stay visible.
        for (int id : ALL_FILTERS) {
            findViewById(id).setVisibility(View.GONE);
        }
        // position must be 0 to 4, one TAB_FILTERS row per tab.
        for (int id : TAB_FILTERS[position]) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    public void initTabLayout() {
        //确定标题
        titles = new ArrayList<>();
        titles.add("精英");
        titles.add("项目");
        titles.add("机构");
        titles.add("活动");
        titles.add("职位");

        // The pager needs its adapter before setupWithViewPager, which builds the tabs from it.
        initViewPager();
        //绑定viewpager
        search_group_tablayout.setupWithViewPager(search_group_viewpager);
        search_group_tablayout.setTabMode(TabLayout.MODE_FIXED);
        search_group_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        search_group_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));

        // Each tab gets a custom TextView. The loop relies on setupWithViewPager having made one
        // tab per entry in titles.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = search_group_tablayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tabview_main, search_group_tablayout, false);
            TextView text = ((TextView) view.findViewById(R.id.couser_select_name));
            text.setText(titles.get(i));
            // Only the inner TextView becomes the custom view, which is why the listeners below
            // cast getCustomView to TextView.
            tab.setCustomView(text);
        }

        //默认选中第一个
        search_group_tablayout.getTabAt(0).select();
        // Tab 0 starts selected and the listener is only added below, so the first tab's selected
        // look is applied here by hand.
        TextView title = (TextView) search_group_tablayout.getTabAt(0).getCustomView();
        title.setTextColor(Color.parseColor("#d60000"));
        title.setCompoundDrawables(null, null, null, drawable);
        title.setCompoundDrawablePadding(5);

        search_group_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View cView = tab.getCustomView();
                if (cView != null && cView instanceof TextView) {
                    TextView c1View = (TextView) cView;
                    c1View.setTextColor(Color.parseColor("#d60000"));
                    // Reuses the single underline drawable; onTabUnselected removes it from the
                    // tab losing selection.
                    c1View.setCompoundDrawables(null, null, null, drawable);
                    c1View.setCompoundDrawablePadding(5);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View cView = tab.getCustomView();
                if (cView != null && cView instanceof TextView) {
                    TextView c1View = (TextView) cView;
                    c1View.setTextColor(Color.parseColor("#999999"));
                    c1View.setCompoundDrawables(null, null, null, null);
                }
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager ties tab taps to page changes, so both taps and swipes reach this
        // listener. That is why filters and the refresh are handled here and not in the tab
        // listener.
        search_group_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFilters(position);
                // 切换到的页面按当前搜索框重新搜索,筛选监听随之归这一页
                refreshCurrent();
            }
        });
    }

    //初始化viewpager
    private void initViewPager() {
        // Sets the adapter once; later calls keep the existing one.
        if (mSearchGroupAdapter == null) {
            mSearchGroupAdapter = new SearchGroupAdapter(fragments, titles, getSupportFragmentManager());
            search_group_viewpager.setAdapter(mSearchGroupAdapter);
        }
    }

    private void setOnClickSoftKeyboard() {
        home_search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘点击搜索时触发
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search();
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 记录搜索内容,并刷新当前页
     */
    private void search() {
        strSearch = home_search_tv.getText().toString().trim();
        // An empty query is not recorded in history, but the current page is still refreshed with
        // it.
        if (strSearch != null && !strSearch.equals("")) {
            // Repeating a term moves it to the newest end of the shared history.
            BaseApplication.addSearchRecord(strSearch);
        }
        refreshCurrent();
    }

    /**
     * 当前页的 fragment 按搜索框重新请求第一页;视图还没建好的页面会在创建时自己请求。
     */
    private void refreshCurrent() {
        int chioce = search_group_viewpager.getCurrentItem();
        Fragment fragment = fragments.get(chioce);
        if (fragment.getView() == null) {
            return;
        }
        // Example: while the third tab is shown, getCurrentItem is 2 and only jiGouFragment is
        // asked to reload.
        if (chioce == 0) {
            jingYingFragment.requestData();
        } else if (chioce == 1) {
            xiangMuFragment.requestData();
        } else if (chioce == 2) {
            jiGouFragment.requestData();
        } else if (chioce == 3) {
            huoDongFragment.requestData();
        } else if (chioce == 4) {
            zhiWeiFragment.requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shaixuanHttp != null) {
            // Releases the filter request and drops the reference so it is not reused after the
            // activity is gone.
            shaixuanHttp.destroyHttp();
            shaixuanHttp = null;
        }
    }
}
