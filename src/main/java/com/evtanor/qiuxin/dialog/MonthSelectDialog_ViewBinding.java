/*
 * Connects a MonthSelectDialog to its views. The constructor fills yearTxt, root and
 * pullToRefreshRV by id and routes both arrow views to onViewClicked through debounced listeners.
 * unbind clears those fields and detaches the listeners. Every lookup is required, so a layout
 * lacking any of these ids makes binding throw IllegalStateException.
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

public class MonthSelectDialog_ViewBinding implements Unbinder {
  private MonthSelectDialog target;

  /**
   * The left arrow view here and the right arrow view below are kept only so that unbind can
   * remove their listeners.
   */
  private View view2131296440;

  private View view2131296565;

  public MonthSelectDialog_ViewBinding(final MonthSelectDialog target, View source) {
    this.target = target;

    View view;
    target.yearTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'yearTxt'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_lin, "method 'onViewClicked'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lin, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthSelectDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTxt = null;
    target.root = null;
    target.pullToRefreshRV = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
