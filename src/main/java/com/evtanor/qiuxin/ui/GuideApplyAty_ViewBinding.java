/*
 * Connects a GuideApplyAty to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's matching field. It also attaches a debouncing click
 * listener to eight views, all of which forward to the activity's single onViewClicked. Views that
 * carry a listener are also kept in this object's own fields, so that unbind can detach those
 * listeners later. Construction must follow the activity's setContentView, since a missing view
 * throws, and unbind may run only once per instance.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class GuideApplyAty_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private GuideApplyAty target;

    /**
     * Each of these fields holds one view that received a click listener. They are used only in
     * the constructor and in unbind, so that the listener can be removed again.
     */
    private View view2131296482;
    private View view2131296419;
    private View view2131296422;
    private View view2131296420;
    private View view2131296423;
    private View view2131296310;
    private View view2131296562;
    private View view2131296671;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window.
     */
    public GuideApplyAty_ViewBinding(GuideApplyAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent, and the typed lookups also throw if the
     * view has the wrong class, so the layout must contain all of these views. The quoted strings
     * only name the field or method in that error message.
     */
    public GuideApplyAty_ViewBinding(final GuideApplyAty target, View source) {
        this.target = target;

        // Scratch variable reused for each view that gets both a field and a listener.
        View view;
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        target.threeTxt = Utils.findRequiredViewAsType(source, R.id.three_txt, "field 'threeTxt'", TextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
        target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
        target.lcRel = Utils.findRequiredViewAsType(source, R.id.lc_rel, "field 'lcRel'", RelativeLayout.class);
        target.lcLine = Utils.findRequiredView(source, R.id.lc_line, "field 'lcLine'");
        target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
        target.tzImg = Utils.findRequiredViewAsType(source, R.id.tz_img, "field 'tzImg'", ImageView.class);
        // Views bound to both a field and a click handler are fetched untyped first and then cast,
        // so the same instance can also be kept for listener removal.
        view = Utils.findRequiredView(source, R.id.money_rel, "field 'moneyRel' and method 'onViewClicked'");
        target.moneyRel = Utils.castView(view, R.id.money_rel, "field 'moneyRel'", RelativeLayout.class);
        view2131296482 = view;
        // Every listener forwards the clicked view unchanged, so telling the eight sources apart
        // is left to onViewClicked through the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
        target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
        target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_lin1, "field 'imgLin1' and method 'onViewClicked'");
        target.imgLin1 = Utils.castView(view, R.id.img_lin1, "field 'imgLin1'", LinearLayout.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
        target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_lin2, "field 'imgLin2' and method 'onViewClicked'");
        target.imgLin2 = Utils.castView(view, R.id.img_lin2, "field 'imgLin2'", LinearLayout.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fhTxt = Utils.findRequiredViewAsType(source, R.id.fh_txt, "field 'fhTxt'", TextView.class);
        target.txtLin = Utils.findRequiredViewAsType(source, R.id.txt_lin, "field 'txtLin'", LinearLayout.class);
        // return_lin and time_rel have no field in the activity; they are bound only for clicks,
        // so they are referenced only by the listener fields here.
        view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_rel, "method 'onViewClicked'");
        view2131296671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target first, so any later call fails fast. It then nulls every view field in the
        // activity and strips each click listener. The listeners are anonymous classes that
        // capture the activity, so leaving them on the views would keep it reachable.
        GuideApplyAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.txt1 = null;
        target.txt2 = null;
        target.threeTxt = null;
        target.txt3 = null;
        target.txt4 = null;
        target.lcRel = null;
        target.lcLine = null;
        target.txt5 = null;
        target.tzImg = null;
        target.moneyRel = null;
        target.txt6 = null;
        target.rlImg = null;
        target.img1 = null;
        target.imgLin1 = null;
        target.img2 = null;
        target.imgLin2 = null;
        target.btn = null;
        target.fhTxt = null;
        target.txtLin = null;

        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
    }
}
