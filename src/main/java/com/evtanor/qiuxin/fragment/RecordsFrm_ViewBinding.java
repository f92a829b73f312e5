/*
 * Ties a RecordsFrm to its layout. The list, refresh layout, empty-state layout, time text and
 * divider are looked up and stored in the fragment. time_rel is routed to onViewClicked. unbind
 * undoes both once and throws if called again.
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

public class RecordsFrm_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. Its null value is what the guard checks next time.
   */
  private RecordsFrm target;

  /**
   * Holds the time_rel view so its listener can be cleared later.
   */
  private View view7f09019f;

  public RecordsFrm_ViewBinding(final RecordsFrm target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the view is absent or has
    // another type.
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.time_rel, "method 'onViewClicked'");
    view7f09019f = view;
    // Repeated taps close together are collapsed by the debouncing listener into one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordsFrm target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeTxt = null;
    target.line = null;

    // Clears the listener, which holds the fragment through its final target.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
  }
}
