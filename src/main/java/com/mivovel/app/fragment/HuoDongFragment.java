/*
 * Builds an activities screen with three swipeable pages under a scrollable tab row. onCreateView
 * inflates the layout and runs initView to find the views and prepare the tab drawable. It then
 * creates the three page fragments only while the page list is empty, and initTabLayout builds the
 * adapter, binds the tabs and styles them. The selected tab shows red text with the drawable
 * beneath it, unselected tabs turn grey without it, and tabPosition records the latest selection.
 */
package com.mivovel.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.adapter.home.search.SearchGroupAdapter;
import com.mivovel.app.fragment.huodong.HuidongGeRenFragment;
import com.mivovel.app.fragment.huodong.HuidongQiYeFragment;
import com.mivovel.app.fragment.huodong.HuidongTouBaFragment;

import java.util.ArrayList;
import java.util.List;

public class HuoDongFragment extends Fragment {
    private View view;
    private MainActivity main;
    private TabLayout search_group_tablayout;
    private ViewPager search_group_viewpager;
    private SearchGroupAdapter mSearchGroupAdapter;
    private ImageView huodong_group_shaixuan;
    private Drawable drawable;
    private List<String> titles;
    /**
     * Pages in tab order, kept across view recreation because ititFrags fills the list only while
     * it is empty.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int tabPosition = 0;
    private HuidongTouBaFragment huidongTouBaFragment;
    private HuidongGeRenFragment huidongGeRenFragment;
    private HuidongQiYeFragment huidongQiYeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hudong, null);
        main = (MainActivity) getActivity();
        initView();
        // The guard stops a second set of pages from being added when the view is recreated.
        if (fragments.isEmpty()) {
            ititFrags();//实例化三个fragm
        }
        initTabLayout();//设置tablyout
        return view;
    }

    /**
     * 实例化三个fragment
     */
    private void ititFrags() {
        huidongTouBaFragment = new HuidongTouBaFragment();
        huidongQiYeFragment = new HuidongQiYeFragment();
        huidongGeRenFragment = new HuidongGeRenFragment();
        // The adding order sets the tab order, so indexes 0, 1 and 2 line up with the three titles
        // added in initTabLayout.
        fragments.add(huidongTouBaFragment);
        fragments.add(huidongQiYeFragment);
        fragments.add(huidongGeRenFragment);
    }

    private void initView() {
        search_group_tablayout = (TabLayout) view.findViewById(R.id.search_group_tablayout);
        search_group_viewpager = (ViewPager) view.findViewById(R.id.search_group_viewpager);
        huodong_group_shaixuan = (ImageView) view.findViewById(R.id.huodong_group_shaixuan);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to its minimum size.
        drawable = getResources().getDrawable(R.drawable.huadong);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    public void initTabLayout() {
        // The titles must be set before initViewPager builds the adapter with them. Scrollable
        // mode lets the row grow wider than the screen instead of squeezing the tabs.
        titles = new ArrayList<>();
        titles.add("投吧活动");
        titles.add("机构活动");
        titles.add("个人活动");
        initViewPager();
        search_group_tablayout.setupWithViewPager(search_group_viewpager);
        search_group_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        search_group_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = search_group_tablayout.getTabAt(i);
            View localView = LayoutInflater.from(main).inflate(R.layout.tabview_main, search_group_tablayout, false);
            TextView tabView_text = localView.findViewById(R.id.couser_select_name);
            tabView_text.setText(titles.get(i));
            tab.setCustomView(tabView_text);
        }
        // Tab 0 is styled by hand because the listener added in fun does not exist yet when it is
        // selected.
        search_group_tablayout.getTabAt(0).select();
        TextView tv = (TextView) search_group_tablayout.getTabAt(0).getCustomView();
        tv.setTextColor(Color.parseColor("#d60000"));
        tv.setCompoundDrawables(null, null, null, drawable);
        tv.setCompoundDrawablePadding(10);
        fun();
    }

    private void initViewPager() {
        // The adapter is built once and reattached to each new pager, keeping the same fragments
        // and titles.
        if (mSearchGroupAdapter == null) {
            mSearchGroupAdapter = new SearchGroupAdapter(fragments, titles, getChildFragmentManager());
        }
        search_group_viewpager.setAdapter(mSearchGroupAdapter);
    }

    public void fun() {
        search_group_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                tabPosition = Integer.valueOf(tab.getPosition());
                // Custom views that are not TextViews are left unstyled.
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.parseColor("#d60000"));
                    tv.setCompoundDrawables(null, null, null, drawable);
                    tv.setCompoundDrawablePadding(10);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A deselected tab turns grey and loses the drawable, which reverses what
                // onTabSelected applied.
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
}
