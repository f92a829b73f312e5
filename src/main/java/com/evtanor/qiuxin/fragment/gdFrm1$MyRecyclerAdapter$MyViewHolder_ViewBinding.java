/*
 * Connects the five row views of MyRecyclerAdapter.MyViewHolder to its fields, and later detaches
 * them. The constructor finds each view by id in the row and assigns it to the holder; unbind sets
 * the same fields back to null.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class gdFrm1$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private gdFrm1.MyRecyclerAdapter.MyViewHolder target;

  @UiThread
  public gdFrm1$MyRecyclerAdapter$MyViewHolder_ViewBinding(
      gdFrm1.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not a TextView, fails here with an
    // error that quotes the field name.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.reasonBtn = Utils.findRequiredViewAsType(source, R.id.reason_btn, "field 'reasonBtn'", TextView.class);
    target.causeBtn = Utils.findRequiredViewAsType(source, R.id.cause_btn, "field 'causeBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    gdFrm1.MyRecyclerAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.numTxt = null;
    target.moneyTxt = null;
    target.reasonBtn = null;
    target.causeBtn = null;
  }
}
