/*
 * Binds the five TextView fields of ddFrm2's gdAdapter row holder to views found by id in the
 * row's root view through Utils.findRequiredViewAsType, and nulls them on unbind. A missing or
 * wrongly typed view makes construction throw.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class ddFrm2$gdAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ddFrm2.gdAdapter.MyViewHolder target;

  public ddFrm2$gdAdapter$MyViewHolder_ViewBinding(ddFrm2.gdAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ddFrm2.gdAdapter.MyViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.timeTxt = null;
  }
}
