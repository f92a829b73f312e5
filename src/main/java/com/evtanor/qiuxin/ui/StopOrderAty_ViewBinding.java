/*
 * Connects StopOrderAty to its layout: the constructor looks up txt1 to txt4 by id and sets
 * debounced click listeners on return_lin and btn that both call onViewClicked, which tells them
 * apart by view id. unbind clears the four fields and both listeners.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class StopOrderAty_ViewBinding implements Unbinder {
  private StopOrderAty target;

  private View returnLinView;

  private View btnView;

  public StopOrderAty_ViewBinding(StopOrderAty target) {
    // Binds against the window's decor view, so setContentView has to run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public StopOrderAty_ViewBinding(final StopOrderAty target, View source) {
    this.target = target;

    View view;
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StopOrderAty target = this.target;
    // Throws on a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;

    // Removing the listeners drops the activity reference their anonymous classes hold.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
