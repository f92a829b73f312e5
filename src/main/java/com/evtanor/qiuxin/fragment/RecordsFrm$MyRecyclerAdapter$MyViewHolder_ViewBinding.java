/*
 * Fills the five text fields of a RecordsFrm list row holder from its item view by id, and clears
 * them again on unbind. Each lookup is required, so a row layout lacking one of these ids fails at
 * bind time.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class RecordsFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecordsFrm.MyRecyclerAdapter.MyViewHolder target;

  public RecordsFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding(RecordsFrm.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'txt8'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordsFrm.MyRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above and throw.
    this.target = null;

    target.contentTxt = null;
    target.txt2 = null;
    target.txt4 = null;
    target.txt6 = null;
    target.txt8 = null;
  }
}
