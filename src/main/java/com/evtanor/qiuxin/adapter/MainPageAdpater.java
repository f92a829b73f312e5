/*
 * Serves a list of fragments as pager pages and can hand each page the same id string as its
 * arguments. The fragments are given by the caller and reused, so fetching one simply returns that
 * instance from the list.
 */
package com.evtanor.qiuxin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtanor.qiuxin.utils.StringUtils;

import java.util.List;

public class MainPageAdpater extends FragmentPagerAdapter {
    /**
     * Must be supplied through one of the list-taking constructors before the pager calls getItem
     * or getCount.
     */
    List<Fragment> fragmentList = null;
    String id;

    public MainPageAdpater(FragmentManager fm) {
        super(fm);
    }

    public MainPageAdpater(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public MainPageAdpater(FragmentManager fm, List<Fragment> fragmentList, String id) {
        super(fm);
        this.fragmentList = fragmentList;
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList.get(position);
        // Every fetch replaces the fragment's arguments with a new bundle under the "id" key; when
        // StringUtils.isEmpty reports id empty, existing arguments are left as they are.
        if (!StringUtils.isEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
