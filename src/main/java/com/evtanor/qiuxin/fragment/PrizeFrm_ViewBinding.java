/*
 * Connects the views of a PrizeFrm layout to its fields and sends clicks on rili_lin to its
 * onViewClicked method, then undoes both on unbind. The constructor looks up each required view in
 * source by id and stores it on target. unbind nulls those fields and removes the click listener.
 * It works only once: a second call finds target already null and throws.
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

public class PrizeFrm_ViewBinding implements Unbinder {
  private PrizeFrm target;

  /**
   * Kept so that unbind can detach the click listener it set on this view.
   */
  private View riliLinView;

  public PrizeFrm_ViewBinding(final PrizeFrm target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.rili_lin, "method 'onViewClicked'");
    riliLinView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are not all passed on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrizeFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeTxt = null;
    target.line = null;

    riliLinView.setOnClickListener(null);
    riliLinView = null;
  }
}
