/*
 * Wires ExampleActivity's four view fields to the views with matching ids under a source view. It
 * routes clicks on return_lin and nodata_txt to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source, so setContentView must have
 * run first. unbind nulls the fields and detaches both listeners, and it throws if called a second
 * time.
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

public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View returnLinView;
  private View nodataTxtView;

  public ExampleActivity_ViewBinding(ExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExampleActivity_ViewBinding(final ExampleActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in a burst right after
    // one it has just handled, and passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nodata_txt, "method 'onViewClicked'");
    nodataTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;

    // Listeners are removed before the view references are dropped, so later clicks no longer
    // reach the activity.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    nodataTxtView.setOnClickListener(null);
    nodataTxtView = null;
  }
}
