/*
 * Hosts a three-page tabbed screen of the user's published items, one fragment per page, above a
 * search field. onCreate builds the views, creates the fragments, wires the keyboard search
 * action, and builds the tabs last. The tabs come last because the pager adapter reads the
 * fragment list and titles, and the tabs are generated from that adapter. Tab styling is done by
 * hand: the selected tab's text turns red with a drawable under it, and the other tabs turn grey
 * with no drawable. Pressing search on the keyboard stores the trimmed query in strSearch, records
 * it if non-empty, and asks only the visible page's fragment to reload.
 */
package com.mivovel.app.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.search.SearchGroupAdapter;
import com.mivovel.app.fragment.mine.PublishHuoDongFragment;
import com.mivovel.app.fragment.mine.PublishXiangMuFragment;
import com.mivovel.app.fragment.mine.PublishZhiWeiFragment;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MinePublishActivity extends FragmentActivity implements View.OnClickListener{

    private static final String TAG = "SearchGroupActivity";

    private TabLayout search_group_tablayout;
    /**
     * Pages in pager order: index 0, 1 and 2 hold the three fragments added in ititFrags, matching
     * the three titles.
     */
    private List<Fragment> fragments2 = new ArrayList<>();
    private List<String> titles;
    private ViewPager search_group_viewpager;
    private SearchGroupAdapter mSearchGroupAdapter;
    /**
     * Public so other code can read the latest query; it is set before the current fragment's
     * requestData is called.
     */
    public String strSearch = "";
    private PublishXiangMuFragment xiangMuFragment;
    private PublishHuoDongFragment huoDongFragment;
    private PublishZhiWeiFragment zhiWeiFragment;
    private LinearLayout search_group_ll;
    private EditText et_findpeople;
    /**
     * Shared drawable placed under whichever tab is selected. Its bounds are set once in initView
     * because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without
     * bounds.
     */
    private Drawable drawable;
    /**
     * Index of the most recently selected tab, updated by the selection listener.
     */
    private int tabPosition = 0;
    private PopupWindow pop = null;
    public LocationClient mLocationClient = null;
    private ImageView home_search_shaixuan;

    public String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_publish);
        StatusBarUtils.setWindowStatusBarColor(MinePublishActivity.this, R.color.white);
        initView();
        // Must run before initTabLayout, because the pager adapter is built from fragments2.
        ititFrags();
        setOnClickSoftKeyboard();
        initTabLayout();
    }

    //初始化页面
    private void initView() {
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_header_back_Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinePublishActivity.this.finish();
            }
        });
        TextView tvLeftItem = (TextView) findViewById(R.id.view_header_back_Img);
        tvLeftItem.setText("返回");
        Drawable drawable2 =  getResources().getDrawable(R.drawable.fanhui);
        tvLeftItem.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        tvLeftItem.setCompoundDrawablePadding(10);
        tvLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.view_header_title_Tx);
        tv_title.setText("我发布的");
        search_group_tablayout = (TabLayout) findViewById(R.id.search_group_tablayout);
        search_group_viewpager = (ViewPager) findViewById(R.id.search_group_viewpager);
        et_findpeople = (EditText) findViewById(R.id.et_findpeople);
        search_group_ll = (LinearLayout) findViewById(R.id.search_group_ll);
        drawable = getResources().getDrawable(R.drawable.huadong);
        // Bounds equal to the drawable's minimum size let it be drawn by setCompoundDrawables
        // under the tab text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }


    //初始化三个Frament
    private void ititFrags() {
        xiangMuFragment = new PublishXiangMuFragment();
        huoDongFragment = new PublishHuoDongFragment();
        zhiWeiFragment = new PublishZhiWeiFragment();
        fragments2.add(xiangMuFragment);
        fragments2.add(huoDongFragment);
        fragments2.add(zhiWeiFragment);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_delect:
                // Clears the search field only; no page is reloaded.
                et_findpeople.setText("");
                break;
        }
    }

    //TabLayout初始化
    public void initTabLayout() {
        // Titles are filled before initViewPager, since the adapter takes this list at
        // construction.
        titles = new ArrayList<>();
        titles.add("项目");
        titles.add("活动");
        titles.add("职位");
        initViewPager();
        // setupWithViewPager creates one tab per adapter page, so the custom views below must be
        // attached after this call, or they would be replaced.
        search_group_tablayout.setupWithViewPager(search_group_viewpager);
        //指定Tab模式为固定模式FIXED
        search_group_tablayout.setTabMode(TabLayout.MODE_FIXED);
        //设置tabLayout的对齐方式
        search_group_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // A transparent indicator hides the built-in underline; the drawable under the selected
        // tab's text takes its place.
        search_group_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));//设置该TabLayout 指示器的颜色
        //自定义使用TabLayout的样式
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = search_group_tablayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tabview_main, search_group_tablayout, false);
            TextView textView = (TextView) view.findViewById(R.id.couser_select_name);
            textView.setText(titles.get(i));
            // The inflated layout is used only to reach the TextView, and that TextView becomes
            // the tab's custom view. The listener in fun relies on the custom view being a
            // TextView.
            tab.setCustomView(textView);
        }
        search_group_tablayout.getTabAt(0).select();
        //设置Drawable居下
        TextView textView = (TextView) search_group_tablayout.getTabAt(0).getCustomView();
        textView.setTextColor(Color.parseColor("#d60000"));
        textView.setCompoundDrawables(null, null, null, drawable);
        textView.setCompoundDrawablePadding(5);
        fun();  //viewPager切换时的监听
    }

    //初始化ViewPager
    private void initViewPager() {
        // The adapter is created only once, so calling this method again does not replace the
        // pages.
        if (mSearchGroupAdapter == null) {
            //初始化ViewPager
            mSearchGroupAdapter = new SearchGroupAdapter(fragments2, titles, getSupportFragmentManager());
            search_group_viewpager.setAdapter(mSearchGroupAdapter);
        }
    }

    //ViewPager的滑动监听设置
    public void fun() {
        search_group_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the red text and the bottom drawable. The drawable object
                // is shared, and the unselected tab drops it in onTabUnselected.
                View view = tab.getCustomView();
                tabPosition = tab.getPosition();
                if (view != null) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setTextColor(Color.parseColor("#d60000"));
                        //设置Drawable居下
                        textView.setCompoundDrawables(null, null, null, drawable);
                        textView.setCompoundDrawablePadding(5);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setTextColor(Color.parseColor("#999999"));
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //搜索界面的回车键搜索点击事件
    private void setOnClickSoftKeyboard() {
        et_findpeople.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it.
                // Other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method reports itself active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    strSearch = et_findpeople.getText().toString().trim();
                    // Empty or whitespace-only queries are not saved to history, but the current
                    // page is still asked to reload.
                    if (strSearch != null && !strSearch.equals("")) {
                        BaseApplication.addSearchRecord(strSearch);  //保存搜索记录
                    }
                    // The pager's current index selects the fragment in the same order as
                    // fragments2: 0, 1 or 2.
                    int currentItem = search_group_viewpager.getCurrentItem();
                    if (currentItem == 0) {
                        xiangMuFragment.requestData();
                    }
                    if (currentItem == 1) {
                        huoDongFragment.requestData();
                    }
                    if (currentItem == 2) {
                        zhiWeiFragment.requestData();
                    }
                    return true;
                }else {
                    return false;
                }
            }
        });
    }
}
