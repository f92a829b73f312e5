/*
 * Connects a record row's holder to its views: the constructor looks up five TextViews in the row
 * view by ID and stores each in the matching holder field, failing if any is missing or of another
 * type. unbind() clears those fields and the stored holder, so the binding can be released only
 * once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class RecordsFrm2$MyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecordsFrm2.MyRecyclerAdapter.MyViewHolder target;

  public RecordsFrm2$MyRecyclerAdapter$MyViewHolder_ViewBinding(
      RecordsFrm2.MyRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'txt8'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordsFrm2.MyRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind() finds the holder already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.txt2 = null;
    target.txt4 = null;
    target.txt6 = null;
    target.txt8 = null;
  }
}
