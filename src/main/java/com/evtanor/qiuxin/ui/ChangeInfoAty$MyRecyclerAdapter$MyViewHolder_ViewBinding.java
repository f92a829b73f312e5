/*
 * Fills one ChangeInfoAty row holder's five views from its item view and clears them on unbind().
 * The holder's constructor creates this binding through ButterKnife.bind(this, view). That happens
 * once per inflated item, not on each bind, so recycled holders keep their views.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class ChangeInfoAty$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChangeInfoAty.MyRecyclerAdapter.MyViewHolder target;

  public ChangeInfoAty$MyRecyclerAdapter$MyViewHolder_ViewBinding(ChangeInfoAty.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if changeinfo_item lacks the id or holds a different view type there, so
    // that layout and these five fields must change together.
    target.itemLin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'itemLin'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeInfoAty.MyRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLin = null;
    target.nameTxt = null;
    target.moneyTxt = null;
    target.contentTxt = null;
    target.timeTxt = null;
  }
}
