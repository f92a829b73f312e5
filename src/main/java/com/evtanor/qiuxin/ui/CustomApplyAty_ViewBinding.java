/*
 * Binds fifteen CustomApplyAty fields from a root view and sends taps on seventeen views to the
 * one onViewClicked method, which has to branch on the tapped view's id. The constructor works top
 * to bottom; a missing id or a wrong widget type throws an IllegalStateException there, and the
 * fields and listeners set before it stay in place. Five views are both a field and a click
 * source; the other twelve are click sources only and are remembered in this class's own fields.
 * unbind reverses the work once: it clears the fields, detaches every listener and forbids a
 * second call.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class CustomApplyAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * undone.
   */
  private CustomApplyAty target;

  /**
   * Each ...View field holds a clickable view so unbind can later remove its listener; for the
   * twelve click-only views this is the only reference kept.
   */
  private View spinnerView;

  private View img1View;

  private View img2View;

  private View imgLin1View;

  private View imgLin2View;

  private View returnLinView;

  private View rightLinView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View lin1View;

  private View lin2View;

  private View lin3View;

  private View lin4View;

  private View lin6View;

  private View lin7View;

  private View lin8View;

  /**
   * Searches the activity's decor view, so the layout must be set before this runs; otherwise the
   * first required lookup, left_img, throws.
   */
  public CustomApplyAty_ViewBinding(CustomApplyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomApplyAty_ViewBinding(final CustomApplyAty target, View source) {
    this.target = target;

    View view;
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    // The description goes into the exception message when the id is absent, naming both the field
    // and the click method that depended on it.
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onViewClicked'");
    // The spinner id is bound as a TextView and castView throws if the layout declares another
    // type, so changing the widget means changing the field type too.
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", TextView.class);
    spinnerView = view;
    // Debounced: after one accepted click, clicks on any debounced view are dropped until a
    // runnable posted to the main thread re-enables them, so rapid taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'txt8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lin1, "field 'imgLin1' and method 'onViewClicked'");
    target.imgLin1 = Utils.castView(view, R.id.img_lin1, "field 'imgLin1'", LinearLayout.class);
    imgLin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lin2, "field 'imgLin2' and method 'onViewClicked'");
    target.imgLin2 = Utils.castView(view, R.id.img_lin2, "field 'imgLin2'", LinearLayout.class);
    imgLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views carry only the click method, so their descriptions name no field and
    // only the local ...View fields keep them.
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lin, "method 'onViewClicked'");
    rightLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each listener passes the tapped view itself, which is all onViewClicked gets to tell the
    // seventeen sources apart.
    view = Utils.findRequiredView(source, R.id.lin1, "method 'onViewClicked'");
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "method 'onViewClicked'");
    lin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "method 'onViewClicked'");
    lin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin4, "method 'onViewClicked'");
    lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin6, "method 'onViewClicked'");
    lin6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin7, "method 'onViewClicked'");
    lin7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin8, "method 'onViewClicked'");
    lin8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each listener captured the target, so clearing the fields and listeners lets the activity be
   * collected even if the view tree outlives it.
   */
  @Override
  public void unbind() {
    CustomApplyAty target = this.target;
    // A second call throws here before touching the view references already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fifteen target fields are cleared; the click-only views never had a target field.
    target.leftImg = null;
    target.titleTxt = null;
    target.addImg = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.spinner = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txt8 = null;
    target.img1 = null;
    target.img2 = null;
    target.imgLin1 = null;
    target.imgLin2 = null;

    // Listeners are removed view by view in the order they were attached, and each reference is
    // dropped afterwards so this binding holds no views.
    spinnerView.setOnClickListener(null);
    spinnerView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    imgLin1View.setOnClickListener(null);
    imgLin1View = null;
    imgLin2View.setOnClickListener(null);
    imgLin2View = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    rightLinView.setOnClickListener(null);
    rightLinView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    lin1View.setOnClickListener(null);
    lin1View = null;
    lin2View.setOnClickListener(null);
    lin2View = null;
    lin3View.setOnClickListener(null);
    lin3View = null;
    lin4View.setOnClickListener(null);
    lin4View = null;
    lin6View.setOnClickListener(null);
    lin6View = null;
    lin7View.setOnClickListener(null);
    lin7View = null;
    lin8View.setOnClickListener(null);
    lin8View = null;
  }
}
