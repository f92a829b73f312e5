/*
 * Butter Knife binding for MyFrm. Six TextView fields are looked up by id and assigned. Three
 * click-only views, exit_txt, txt1 and txt2, get debouncing listeners that forward to
 * onViewClicked. unbind nulls the fields, detaches the three listeners, and throws if called
 * again.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class MyFrm_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
     */
    private MyFrm target;

    /**
     * Kept only so unbind can remove each listener; none of these views is a field of MyFrm.
     */
    private View view7f09007d;
    private View view7f0901b9;
    private View view7f0901bb;

    public MyFrm_ViewBinding(final MyFrm target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, so the layout must contain all six.
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", TextView.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
        view7f09007d = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still being handled, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // txt1 and txt2 share onViewClicked with exit_txt, so that method tells the three apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.txt1, "method 'onViewClicked'");
        view7f0901b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt2, "method 'onViewClicked'");
        view7f0901bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyFrm target = this.target;
        // A second unbind fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment stops holding its views once bindings are cleared.
        target.nameTxt = null;
        target.phoneTxt = null;
        target.txt = null;
        target.numTxt = null;
        target.typeTxt = null;
        target.addressTxt = null;

        // Listener removal mirrors the three registrations in the constructor, so any new click
        // target needs a line in both places.
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f0901b9.setOnClickListener(null);
        view7f0901b9 = null;
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
    }
}
