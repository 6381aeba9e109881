/*
 * Feeds a ViewPager from two parallel lists: fragments by position for the pages, and titles at
 * the same position for the tab labels.
 */
package com.mivovel.app.adapter.home.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles (for TabLayout.setupWithViewPager).
 */
public class SearchGroupAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * titles needs at least as many entries as fragments, because the page count comes from
     * fragments alone and getPageTitle indexes titles with the same position.
     */
    public SearchGroupAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
