/*
 * Connects CashPoolAty's annotated fields to views found under a source view, and routes clicks on
 * btn, right_lin and return_lin to onViewClicked. unbind nulls those fields and detaches all three
 * listeners.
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

public class CashPoolAty_ViewBinding implements Unbinder {
  private CashPoolAty target;

  private View rightLinView;

  private View btnView;

  private View returnLinView;

  public CashPoolAty_ViewBinding(CashPoolAty target) {
    // Searches the window's decor view, so this must run after setContentView. CashPoolAty calls
    // ButterKnife.bind only after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public CashPoolAty_ViewBinding(final CashPoolAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is absent or the view has
    // another type, so cashpoollayout must contain every id bound here.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.checkLin = Utils.findRequiredViewAsType(source, R.id.check_lin, "field 'checkLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_lin, "field 'rightLin' and method 'onViewClicked'");
    target.rightLin = Utils.castView(view, R.id.right_lin, "field 'rightLin'", LinearLayout.class);
    rightLinView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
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
    // return_lin has no field on the activity. Only its view is kept, so that unbind can remove
    // the listener.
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
    CashPoolAty target = this.target;
    // A second unbind call throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.txt1 = null;
    target.txt2 = null;
    target.checkLin = null;
    target.rightLin = null;
    target.exampleTxt = null;
    target.btn = null;

    // Detaching the listeners stops these views from keeping the activity reachable through their
    // click callbacks.
    rightLinView.setOnClickListener(null);
    rightLinView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
  }
}
