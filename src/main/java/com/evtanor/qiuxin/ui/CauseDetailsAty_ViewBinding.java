/*
 * Binds CauseDetailsAty's four view fields: the plan number text, the header list, the header's
 * horizontal scroll view and the content list. It sets no listeners, so unbind() only nulls those
 * fields, and a second unbind() throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.CustomHorizontalScrollView;

public class CauseDetailsAty_ViewBinding implements Unbinder {
  private CauseDetailsAty target;

  public CauseDetailsAty_ViewBinding(CauseDetailsAty target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CauseDetailsAty_ViewBinding(CauseDetailsAty target, View source) {
    this.target = target;

    target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
    target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'", RecyclerView.class);
    // The type check uses CustomHorizontalScrollView, so a plain HorizontalScrollView under
    // hor_scrollview would make this lookup throw.
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", CustomHorizontalScrollView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CauseDetailsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTxt = null;
    target.rvTabRight = null;
    target.horScrollview = null;
    target.recyclerContent = null;
  }
}
