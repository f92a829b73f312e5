/*
 * Fills a ChannelAty province-row holder's two text views and its clickable container from the
 * channel_item view. unbind() nulls all three and throws if it is called a second time.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class ChannelAty$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChannelAty.MyRecyclerAdapter.MyViewHolder target;

  public ChannelAty$MyRecyclerAdapter$MyViewHolder_ViewBinding(ChannelAty.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    // itemLin is the view whose selected state and click listener ChannelAty's adapter sets for
    // each row. Binding it here attaches no listener of its own.
    target.itemLin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'itemLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelAty.MyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.itemLin = null;
  }
}
