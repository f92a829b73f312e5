/*
 * Wires and releases the views of one ChangeAdapter row holder. The constructor looks up seven
 * views in the row's view by id, casts each one to its expected widget type and stores it on the
 * holder. findRequiredViewAsType throws an exception naming the field when an id is missing or has
 * the wrong type, so the row layout must contain all seven ids. unbind later nulls the same
 * fields.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class GuideApplyFrm$ChangeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GuideApplyFrm.ChangeAdapter.MyViewHolder target;

  public GuideApplyFrm$ChangeAdapter$MyViewHolder_ViewBinding(
      GuideApplyFrm.ChangeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.callLin = Utils.findRequiredViewAsType(source, R.id.call_lin, "field 'callLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideApplyFrm.ChangeAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.statusImg = null;
    target.txt1 = null;
    target.txt2 = null;
    target.btn = null;
    target.txt7 = null;
    target.callLin = null;
  }
}
