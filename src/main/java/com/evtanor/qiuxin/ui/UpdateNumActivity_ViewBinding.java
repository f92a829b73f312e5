/*
 * Connects UpdateNumActivity to its layout: it fills the title and edit fields from the view tree
 * and sends clicks on the cancel and finish views to onViewClicked. The clicked views are kept in
 * fields so unbind can remove their listeners. The one-argument constructor uses the window's
 * decor view as the root to search.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.ClearTextEditText;

public class UpdateNumActivity_ViewBinding implements Unbinder {
  private UpdateNumActivity target;

  /**
   * Holds the cancel view, and the next field the finish view, so unbind can detach their
   * listeners.
   */
  private View view2131296318;

  private View view2131296389;

  public UpdateNumActivity_ViewBinding(UpdateNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNumActivity_ViewBinding(final UpdateNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the tree or the view is of a different type, so the
    // layout must contain both views.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.numberEdt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'numberEdt'", ClearTextEditText.class);
    view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'onViewClicked'");
    view2131296318 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_txt, "method 'onViewClicked'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNumActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.numberEdt = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
