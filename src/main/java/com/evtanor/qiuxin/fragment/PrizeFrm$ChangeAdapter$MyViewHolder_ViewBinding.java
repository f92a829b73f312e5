/*
 * Connects a ChangeAdapter row holder to the views of its row. The constructor finds seven views
 * in source by id, casts each to its field's type and stores them on the holder. unbind clears the
 * same seven fields.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.XCRoundRectImageView;

public class PrizeFrm$ChangeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrizeFrm.ChangeAdapter.MyViewHolder target;

  public PrizeFrm$ChangeAdapter$MyViewHolder_ViewBinding(PrizeFrm.ChangeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or
    // holds another view type, so a layout mismatch shows up as soon as the row is bound.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", XCRoundRectImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.qdnumTxt = Utils.findRequiredViewAsType(source, R.id.qdnum_txt, "field 'qdnumTxt'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    PrizeFrm.ChangeAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds. Later calls find target already cleared and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.statusImg = null;
    target.img = null;
    target.txt1 = null;
    target.txt2 = null;
    target.qdnumTxt = null;
    target.btn = null;
  }
}
