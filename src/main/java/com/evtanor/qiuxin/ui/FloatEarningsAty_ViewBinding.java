/*
 * Binds a FloatEarningsAty's views from a root view into the activity's fields, and routes clicks
 * on btn1, btn2 and return_lin to target.onViewClicked. The constructor looks up every view by id
 * and stores it in the target, then attaches a debouncing click listener to each of the three
 * clickable views. Those three views are also kept here so that unbind can detach their listeners.
 * unbind nulls every field and listener and may run only once per binding; a second call throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.NoScrollListView;
import com.evtanor.qiuxin.widget.PtrClassicRefreshLayout;
import com.evtanor.qiuxin.widget.ScrollInterceptScrollView;

public class FloatEarningsAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how unbind detects that it has
   * already run.
   */
  private FloatEarningsAty target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View btn1ClickView;

  private View btn2ClickView;

  private View returnLinClickView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the required lookups below will fail.
   */
  public FloatEarningsAty_ViewBinding(FloatEarningsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FloatEarningsAty_ViewBinding(final FloatEarningsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollInterceptScrollView.class);
    target.pr = Utils.findRequiredViewAsType(source, R.id.pr, "field 'pr'", PtrClassicRefreshLayout.class);
    target.tablin = Utils.findRequiredViewAsType(source, R.id.tablin, "field 'tablin'", LinearLayout.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", TextView.class);
    // Fetched as a plain View first so the same reference fills target.btn1, gets the listener and
    // is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", TextView.class);
    // return_lin has no field on the target, only a click binding.
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FloatEarningsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.listView = null;
    target.commonNoDataLayout = null;
    target.scrollView = null;
    target.pr = null;
    target.tablin = null;
    target.tab5 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.lin = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
    returnLinClickView.setOnClickListener(null);
    returnLinClickView = null;
  }
}
