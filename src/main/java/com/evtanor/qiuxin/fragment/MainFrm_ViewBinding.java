/*
 * Butter Knife binding for MainFrm. The constructor looks up each annotated view in source by id,
 * stores it in MainFrm's fields, and routes clicks on rel and exit_txt to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the fields and removing both listeners,
 * and it may be called only once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;

public class MainFrm_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind; that null state is how a second unbind is detected.
     */
    private MainFrm target;

    /**
     * Clicked views are kept here only so unbind can detach their listeners.
     */
    private View view7f090126;
    private View view7f09007d;

    public MainFrm_ViewBinding(final MainFrm target, View source) {
        this.target = target;

        View view;
        target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
        target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // rel is both a field and a click target, so it is found once as a View and then cast.
        // findRequiredView and castView throw if the id is absent or the type differs.
        view = Utils.findRequiredView(source, R.id.rel, "field 'rel' and method 'onViewClicked'");
        target.rel = Utils.castView(view, R.id.rel, "field 'rel'", RelativeLayout.class);
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        // exit_txt has no field in MainFrm; only its click is bound.
        view = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainFrm target = this.target;
        // A repeated unbind throws IllegalStateException rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout1 = null;
        target.tabLayout2 = null;
        target.viewPager = null;
        target.rel = null;
        target.msgTxt = null;
        target.img = null;

        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
    }
}
