/*
 * Connects a gdFrm1 to its layout: the list, refresh and empty-state layouts, divider, bottom bar,
 * and the texts txt1 to txt4 and qdtxt. It also routes four click targets to one onViewClicked:
 * checkall_txt, btn1, btn2 and btn. checkall_txt is also kept as a field. The constructor binds
 * everything and stores each click view so that unbind can detach it. unbind then clears the ten
 * fields and the four listeners, and it runs only once.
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

public class gdFrm1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value makes a later unbind throw.
   */
  private gdFrm1 target;

  /**
   * The four saved views match the four listeners set below, one each.
   */
  private View checkallTxtView;

  private View btn1View;

  private View btn2View;

  private View btnView;

  public gdFrm1_ViewBinding(final gdFrm1 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class stops the binding with an exception naming the
    // field.
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // A single lookup serves both the checkallTxt field and its click handler.
    view = Utils.findRequiredView(source, R.id.checkall_txt, "field 'checkallTxt' and method 'onViewClicked'");
    // castView checks that checkall_txt really is a TextView.
    target.checkallTxt = Utils.castView(view, R.id.checkall_txt, "field 'checkallTxt'", TextView.class);
    checkallTxtView = view;
    // Every listener here is debounced and passes the tapped view, so onViewClicked must branch on
    // its id to tell the four apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.qdtxt = Utils.findRequiredViewAsType(source, R.id.qdtxt, "field 'qdtxt'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btn1, btn2 and btn get handlers only. The fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    btn2View = view;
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
    gdFrm1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception below still leaves the binding
    // marked as cleared.
    this.target = null;

    // All eleven fields set in the constructor are nulled here, including checkallTxt.
    target.pullToRefreshRV = null;
    target.line = null;
    target.checkallTxt = null;
    target.bottomLin = null;
    target.commonNoDataLayout = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.qdtxt = null;
    target.txt4 = null;
    target.refreshLayout = null;

    // Each of the four listeners is removed and its view reference dropped, which releases the
    // fragment they captured.
    checkallTxtView.setOnClickListener(null);
    checkallTxtView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
