/*
 * Attaches the fragment's list, refresh container, empty-state panel, time row and divider to the
 * views of its inflated layout, and detaches them again on unbind. Four lookups also check the
 * widget type, while lines is fetched as a plain View; any missing id throws with the field name.
 * unbind clears the stored target first, so a second call throws instead of repeating.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuideApplyFrm_ViewBinding implements Unbinder {
  private GuideApplyFrm target;

  public GuideApplyFrm_ViewBinding(GuideApplyFrm target, View source) {
    this.target = target;

    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeLin = Utils.findRequiredViewAsType(source, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
  }

  @Override
  public void unbind() {
    GuideApplyFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeLin = null;
    target.lines = null;
  }
}
