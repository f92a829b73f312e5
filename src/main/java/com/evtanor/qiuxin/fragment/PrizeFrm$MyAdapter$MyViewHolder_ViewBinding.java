/*
 * Connects a MyAdapter row holder to its row's views. The constructor looks up eight views in
 * source by id, typed to match each field, and stores them on the holder. unbind clears all eight
 * again and drops its own reference to the holder.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class PrizeFrm$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null state to detect a
   * repeated call.
   */
  private PrizeFrm.MyAdapter.MyViewHolder target;

  public PrizeFrm$MyAdapter$MyViewHolder_ViewBinding(PrizeFrm.MyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so a missing id stops the constructor with an exception before
    // the later fields are set.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.qynameTxt = Utils.findRequiredViewAsType(source, R.id.qyname_txt, "field 'qynameTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.callLin = Utils.findRequiredViewAsType(source, R.id.call_lin, "field 'callLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrizeFrm.MyAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.statusImg = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.qynameTxt = null;
    target.nameTxt = null;
    target.callLin = null;
  }
}
