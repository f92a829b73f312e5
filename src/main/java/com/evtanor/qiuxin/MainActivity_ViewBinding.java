/*
 * Connects MainActivity's annotated fields and click handler to the inflated layout, and releases
 * them again in unbind. The constructor looks up each view by id, assigns it to the activity field
 * and, for rel1 to rel5, installs a debouncing listener that forwards the clicked view to
 * onViewClicked. The five clicked views are kept here because unbind needs them to remove the
 * listeners, and rel2 and rel5 have no field on the activity.
 */
package com.evtanor.qiuxin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rel1Click;
    private View rel4Click;
    private View rel3Click;
    private View rel2Click;
    private View rel5Click;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change that drops a view fails here rather than later.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
        target.msgTxt1 = Utils.findRequiredViewAsType(source, R.id.msg_txt1, "field 'msgTxt1'", TextView.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
        target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", TextView.class);
        target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", TextView.class);
        View view;
        // rel1, rel3 and rel4 are both fields and click sources, so the same view is cast to
        // FrameLayout and given a listener.
        view = Utils.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'onViewClicked'");
        target.rel1 = Utils.castView(view, R.id.rel1, "field 'rel1'", FrameLayout.class);
        rel1Click = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel4, "field 'rel4' and method 'onViewClicked'");
        target.rel4 = Utils.castView(view, R.id.rel4, "field 'rel4'", FrameLayout.class);
        rel4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel3, "field 'rel3' and method 'onViewClicked'");
        target.rel3 = Utils.castView(view, R.id.rel3, "field 'rel3'", FrameLayout.class);
        rel3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.msgTxt4 = Utils.findRequiredViewAsType(source, R.id.msg_txt4, "field 'msgTxt4'", TextView.class);
        // rel2 and rel5 only feed the click handler; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.rel2, "method 'onViewClicked'");
        rel2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel5, "method 'onViewClicked'");
        rel5Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code touching them must not run after
        // unbind.
        target.viewpager = null;
        target.tab1 = null;
        target.msgTxt1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.rel1 = null;
        target.rel4 = null;
        target.rel3 = null;
        target.msgTxt4 = null;

        // Removing the listeners stops the held views from calling into the activity.
        rel1Click.setOnClickListener(null);
        rel1Click = null;
        rel4Click.setOnClickListener(null);
        rel4Click = null;
        rel3Click.setOnClickListener(null);
        rel3Click = null;
        rel2Click.setOnClickListener(null);
        rel2Click = null;
        rel5Click.setOnClickListener(null);
        rel5Click = null;
    }
}
