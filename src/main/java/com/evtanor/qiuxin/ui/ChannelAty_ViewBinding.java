/*
 * Binds ChannelAty's views by id from a root view into its fields and routes taps on three views
 * to its single onViewClicked, which must tell them apart by view id. The constructor looks each
 * id up in order and throws at the first one that is missing or of the wrong type, so fields bound
 * before it stay set. unbind undoes both halves: it clears the target's fields, detaches the three
 * listeners and may run only once per binding.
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

public class ChannelAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ChannelAty target;

  private View rightLinView;

  private View btnView;

  /**
   * The return view is bound to the click method only, with no target field, so this reference is
   * the only way unbind can reach it.
   */
  private View returnLinView;

  /**
   * Uses the whole window's decor view as the search root, so setContentView must already have run
   * or the first lookup throws.
   */
  public ChannelAty_ViewBinding(ChannelAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelAty_ViewBinding(final ChannelAty target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.checkLin = Utils.findRequiredViewAsType(source, R.id.check_lin, "field 'checkLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_lin, "field 'rightLin' and method 'onViewClicked'");
    target.rightLin = Utils.castView(view, R.id.right_lin, "field 'rightLin'", LinearLayout.class);
    rightLinView = view;
    // After an accepted click, the debouncing listener drops clicks on any debounced view until a
    // runnable it posted to the main thread has run. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exampleTxt = Utils.findRequiredViewAsType(source, R.id.example_txt, "field 'exampleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChannelAty target = this.target;
    // A second call throws here instead of failing on the view references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.pullToRefreshRV = null;
    target.commonNoDataLayout = null;
    target.refreshLayout = null;
    target.txt1 = null;
    target.txt2 = null;
    target.checkLin = null;
    target.rightLin = null;
    target.exampleTxt = null;
    target.btn = null;

    // Removing the listeners drops the anonymous classes' captured target, so the views no longer
    // keep the activity reachable.
    rightLinView.setOnClickListener(null);
    rightLinView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
