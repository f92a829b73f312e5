/*
 * Pages a caller-supplied list of views, adding the view for a position to the container when the
 * pager creates that page and removing it when the page is destroyed. Each view doubles as its own
 * page key, so isViewFromObject compares identity. Titles are optional, and a missing title list
 * becomes an empty one.
 */
package com.evtanor.qiuxin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ViewPageAdapter extends PagerAdapter {

    private List<View> mViews;
    private List<String> mTitles;

    public ViewPageAdapter(List<View> views) {
        this(views, null);
    }

    public ViewPageAdapter(List<View> views, List<String> titles) {
        mViews = views;
        mTitles = titles;
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every page gets an empty title; once any titles are given, the list must
        // reach each position or get throws.
        return mTitles.size() > 0 ? mTitles.get(position) : "";
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
