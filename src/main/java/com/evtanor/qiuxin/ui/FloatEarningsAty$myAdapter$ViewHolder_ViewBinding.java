/*
 * Fills the five TextView fields of a FloatEarningsAty list-row holder from the row view by id.
 * Each lookup fails if the view is missing or is not a TextView. unbind clears those fields and
 * the target reference, so a second call throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class FloatEarningsAty$myAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FloatEarningsAty.myAdapter.ViewHolder target;

  public FloatEarningsAty$myAdapter$ViewHolder_ViewBinding(FloatEarningsAty.myAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields can still be
    // cleared through it.
    FloatEarningsAty.myAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
  }
}
