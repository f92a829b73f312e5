/*
 * Fills a pool-list row holder's two text fields and its row container from the row's view, and
 * clears them again on unbind.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class CashPoolAty$qdAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CashPoolAty.qdAdapter.MyViewHolder target;

  public CashPoolAty$qdAdapter$MyViewHolder_ViewBinding(CashPoolAty.qdAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from the row layout or the
    // view has another type, so the inflated channel_item layout must contain all three ids.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.itemLin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'itemLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashPoolAty.qdAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.itemLin = null;
  }
}
