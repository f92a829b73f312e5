/*
 * Binds gdFrm's layout: two TabLayouts and a ViewPager are looked up by id, checked for type and
 * stored in the fragment, and unbind nulls all three, throwing if called a second time.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;

public class gdFrm_ViewBinding implements Unbinder {
  private gdFrm target;

  @UiThread
  public gdFrm_ViewBinding(gdFrm target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with a message
    // naming the field.
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    gdFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.viewPager = null;
  }
}
