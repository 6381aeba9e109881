/*
 * Shows a people-discovery screen with four tabs ("同事", "校友", "同乡", "同行"), each backed by a
 * fragment in a ViewPager. onCreate must set up the header and find the views before ititFrags
 * builds the fragment list, and initTabLayout needs both to attach the adapter, install custom tab
 * views and register the listener that colors the selected tab. Pressing the keyboard search key
 * stores the trimmed text in strSearch, adds it to the shared search history when it is not empty,
 * and calls requestData on the fragment of the current page.
 */
package com.mivovel.app.activity.message;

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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.search.SearchGroupAdapter;
import com.mivovel.app.fragment.message.findrenmai.FindTongHangFragment;
import com.mivovel.app.fragment.message.findrenmai.FindTongXiangFragment;
import com.mivovel.app.fragment.message.findrenmai.FindTongshiFragment;
import com.mivovel.app.fragment.message.findrenmai.FindXiaoyouFragment;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class FindPeopleActivity extends FragmentActivity implements View.OnClickListener {
    private EditText et_findpeople;
    private List<String> titles;
    private TabLayout find_people_tablayout;
    private ViewPager find_people_viewpager;
    private TextView back;
    private TextView title;
    private TextView fabu;
    private Drawable drawable;
    /**
     * Public and set by the search action before requestData is called on the current fragment; it
     * keeps the last trimmed input, which may be empty.
     */
    public String strSearch = "";
    private SearchGroupAdapter mSearchGroupAdapter;
    /**
     * Its order, filled in ititFrags, must match titles, because both the adapter and the
     * currentItem checks in the search action treat the list index as the page position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FindTongshiFragment findTongshiFragment;//同事列表
    private FindXiaoyouFragment findXiaoyouFragment;//校友列表
    private FindTongXiangFragment findTongXiangFragment;//同乡列表
    private FindTongHangFragment findTongHangFragment;//同行列表
    /**
     * Updated by onTabSelected; the search action reads the ViewPager's current item instead.
     */
    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.activity_findpeople);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setNavHeader();
        initView();
        ititFrags();
        initTabLayout();
        setOnClickSoftKeyboard();

    }

    /**
     * Fragments are added in the order colleagues, schoolmates, hometown, same trade, matching the
     * titles added in initTabLayout.
     */
    private void ititFrags() {
        findTongHangFragment = new FindTongHangFragment();
        findTongshiFragment = new FindTongshiFragment();
        findTongXiangFragment = new FindTongXiangFragment();
        findXiaoyouFragment = new FindXiaoyouFragment();
        fragments.add(findTongshiFragment);
        fragments.add(findXiaoyouFragment);
        fragments.add(findTongXiangFragment);
        fragments.add(findTongHangFragment);
    }


    private void initTabLayout() {
        titles = new ArrayList<String>();
        titles.add("同事");
        titles.add("校友");
        titles.add("同乡");
        titles.add("同行");
        // The adapter must exist before setupWithViewPager, which creates the tabs from it. The
        // loop then assumes there is one tab for each of the four titles.
        initViewPager();
        find_people_tablayout.setupWithViewPager(find_people_viewpager);
        find_people_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The built-in indicator is made transparent because the selected tab shows its own
        // underline drawable instead.
        find_people_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = find_people_tablayout.getTabAt(i);
            LayoutInflater inflater = LayoutInflater.from(this);
            TextView itemView = (TextView) inflater.inflate(R.layout.tabview_main, find_people_tablayout, false).findViewById(R.id.couser_select_name);
            itemView.setText(titles.get(i));
            tab.setCustomView(itemView);
        }
        // Tab 0 is styled by hand because the listener that styles selected tabs is only added in
        // fun(), after this point.
        find_people_tablayout.getTabAt(0).select();
        TextView t0 = (TextView) find_people_tablayout.getTabAt(0).getCustomView();
        t0.setTextColor(Color.parseColor("#d60000"));
        t0.setCompoundDrawables(null, null, null, drawable);
        t0.setCompoundDrawablePadding(10);

        fun();
    }

    private void initViewPager() {
        if (mSearchGroupAdapter == null) {
            // Created only once. It receives the titles list filled just before, so the tab labels
            // and fragments are paired by index.
            mSearchGroupAdapter = new SearchGroupAdapter(fragments, titles, getSupportFragmentManager());
            find_people_viewpager.setAdapter(mSearchGroupAdapter);
        }
    }

    private void setNavHeader() {
        //采用自定义view
        View rightView = (View) findViewById(R.id.view_header_rightTx);
        // INVISIBLE keeps the right header slot's space in the layout while hiding it.
        rightView.setVisibility(View.INVISIBLE);
        findViewById(R.id.view_header_back_Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView view = (TextView) findViewById(R.id.view_header_back_Img);
        view.setText("返回");
        view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        view.setCompoundDrawablePadding(10);
        // This listener replaces the one set above on the same view, and both of them finish the
        // activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.view_header_title_Tx);
        title.setText("发现人脉");
    }

    private void initView() {
        et_findpeople = (EditText) findViewById(R.id.et_findpeople);
        find_people_tablayout = (TabLayout) findViewById(R.id.find_people_tablayout);
        find_people_viewpager = (ViewPager) findViewById(R.id.find_people_viewpager);
        drawable = getResources().getDrawable(R.drawable.huadong);
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the
        // underline would be drawn with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
        }
    }

    public void fun() {
        find_people_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The selected tab gets red text and the shared underline drawable;
                // onTabUnselected turns the text back to #999999 and removes the drawable. Only
                // TextView custom views are restyled.
                tabPosition = tab.getPosition();
                if (view != null && view instanceof TextView) {
                    TextView tabTitleView = (TextView) view;
                    tabTitleView.setTextColor(Color.parseColor("#d60000"));
                    tabTitleView.setCompoundDrawables(null, null, null, drawable);
                    tabTitleView.setCompoundDrawablePadding(10);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tabTitleView = (TextView) view;
                    tabTitleView.setTextColor(Color.parseColor("#999999"));
                    tabTitleView.setCompoundDrawables(null, null, null, null);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 软键盘搜索点击实现事件
     */
    private void setOnClickSoftKeyboard() {
        //搜索框的键盘搜索键点击回调
        et_findpeople.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是"SEARCH"键
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    // Empty input is not recorded in history, but the current page is still asked
                    // to reload.
                    strSearch = et_findpeople.getText().toString().trim();
                    //搜索过的关键字加入搜索历史记录
                    if (strSearch != null && !strSearch.equals("")) {
                        BaseApplication.addSearchRecord(strSearch);
                    }

                    // Maps the page index to its fragment in ititFrags order; for example, page 2
                    // calls findTongXiangFragment.requestData().
                    int currentItem = find_people_viewpager.getCurrentItem();
                    if (currentItem == 0) {
                        findTongshiFragment.requestData();
                    } else if (currentItem == 1) {
                        findXiaoyouFragment.requestData();
                    }
                    if (currentItem == 2) {
                        findTongXiangFragment.requestData();
                    }
                    if (currentItem == 3) {
                        findTongHangFragment.requestData();
                    }
                    // Consuming the search action stops the editor from running its default action
                    // after the custom handling.
                    return true;
                }
                return false;
            }
        });
    }
}
