/*
 * Binds gdFrm3's fragment layout: the constructor assigns the list, refresh layout, empty-state
 * layout, period label and divider from the source view, and routes taps on the period row to
 * onViewClicked through a debouncing listener. unbind reverses this once, clearing the fields and
 * detaching that listener.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class gdFrm3_ViewBinding implements Unbinder {
  private gdFrm3 target;

  /**
   * Keeps the period row so unbind can remove its click listener after the fields are cleared.
   */
  private View view7f09019f;

  @UiThread
  public gdFrm3_ViewBinding(final gdFrm3 target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    // The divider is needed only as a plain View, so no type check is requested.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.time_rel, "method 'onViewClicked'");
    view7f09019f = view;
    // Debouncing drops rapid repeat taps, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    gdFrm3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeTxt = null;
    target.line = null;

    // Detaching the listener stops later taps from calling into a fragment whose bindings are
    // cleared.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
  }
}
