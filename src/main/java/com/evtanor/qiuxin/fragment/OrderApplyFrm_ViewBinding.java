/*
 * Butter Knife binding for OrderApplyFrm. The constructor resolves every annotated view by id into
 * the fragment's fields and routes clicks on checkall_txt, btn, btn1 and btn2 to a single
 * onViewClicked. Each lookup throws if the id is absent or the view has the wrong type, so the
 * layout must define all of them. unbind clears the fields and the four listeners, and it may run
 * only once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderApplyFrm_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null here marks the bindings as already
     * cleared.
     */
    private OrderApplyFrm target;

    /**
     * These hold the four click targets only so unbind can detach their listeners; btn, btn1 and
     * btn2 have no field in the fragment.
     */
    private View view7f09004a;
    private View view7f090036;
    private View view7f090037;
    private View view7f090038;

    public OrderApplyFrm_ViewBinding(final OrderApplyFrm target, View source) {
        this.target = target;

        View view;
        // The field name and the id differ: the view with id listView lands in pullToRefreshRV and
        // must be a RecyclerView.
        target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
        // line is bound as a plain View with no cast, so any view type with that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
        // checkall_txt is both a field and a click target. It is found once, cast to TextView for
        // the field, and kept as a View for its listener.
        view = Utils.findRequiredView(source, R.id.checkall_txt, "field 'checkallTxt' and method 'onViewClicked'");
        target.checkallTxt = Utils.castView(view, R.id.checkall_txt, "field 'checkallTxt'", TextView.class);
        view7f09004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The four numbered TextViews, qdtxt and titleTxt are field-only; they receive no listener
        // and need no cleanup beyond nulling.
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
        target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
        target.qdtxt = Utils.findRequiredViewAsType(source, R.id.qdtxt, "field 'qdtxt'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        // btn, btn1 and btn2 share onViewClicked with checkall_txt, so that method must tell them
        // apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f090036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
        view7f090037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
        view7f090038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderApplyFrm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so any later call hits the check
        // above.
        this.target = null;

        // Fields are set to null so the fragment no longer holds references to its views after
        // unbinding.
        target.pullToRefreshRV = null;
        target.refreshLayout = null;
        target.commonNoDataLayout = null;
        target.line = null;
        target.bottomLin = null;
        target.checkallTxt = null;
        target.txt1 = null;
        target.txt2 = null;
        target.txt3 = null;
        target.txt4 = null;
        target.qdtxt = null;
        target.titleTxt = null;

        // Removal mirrors the four registrations in the constructor, so a new click target needs a
        // matching line here as well.
        view7f09004a.setOnClickListener(null);
        view7f09004a = null;
        view7f090036.setOnClickListener(null);
        view7f090036 = null;
        view7f090037.setOnClickListener(null);
        view7f090037 = null;
        view7f090038.setOnClickListener(null);
        view7f090038 = null;
    }
}
