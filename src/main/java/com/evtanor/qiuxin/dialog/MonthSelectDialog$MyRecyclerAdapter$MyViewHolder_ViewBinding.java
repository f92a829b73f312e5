/*
 * Binds a month cell's holder to its item view. The constructor fills contentTxt from content_txt
 * and throws IllegalStateException if that view is missing or is not a TextView. unbind clears the
 * field and fails when it is called a second time.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class MonthSelectDialog$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MonthSelectDialog.MyRecyclerAdapter.MyViewHolder target;

  public MonthSelectDialog$MyRecyclerAdapter$MyViewHolder_ViewBinding(
      MonthSelectDialog.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthSelectDialog.MyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
  }
}
