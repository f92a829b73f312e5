/*
 * Binds RemittanceRecordAty's tab layout and pager from a root view and sends taps on the return
 * and add views to its onViewClicked, which chooses by id. A missing id or wrong widget type
 * throws during construction. unbind clears both fields, detaches both listeners and throws if
 * called again.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.google.android.material.tabs.TabLayout;

public class RemittanceRecordAty_ViewBinding implements Unbinder {
  private RemittanceRecordAty target;

  private View returnLinView;

  private View addImgView;

  /**
   * Looks ids up in the decor view, so setContentView must come first.
   */
  public RemittanceRecordAty_ViewBinding(RemittanceRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemittanceRecordAty_ViewBinding(final RemittanceRecordAty target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    // Debounced: a second tap that arrives before the posted re-enable runs is dropped, so a
    // double tap opens one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "method 'onViewClicked'");
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemittanceRecordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    returnLinView.setOnClickListener(null);
    returnLinView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
