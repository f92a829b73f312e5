/*
 * Binds the quarter cell's TextView into MyViewHolder.contentTxt from the inflated item view, and
 * clears it again on unbind.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeasonSelectAty$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SeasonSelectAty.MyRecyclerAdapter.MyViewHolder target;

  public SeasonSelectAty$MyRecyclerAdapter$MyViewHolder_ViewBinding(SeasonSelectAty.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if content_txt is missing or is not a TextView, so month_item
    // must contain one.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SeasonSelectAty.MyRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
  }
}
