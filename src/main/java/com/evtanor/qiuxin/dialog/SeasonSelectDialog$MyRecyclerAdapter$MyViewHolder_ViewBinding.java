/*
 * Hands the season item holder the text view found by id in its item view, and clears it on
 * unbind. The lookup throws at once if the id is absent or is not a TextView.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeasonSelectDialog$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SeasonSelectDialog.MyRecyclerAdapter.MyViewHolder target;

  public SeasonSelectDialog$MyRecyclerAdapter$MyViewHolder_ViewBinding(SeasonSelectDialog.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SeasonSelectDialog.MyRecyclerAdapter.MyViewHolder target = this.target;
    // The target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
  }
}
