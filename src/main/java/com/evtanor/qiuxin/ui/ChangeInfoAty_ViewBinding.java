/*
 * Binds ChangeInfoAty's four view fields and routes return_lin clicks, debounced, to
 * onViewClicked. unbind() nulls those fields and detaches the listener, and it throws on a second
 * call.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeInfoAty_ViewBinding implements Unbinder {
  private ChangeInfoAty target;

  /**
   * Kept only so unbind() can detach the return_lin listener, since no activity field is written
   * for that view.
   */
  private View returnLinView;

  public ChangeInfoAty_ViewBinding(ChangeInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeInfoAty_ViewBinding(final ChangeInfoAty target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The field named pullToRefreshRV is looked up by the id listView.
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;

    // Detached through the stored view, because the activity's fields give no path to it.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
