/*
 * Wires SeasonSelectDialog to its layout. The constructor fills the year text, root and grid
 * fields by id and routes taps on both arrow views to onViewClicked, keeping those views so that
 * unbind can detach their listeners. A required view that is missing or of the wrong type makes
 * the constructor throw.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeasonSelectDialog_ViewBinding implements Unbinder {
  private SeasonSelectDialog target;

  private View leftLinView;

  private View rightLinView;

  public SeasonSelectDialog_ViewBinding(final SeasonSelectDialog target, View source) {
    this.target = target;

    View view;
    target.yearTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'yearTxt'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_lin, "method 'onViewClicked'");
    leftLinView = view;
    // Taps pass through a debouncing listener, which drops a tap that arrives before the previous
    // one is released. It forwards the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lin, "method 'onViewClicked'");
    rightLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SeasonSelectDialog target = this.target;
    // The target is nulled first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTxt = null;
    target.root = null;
    target.pullToRefreshRV = null;

    leftLinView.setOnClickListener(null);
    leftLinView = null;
    rightLinView.setOnClickListener(null);
    rightLinView = null;
  }
}
