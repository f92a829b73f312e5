/*
 * Attaches a TwoFrm to its layout with ButterKnife helpers. The constructor looks up the two tab
 * layouts and the pager, failing if any is absent or mistyped, and sends exit_txt clicks to
 * target.onViewClicked. unbind nulls those fields and removes the listener.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;

public class TwoFrm_ViewBinding implements Unbinder {
  private TwoFrm target;

  private View view2131296381;

  public TwoFrm_ViewBinding(final TwoFrm target, View source) {
    this.target = target;

    View view;
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
    // Kept only so unbind can remove the click listener later.
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TwoFrm target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.viewPager = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
