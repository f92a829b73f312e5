/*
 * Fills the four TextView fields of an ExampleActivity recycler-row holder with the views of
 * matching ids inside the row view. Each lookup fails at construction if the view is absent or is
 * not a TextView. unbind nulls those fields and the stored target, so a second unbind call throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class ExampleActivity$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExampleActivity.MyRecyclerAdapter.MyViewHolder target;

  public ExampleActivity$MyRecyclerAdapter$MyViewHolder_ViewBinding(ExampleActivity.MyRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ExampleActivity.MyRecyclerAdapter.MyViewHolder target = this.target;
    // Reading the target into a local first lets the fields still be cleared after this.target is
    // nulled, which marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.timeTxt = null;
    target.btn = null;
    target.deleteBtn = null;
  }
}
