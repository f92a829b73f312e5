/*
 * Connects UpdatePrizeInfoAty's annotated fields to views found under a root view, and routes
 * clicks on the upload text, image, submit button and return bar to onViewClicked. The
 * one-argument constructor uses the window's decor view as that root, so it needs setContentView
 * to have run already. Each clickable view is kept in its own field so that unbind can remove its
 * listener. DebouncingOnClickListener drops clicks that follow too quickly after one another.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class UpdatePrizeInfoAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private UpdatePrizeInfoAty target;

  private View view7f0900a2;

  private View view7f090238;

  private View view7f09017a;

  private View view7f090132;

  public UpdatePrizeInfoAty_ViewBinding(UpdatePrizeInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePrizeInfoAty_ViewBinding(final UpdatePrizeInfoAty target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", TextView.class);
    target.numberTxt = Utils.findRequiredViewAsType(source, R.id.number_txt, "field 'numberTxt'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.nums_txt, "field 'numTxt'", TextView.class);
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'moneyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.uptxt, "field 'uptxt' and method 'onViewClicked'");
    target.uptxt = Utils.castView(view, R.id.uptxt, "field 'uptxt'", TextView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitbtn, "field 'submitbtn' and method 'onViewClicked'");
    target.submitbtn = Utils.castView(view, R.id.submitbtn, "field 'submitbtn'", TextView.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return bar has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrizeInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are released, so any later unbind call fails fast.
    this.target = null;

    target.titleTxt = null;
    target.spinner1 = null;
    target.numberTxt = null;
    target.numTxt = null;
    target.moneyEdt = null;
    target.uptxt = null;
    target.img = null;
    target.submitbtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the click callbacks.
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
