/*
 * Binds the five TextViews of an order-plan row holder from its item view by id, and clears them
 * again on unbind. The binder keeps the holder only until unbind runs.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class OrderApplyFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderApplyFrm.MyRecyclerAdapter.MyViewHolder target;

  @UiThread
  public OrderApplyFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding(
      OrderApplyFrm.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to TextView. The quoted field
    // name is used in the error raised when the view is missing or of another type.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.reasonBtn = Utils.findRequiredViewAsType(source, R.id.reason_btn, "field 'reasonBtn'", TextView.class);
    target.causeBtn = Utils.findRequiredViewAsType(source, R.id.cause_btn, "field 'causeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderApplyFrm.MyRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.nameTxt = null;
    target.numTxt = null;
    target.moneyTxt = null;
    target.reasonBtn = null;
    target.causeBtn = null;
  }
}
