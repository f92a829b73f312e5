/*
 * Wires a ddFrm's header and pager views into the fragment. It binds two tab layouts, the pager,
 * the message text, the rel and add_img views, and three click targets that all call
 * onViewClicked. rel and add_img are both stored fields and click targets, while exit_txt is only
 * a click target. unbind nulls the six fields and removes all three listeners.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.google.android.material.tabs.TabLayout;

public class ddFrm_ViewBinding implements Unbinder {
  private ddFrm target;

  /**
   * The three saved views exist only so unbind can detach their listeners.
   */
  private View relView;

  private View addImgView;

  private View exitTxtView;

  public ddFrm_ViewBinding(final ddFrm target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rel, "field 'rel' and method 'onViewClicked'");
    // castView throws if rel is not a RelativeLayout.
    target.rel = Utils.castView(view, R.id.rel, "field 'rel'", RelativeLayout.class);
    relView = view;
    // Each of the three listeners is debounced separately and passes the clicked view, so
    // onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    // exit_txt has no field, only the handler.
    view = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
    exitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ddFrm target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel = null;
    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.viewPager = null;
    target.addImg = null;
    target.msgTxt = null;

    // Three listeners are cleared to match the three set in the constructor.
    relView.setOnClickListener(null);
    relView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    exitTxtView.setOnClickListener(null);
    exitTxtView = null;
  }
}
