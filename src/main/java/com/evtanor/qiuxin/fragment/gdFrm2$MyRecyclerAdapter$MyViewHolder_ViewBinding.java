/*
 * Connects a list row's holder to its row view: the constructor finds the four text views and the
 * button by id and stores them in the holder, and unbind() clears those fields and drops the
 * holder, throwing IllegalStateException if called a second time.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class gdFrm2$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private gdFrm2.MyRecyclerAdapter.MyViewHolder target;

  @UiThread
  public gdFrm2$MyRecyclerAdapter$MyViewHolder_ViewBinding(gdFrm2.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the row layout
    // must provide all five, btn included.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    gdFrm2.MyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.btn = null;
  }
}
