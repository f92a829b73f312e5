/*
 * Connects EnterPrizeInfoAtys to its views: it fills the screen's view fields by id from a source
 * view, by default the window's decor view. Clicks on uptxt, img, return_lin and submitbtn all go
 * to onViewClicked through debouncing listeners. unbind clears the fields and listeners, and it
 * may run only once.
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

public class EnterPrizeInfoAtys_ViewBinding implements Unbinder {
  private EnterPrizeInfoAtys target;

  /**
   * Each stored view is kept only so unbind can remove the click listener it set.
   */
  private View view7f0901cf;

  private View view7f0900a2;

  private View view7f090132;

  private View view7f09017a;

  public EnterPrizeInfoAtys_ViewBinding(EnterPrizeInfoAtys target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EnterPrizeInfoAtys_ViewBinding(final EnterPrizeInfoAtys target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source or the view is of another type, so layout and
    // fields must match.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.nums_txt, "field 'numTxt'", TextView.class);
    target.moneyEdt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'moneyEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.uptxt, "field 'uptxt' and method 'onViewClicked'");
    target.uptxt = Utils.castView(view, R.id.uptxt, "field 'uptxt'", TextView.class);
    view7f0901cf = view;
    // A debouncing listener drops further clicks until it re-enables itself on the next
    // main-thread pass.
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
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitbtn, "method 'onViewClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterPrizeInfoAtys target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.spinner1 = null;
    target.numTxt = null;
    target.moneyEdt = null;
    target.uptxt = null;
    target.img = null;

    // Listeners are removed so the views no longer hold the activity through them.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
