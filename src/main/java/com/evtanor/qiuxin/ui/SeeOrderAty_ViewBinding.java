/*
 * Binds SeeOrderAty's title text and both image views, and points clicks on the images and on
 * return_lin at onViewClicked. Each image is looked up once and used for both its field and its
 * click listener, with castView checking that it is an ImageView. unbind nulls the fields and
 * detaches all three listeners.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeeOrderAty_ViewBinding implements Unbinder {
  private SeeOrderAty target;

  /**
   * These views are held only so that unbind can detach their click listeners.
   */
  private View view7f0900a3;

  private View view7f0900a4;

  private View view7f090132;

  public SeeOrderAty_ViewBinding(SeeOrderAty target) {
    // Looks views up in the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SeeOrderAty_ViewBinding(final SeeOrderAty target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view7f0900a4 = view;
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
  }

  @Override
  public void unbind() {
    SeeOrderAty target = this.target;
    // A repeated unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.img1 = null;
    target.img2 = null;

    // Removing the listeners stops a later click from calling into the activity after its fields
    // are nulled.
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
