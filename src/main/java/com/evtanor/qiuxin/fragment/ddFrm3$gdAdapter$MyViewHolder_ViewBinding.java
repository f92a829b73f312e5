/*
 * Binds the five TextViews of one gdAdapter row (txt1 to txt4 and time_txt) onto the holder's
 * fields by resource id; unbind nulls them again and may run only once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class ddFrm3$gdAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ddFrm3.gdAdapter.MyViewHolder target;

  @UiThread
  public ddFrm3$gdAdapter$MyViewHolder_ViewBinding(ddFrm3.gdAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or is not a TextView, naming the
    // quoted field in its message.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ddFrm3.gdAdapter.MyViewHolder target = this.target;
    // this.target is cleared before the fields, so a repeated unbind throws instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.timeTxt = null;
  }
}
