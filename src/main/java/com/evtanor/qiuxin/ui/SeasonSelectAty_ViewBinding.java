/*
 * Wires SeasonSelectAty's heading text and grid fields from its layout, and routes clicks on
 * cancel and the two arrow containers to onViewClicked, which tells them apart by view id. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set, as onCreate does before ButterKnife.bind. unbind clears the fields and the three listeners.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeasonSelectAty_ViewBinding implements Unbinder {
  private SeasonSelectAty target;

  /**
   * The three view fields hold the clicked views only so that unbind can remove their listeners.
   */
  private View view7f09003e;

  private View view7f0900b8;

  private View view7f090135;

  public SeasonSelectAty_ViewBinding(SeasonSelectAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeasonSelectAty_ViewBinding(final SeasonSelectAty target, View source) {
    this.target = target;

    View view;
    target.yearTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'yearTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'onViewClicked'");
    view7f09003e = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its posted
    // reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_lin, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lin, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeasonSelectAty target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTxt = null;
    target.pullToRefreshRV = null;

    view7f09003e.setOnClickListener(null);
    view7f09003e = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
