/*
 * Connects the views of myAdapter.ViewHolder1 to its fields, and detaches them again. The
 * constructor finds fourteen views by id in the row: eight with txt and btn names, the header_lin
 * layout, and the same five row views the other holder binding uses. unbind works only once. It
 * clears target first, so a repeat call throws, and then nulls every field it set.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class gdFrm1$myAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private gdFrm1.myAdapter.ViewHolder1 target;

  @UiThread
  public gdFrm1$myAdapter$ViewHolder1_ViewBinding(gdFrm1.myAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, stops the constructor
    // with an error naming the field, so the inflated row must contain all fourteen ids.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    // headerLin is the only lookup typed as LinearLayout; each of the others must be a TextView.
    target.headerLin = Utils.findRequiredViewAsType(source, R.id.header_lin, "field 'headerLin'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.reasonBtn = Utils.findRequiredViewAsType(source, R.id.reason_btn, "field 'reasonBtn'", TextView.class);
    target.causeBtn = Utils.findRequiredViewAsType(source, R.id.cause_btn, "field 'causeBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    gdFrm1.myAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views once unbinding is done.
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.btn1 = null;
    target.txt4 = null;
    target.btn2 = null;
    target.txt5 = null;
    target.btn3 = null;
    target.headerLin = null;
    target.nameTxt = null;
    target.numTxt = null;
    target.moneyTxt = null;
    target.reasonBtn = null;
    target.causeBtn = null;
  }
}
