/*
 * Fills a ChangeAdapter row holder's name, message and row-layout fields from the inflated item
 * view, and clears them again in unbind. No click handling is bound here; the adapter sets row
 * clicks itself in onBindViewHolder.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class QDSelectActivity$ChangeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QDSelectActivity.ChangeAdapter.MyViewHolder target;

  @UiThread
  public QDSelectActivity$ChangeAdapter$MyViewHolder_ViewBinding(
      QDSelectActivity.ChangeAdapter.MyViewHolder target, View source) {
    // There is no one-argument form: the row's item view is always passed as the source.
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    target.itemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'itemRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QDSelectActivity.ChangeAdapter.MyViewHolder target = this.target;
    // unbind is one-shot; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.msgTxt = null;
    target.itemRel = null;
  }
}
