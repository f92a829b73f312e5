/*
 * Wires SeeReasonDialog to its layout. The message text, button and root are filled by id, and
 * taps on the button and the close area are routed to onViewClicked. The two click views are kept
 * so that unbind can remove their listeners before dropping them.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeeReasonDialog_ViewBinding implements Unbinder {
  private SeeReasonDialog target;

  private View btnView;

  private View closeLinView;

  public SeeReasonDialog_ViewBinding(final SeeReasonDialog target, View source) {
    this.target = target;

    View view;
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    // btn is both a field and a click target, so the view is found once, cast to TextView for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_lin, "method 'onViewClicked'");
    closeLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SeeReasonDialog target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.btn = null;
    target.root = null;

    btnView.setOnClickListener(null);
    btnView = null;
    closeLinView.setOnClickListener(null);
    closeLinView = null;
  }
}
