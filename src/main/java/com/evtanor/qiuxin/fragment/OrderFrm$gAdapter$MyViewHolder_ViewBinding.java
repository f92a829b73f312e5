/*
 * Fills the view fields of OrderFrm's gAdapter row holder from an inflated order_item row and
 * releases them on unbind. The holder's constructor calls ButterKnife.bind, which locates this
 * class by name and runs the constructor. unbind then nulls every field once. The set differs from
 * the MyRecyclerAdapter holder's: it adds txt7, qynameTxt, bsLin and jeLin, and it omits qdnumTxt.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class OrderFrm$gAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already cleared.
   */
  private OrderFrm.gAdapter.MyViewHolder target;

  public OrderFrm$gAdapter$MyViewHolder_ViewBinding(OrderFrm.gAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.qynameTxt = Utils.findRequiredViewAsType(source, R.id.qyname_txt, "field 'qynameTxt'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.callLin = Utils.findRequiredViewAsType(source, R.id.call_lin, "field 'callLin'", LinearLayout.class);
    target.orderLin = Utils.findRequiredViewAsType(source, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    target.bsLin = Utils.findRequiredViewAsType(source, R.id.bs_lin, "field 'bsLin'", LinearLayout.class);
    // The field is named jeLin, but the je_Rel view is a RelativeLayout. The cast type must match
    // the layout, not the name, and a mismatch fails here when the row is created.
    target.jeLin = Utils.findRequiredViewAsType(source, R.id.je_Rel, "field 'jeLin'", RelativeLayout.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderFrm.gAdapter.MyViewHolder target = this.target;
    // Refusing a repeat unbind keeps the release to exactly one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt7 = null;
    target.qynameTxt = null;
    target.btn = null;
    target.callLin = null;
    target.orderLin = null;
    target.bsLin = null;
    target.jeLin = null;
    target.statusImg = null;
  }
}
