/*
 * Sets up a three-page pager under tabLayout2 and hides tabLayout1 and the logout text of the
 * shared layout. After ButterKnife binds the views, initBottomNav builds the pages and custom tab
 * views. It then keeps each tab's text selected state and size in step with selection. Tabs and
 * pages share the same index.
 */
package com.evtanor.qiuxin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.adapter.MainPageAdpater;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the reviewer (type 11): plan allocation, the review list and the quarterly
 * statistics, as three tabs like ddFrm.
 */
public class gdFrm extends Fragment {

    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in page order. Index i here matches tab i and label tabs[i].
     */
    List<Fragment> fragmentList;
    String[] tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tabfrm_layout, container, false);
        // Must run before initBottomNav, which uses the bound tab layouts and pager.
        ButterKnife.bind(this, mView);
        // Logging out is on the profile page; this header has no handler for it.
        mView.findViewById(R.id.exit_txt).setVisibility(View.GONE);
        initBottomNav();
        return mView;
    }

    private void initBottomNav() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new gdFrm1());
        fragmentList.add(new gdFrm2());
        fragmentList.add(new gdFrm3());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new MainPageAdpater(getChildFragmentManager(), fragmentList));
        // Creates one tab per adapter page. The loop below depends on those tabs existing.
        tabLayout2.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all three pages alive once created instead of
        // rebuilding them on swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout2.setVisibility(View.VISIBLE);
        tabLayout1.setVisibility(View.GONE);
        // Needs at least fragmentList.size() entries, or the loop throws.
        tabs = new String[]{"出单", "审核", "季统计"};
        for (int i = 0; i < fragmentList.size(); i++) {
            // Inflated with no parent, so the tab provides the layout parameters.
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_item, null, false);
            View line = mView.findViewById(R.id.line);
            TextView tab = mView.findViewById(R.id.tab);
            tab.setText(tabs[i]);
            line.setVisibility(View.GONE);
            // Only the first tab starts selected. Text sizes are set only by the listener, so
            // every tab starts at the layout's own size until a selection changes.
            tab.setSelected(i == 0);
            // Replaces the default tab look with the inflated view. The listener below relies on
            // this view being present.
            tabLayout2.getTabAt(i).setCustomView(mView);
        }

        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view set in the loop, looked up again by id.
                TextView textView = tab.getCustomView().findViewById(R.id.tab);
                textView.setSelected(true);
                // The selected tab gets 19 and an unselected tab gets 16, both in the default sp
                // unit.
                textView.setTextSize(19);
                // Moves the pager to match the chosen tab.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab);
                textView.setTextSize(16);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
