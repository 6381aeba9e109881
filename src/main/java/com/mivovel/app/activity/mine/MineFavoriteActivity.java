/*
 * Shows the user's saved items as five fragment pages in a ViewPager, with a TabLayout of custom
 * text tabs above the pages and a search box above both. onCreate finds the views, builds the five
 * fragments in a fixed order, hooks the keyboard search action, and then builds the tabs, which
 * need both the fragments and the views to exist already. The selected tab is drawn red with a
 * shared drawable under its text, and unselected tabs are grey with no drawable. A keyboard search
 * stores the trimmed text in strSearch and asks the fragment on the current page to reload.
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
import com.mivovel.app.fragment.mine.FavouriteHuoDongFragment;
import com.mivovel.app.fragment.mine.FavouriteJiGouFragment;
import com.mivovel.app.fragment.mine.FavouriteJingYingFragment;
import com.mivovel.app.fragment.mine.FavouriteXiangMuFragment;
import com.mivovel.app.fragment.mine.FavouriteZhiWeiFragment;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFavoriteActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "SearchGroupActivity";//日志TAG
    private EditText et_findpeople;
    private TabLayout search_group_tablayout;
    private ViewPager search_group_viewpager;
    private ImageView home_search_shaixuan;
    private SearchGroupAdapter mSearchGroupAdapter;
    /**
     * Pages in pager order; index 0 to 4 must match the title list and the index checks in the
     * search handler.
     */
    private List<Fragment> fragments2 = new ArrayList<>();
    private List<String> titles;
    /**
     * Trimmed text of the last keyboard search; it is public and stays empty until the first
     * search.
     */
    public String strSearch = "";
    private LinearLayout search_group_ll;

    private int tabPosition = 0;


    private PopupWindow pop = null;

    private FavouriteJingYingFragment jingYingFragment;
    private FavouriteXiangMuFragment xiangMuFragment;
    private FavouriteJiGouFragment jiGouFragment;
    private FavouriteHuoDongFragment huoDongFragment;
    private FavouriteZhiWeiFragment zhiWeiFragment;

    public LocationClient mLocationClient = null;


    public String city;//城市名字

    /**
     * One drawable is shared by every tab, but only the selected tab shows it, because unselecting
     * a tab removes it.
     */
    private Drawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_favorite);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        //获取控件
        initView();

        //fragment
        ititFrags();

        //回车键搜索
        setOnClickSoftKeyboard();

        //自定义titleview
        initTabLayout();


    }

    private void initView() {
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_header_back_Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header back view is cast to TextView so it can show a text label with an icon on its
        // left, and a click on it closes the activity.
        TextView edit_courser = (TextView) findViewById(R.id.view_header_back_Img);
        edit_courser.setText("返回");
        edit_courser.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        edit_courser.setCompoundDrawablePadding(10);
        edit_courser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        TextView title = (TextView) findViewById(R.id.view_header_title_Tx);
        title.setText("我的收藏");
        search_group_tablayout = ((TabLayout) findViewById(R.id.search_group_tablayout));
        search_group_viewpager = ((ViewPager) findViewById(R.id.search_group_viewpager));

        et_findpeople = ((EditText) findViewById(R.id.et_findpeople));
        search_group_ll = ((LinearLayout) findViewById(R.id.search_group_ll));

        drawable = this.getResources().getDrawable(R.drawable.huadong);
        // Bounds are set here because setCompoundDrawables, which the tabs use, draws a drawable
        // at its own bounds rather than at its intrinsic size. A new drawable has empty bounds and
        // would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    }

    //初始化fragment
    private void ititFrags() {
        //初始化fragment
        jingYingFragment = new FavouriteJingYingFragment();
        xiangMuFragment = new FavouriteXiangMuFragment();
        jiGouFragment = new FavouriteJiGouFragment();
        huoDongFragment = new FavouriteHuoDongFragment();
        zhiWeiFragment = new FavouriteZhiWeiFragment();

        // The add order fixes each fragment's page index, and the title list and the search
        // dispatch both rely on that order.
        fragments2.add(jingYingFragment);
        fragments2.add(xiangMuFragment);
        fragments2.add(jiGouFragment);
        fragments2.add(huoDongFragment);
        fragments2.add(zhiWeiFragment);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.home_search_delect) {
            // Clears the search text when a view with the delete id reports a click to this
            // listener; it does not start a search.
            et_findpeople.setText("");

        }
    }

    public void initTabLayout() {
        //确定标题
        titles = new ArrayList<>();
        // Titles must be filled before initViewPager runs, because the adapter receives this list.
        titles.add("精英");
        titles.add("项目");
        titles.add("机构");
        titles.add("活动");
        titles.add("职位");


        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // the pager's adapter.
        initViewPager();
        //绑定viewpager
        search_group_tablayout.setupWithViewPager(search_group_viewpager);
        //设置tabMode
        search_group_tablayout.setTabMode(TabLayout.MODE_FIXED);
        search_group_tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The built-in indicator is made transparent, and the drawable under the selected tab's
        // text takes its place.
        search_group_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));

        // The loop assumes the tab layout holds one tab per title, because getTabAt returns null
        // for an index past the tab count. Each tab gets the TextView itself as its custom view,
        // so the listener below can cast it back.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = search_group_tablayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.tabview_main, search_group_tablayout, false);
            TextView text = ((TextView) view.findViewById(R.id.couser_select_name));
            text.setText(titles.get(i));
            tab.setCustomView(text);
        }

        //默认选中第一个
        search_group_tablayout.getTabAt(0).select();
        //第一个标题设为选中样式
        TextView title = (TextView) search_group_tablayout.getTabAt(0).getCustomView();
        // Tab 0 is styled by hand because fun() attaches the listener only afterwards, so no
        // selected callback runs for it.
        title.setTextColor(Color.parseColor("#d60000"));

        title.setCompoundDrawables(null, null, null, drawable);

        title.setCompoundDrawablePadding(5);

        //tabLayout的监听
        fun();

    }

    //初始化viewpager
    private void initViewPager() {
        // The null guard keeps one adapter even if initTabLayout runs again.
        if (mSearchGroupAdapter == null) {
            mSearchGroupAdapter = new SearchGroupAdapter(fragments2, titles, getSupportFragmentManager());
            search_group_viewpager.setAdapter(mSearchGroupAdapter);
        }

    }

    public void fun() {
        search_group_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View cView = tab.getCustomView();
                // Stores the selected index in tabPosition, then turns the text red and puts the
                // shared drawable under it with 5 px padding.
                tabPosition = tab.getPosition();
                if (cView != null && cView instanceof TextView) {
                    TextView c1View = (TextView) cView;
                    c1View.setTextColor(Color.parseColor("#d60000"));
                    c1View.setCompoundDrawables(null, null, null, drawable);
                    c1View.setCompoundDrawablePadding(5);
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View cView = tab.getCustomView();
                if (cView != null && cView instanceof TextView) {
                    TextView c1View = (TextView) cView;
                    // Grey text and no drawable undo the selected style.
                    c1View.setTextColor(Color.parseColor("#999999"));
                    c1View.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setOnClickSoftKeyboard() {
        // Only the IME search action is handled. Returning true consumes it, and any other action
        // returns false so the editor's default handling runs.
        et_findpeople.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘点击搜索时触发
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method manager reports that it is
                    // active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // 记录搜索内容，并刷新当前页
                    strSearch = et_findpeople.getText().toString().trim();
                    // Only non-empty text is saved as a search record, but the current page still
                    // reloads after an empty search.
                    if (strSearch != null && !strSearch.equals("")) {
                        BaseApplication.addSearchRecord(strSearch);
                    }
                    // The current pager index picks the fragment to reload, so index 2 calls
                    // requestData on jiGouFragment. The indexes follow the add order in ititFrags.
                    int chioce = search_group_viewpager.getCurrentItem();
                    if (chioce == 0) {
                        jingYingFragment.requestData();
                    } else if (chioce == 1) {
                        xiangMuFragment.requestData();
                    }
                    if (chioce == 2) {
                        jiGouFragment.requestData();
                    }
                    if (chioce == 3) {
                        huoDongFragment.requestData();
                    }
                    if (chioce == 4) {
                        zhiWeiFragment.requestData();
                    }

                    return true;
                }
                return false;
            }
        });
    }

}
