/*
 * Fills a ddFrm2's view fields from its layout and sends rili_lin clicks to onViewClicked. It
 * binds the same six views as the ddFrm1 binding, found in a different order. unbind must follow
 * the constructor exactly once, because a second call throws.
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

public class ddFrm2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, then null.
   */
  private ddFrm2 target;

  /**
   * Stored so its click listener can be detached later.
   */
  private View riliLinView;

  public ddFrm2_ViewBinding(final ddFrm2 target, View source) {
    this.target = target;

    View view;
    // Typed lookup: an absent view or a view of another class throws, with the field named in the
    // message.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.rili_lin, "method 'onViewClicked'");
    riliLinView = view;
    // Quick repeat taps are filtered out before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ddFrm2 target = this.target;
    // Throws on a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.typeTxt = null;
    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.line = null;

    // Last step: releases the listener and the saved view.
    riliLinView.setOnClickListener(null);
    riliLinView = null;
  }
}
