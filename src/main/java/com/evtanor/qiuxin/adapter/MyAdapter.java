/*
 * Feeds a ViewPager: page i is fragmentList.get(i) and its tab label is titles[i].
 */
package com.evtanor.qiuxin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each, at the same index.
 */
public class MyAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * Must have at least as many entries as fragmentList. getCount counts only the list, so a
     * shorter array throws in getPageTitle.
     */
    private String[] titles;

    public MyAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance passed in rather than creating a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
