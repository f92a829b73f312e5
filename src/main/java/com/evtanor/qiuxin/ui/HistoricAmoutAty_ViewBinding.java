/*
 * Attaches a HistoricAmoutAty to its views. Eight TextViews are looked up under a root view and
 * assigned to the activity's fields. The return_lin view gets a debouncing click listener that
 * calls onViewClicked, which closes the screen. unbind reverses this once, nulling the fields and
 * removing the listener; calling it again throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class HistoricAmoutAty_ViewBinding implements Unbinder {
    private HistoricAmoutAty target;

    /**
     * Kept only so unbind can detach the listener from the return view.
     */
    private View view2131296562;

    /**
     * Searches the whole window through its decor view; call after setContentView, because lookups
     * of missing ids throw.
     */
    public HistoricAmoutAty_ViewBinding(HistoricAmoutAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoricAmoutAty_ViewBinding(final HistoricAmoutAty target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
        target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
        target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
        target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
        target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target first so a second unbind is caught. It then drops the field references and
        // the listener, whose anonymous class captures the activity.
        HistoricAmoutAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.txt1 = null;
        target.txt2 = null;
        target.txt3 = null;
        target.txt4 = null;
        target.txt5 = null;
        target.txt6 = null;
        target.txt7 = null;

        view2131296562.setOnClickListener(null);
        view2131296562 = null;
    }
}
