/*
 * Wires the views of one order_item row into the fields of OrderFrm's MyRecyclerAdapter row
 * holder, and clears them again on unbind. ButterKnife.bind, called in the holder's constructor,
 * finds this class by the holder's name and runs its constructor. unbind may then be called once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class OrderFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderFrm.MyRecyclerAdapter.MyViewHolder target;

  public OrderFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding(
      OrderFrm.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // makes ButterKnife throw, and the quoted field text names which one.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.callLin = Utils.findRequiredViewAsType(source, R.id.call_lin, "field 'callLin'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.orderLin = Utils.findRequiredViewAsType(source, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.qdnumTxt = Utils.findRequiredViewAsType(source, R.id.qdnum_txt, "field 'qdnumTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFrm.MyRecyclerAdapter.MyViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.callLin = null;
    target.btn = null;
    target.orderLin = null;
    target.statusImg = null;
    target.qdnumTxt = null;
  }
}
