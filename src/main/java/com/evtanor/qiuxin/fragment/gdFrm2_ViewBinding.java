/*
 * Connects gdFrm2 to its layout: the constructor fills the fragment's view fields by id and routes
 * clicks on the date row to onViewClicked, keeping that row so unbind() can detach the listener.
 * unbind() nulls every field and throws IllegalStateException if the binding was already cleared.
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

public class gdFrm2_ViewBinding implements Unbinder {
  private gdFrm2 target;

  private View timeLinView;

  @UiThread
  public gdFrm2_ViewBinding(final gdFrm2 target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The description names the handler method, so a missing time_lin id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.time_lin, "method 'onViewClicked'");
    timeLinView = view;
    // The debouncing listener drops taps that follow another too closely before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    gdFrm2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeTxt = null;
    target.line = null;

    // The listener is removed before the reference is dropped, so the row no longer holds the
    // fragment through it.
    timeLinView.setOnClickListener(null);
    timeLinView = null;
  }
}
