/*
 * Connects a CommonDialog to its inflated views. The constructor looks up each required view by
 * id, casts it into the matching target field and installs click listeners that call
 * target.onViewClicked. unbind reverses all of that. The three clickable views are kept in fields
 * so that unbind can detach their listeners after the target's references are cleared.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  /**
   * This field and the next two each hold one clickable view (cancel, close area, confirm) only so
   * that unbind can remove its listener.
   */
  private View view2131296318;

  private View view2131296339;

  private View view2131296636;

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so a layout missing any of these ids fails at bind
    // time.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle_txt, "field 'cancleTxt' and method 'onViewClicked'");
    target.cancleTxt = Utils.castView(view, R.id.cancle_txt, "field 'cancleTxt'", TextView.class);
    view2131296318 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_txt, "field 'sureTxt' and method 'onViewClicked'");
    target.sureTxt = Utils.castView(view, R.id.sure_txt, "field 'sureTxt'", TextView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_rel, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // The first call nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.cancleTxt = null;
    target.sureTxt = null;
    target.root = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
