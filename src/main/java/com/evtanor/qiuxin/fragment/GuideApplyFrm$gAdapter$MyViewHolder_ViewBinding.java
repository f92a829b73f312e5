/*
 * Connects the thirteen views of a gAdapter row holder to the views inflated from the row layout,
 * and later clears them. The constructor resolves each id against the row's view, checks its
 * widget type and assigns it to the holder field of the same name. A missing id or a wrong widget
 * type raises an exception naming that field, so the layout must define all thirteen. unbind drops
 * the holder reference first and then nulls every field, so the views no longer stay reachable
 * through the holder.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class GuideApplyFrm$gAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GuideApplyFrm.gAdapter.MyViewHolder target;

  public GuideApplyFrm$gAdapter$MyViewHolder_ViewBinding(GuideApplyFrm.gAdapter.MyViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; it also marks the binding as still live.
    this.target = target;

    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'txt7'", TextView.class);
    target.itemLin = Utils.findRequiredViewAsType(source, R.id.item_lin, "field 'itemLin'", LinearLayout.class);
    target.callLin = Utils.findRequiredViewAsType(source, R.id.call_lin, "field 'callLin'", LinearLayout.class);
    target.clickLin = Utils.findRequiredViewAsType(source, R.id.click_lin, "field 'clickLin'", LinearLayout.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.title_txt1, "field 'titleTxt1'", TextView.class);
    target.titleTxt2 = Utils.findRequiredViewAsType(source, R.id.title_txt2, "field 'titleTxt2'", TextView.class);
    target.fhTxt = Utils.findRequiredViewAsType(source, R.id.fh_txt, "field 'fhTxt'", TextView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideApplyFrm.gAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the reference is cleared before the fields, a repeat call hits the check above and
    // throws instead of silently succeeding.
    this.target = null;

    target.contentTxt = null;
    target.statusImg = null;
    target.txt1 = null;
    target.txt2 = null;
    target.btn = null;
    target.txt7 = null;
    target.itemLin = null;
    target.callLin = null;
    target.clickLin = null;
    target.titleTxt1 = null;
    target.titleTxt2 = null;
    target.fhTxt = null;
    target.phoneImg = null;
  }
}
