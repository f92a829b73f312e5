/*
 * Connects UpdateOrderAty to its layout: it fills titleTxt, the five text fields and btn from the
 * view tree and sends clicks on btn, return_lin and number_rel to onViewClicked. Each clicked view
 * is kept in one of the three view fields so unbind can detach its listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears every bound field and the
 * target, and it throws when called a second time.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class UpdateOrderAty_ViewBinding implements Unbinder {
  private UpdateOrderAty target;

  private View view2131296310;

  private View view2131296509;

  private View view2131296562;

  public UpdateOrderAty_ViewBinding(UpdateOrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateOrderAty_ViewBinding(final UpdateOrderAty target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    // btn is both a bound field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view2131296310 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on btn sends only one submit
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_rel, "method 'onViewClicked'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateOrderAty target = this.target;
    // Nulling target first makes a repeat unbind throw, and clearing the fields below leaves the
    // activity holding no references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.btn = null;

    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
