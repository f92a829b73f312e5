/*
 * Binds FourFrm's header, list and refresh views to its fields and routes clicks on the exit view
 * to onViewClicked; unbind undoes both. view7f09007d keeps the exit view so its listener can be
 * removed later, and unbind can run only once.
 */
package com.evtanor.qiuxin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FourFrm_ViewBinding implements Unbinder {
  private FourFrm target;

  private View view7f09007d;

  /**
   * Each lookup throws an exception naming the field when an id is missing or its view has another
   * type; lines uses the untyped lookup because that field is a plain View.
   */
  public FourFrm_ViewBinding(final FourFrm target, View source) {
    this.target = target;

    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.timeLin = Utils.findRequiredViewAsType(source, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    view7f09007d = Utils.findRequiredView(source, R.id.exit_txt, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens one logout dialog.
    view7f09007d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FourFrm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.timeLin = null;
    target.titleLin = null;
    target.titleTxt = null;
    target.lines = null;
    target.addImg = null;

    // Removing the listener stops the exit view from holding the fragment through the anonymous
    // class after unbinding.
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
  }
}
