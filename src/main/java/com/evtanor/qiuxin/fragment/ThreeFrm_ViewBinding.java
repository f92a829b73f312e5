/*
 * Wires a ThreeFrm to its inflated layout with ButterKnife helpers. The constructor looks up the
 * two tab layouts, the pager and the add image, and fails if any is absent or of the wrong type.
 * It also routes clicks on add_img and exit_txt to target.onViewClicked. unbind reverses all of
 * this and may run only once per binding.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;

public class ThreeFrm_ViewBinding implements Unbinder {
  private ThreeFrm target;

  /**
   * Held only so unbind can remove the click listener from add_img; view2131296381 plays the same
   * role for exit_txt.
   */
  private View view2131296292;

  private View view2131296381;

  public ThreeFrm_ViewBinding(final ThreeFrm target, View source) {
    this.target = target;

    View view;
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the addImg field and the click handler, so the same view is stored in
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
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
    ThreeFrm target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.viewPager = null;
    target.addImg = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
