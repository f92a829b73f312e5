/*
 * Wires QDSelectActivity's title, list, refresh layout, no-data layout and background container
 * from a root view. Clicks on return_lin and add_img both go to the activity's onViewClicked.
 * unbind nulls the five fields and removes both listeners; it can run only once.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QDSelectActivity_ViewBinding implements Unbinder {
  private QDSelectActivity target;

  private View returnLinView;

  private View addImgView;

  @UiThread
  public QDSelectActivity_ViewBinding(QDSelectActivity target) {
    // Searches from the window's decor view, so the content view must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QDSelectActivity_ViewBinding(final QDSelectActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullToRefreshRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'pullToRefreshRV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The return row and the add image share one handler; the activity's switch on the view id
    // decides what each click does.
    View view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    // Held only so that unbind can detach the listener again.
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the second lookup; the first view remains reachable
    // through returnLinView.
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
  @CallSuper
  public void unbind() {
    QDSelectActivity target = this.target;
    // A nulled target means unbind already ran, and a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.pullToRefreshRV = null;
    target.refreshLayout = null;
    target.commonNoDataLayout = null;
    target.lin = null;

    // Listeners are cleared before the references are dropped, so neither view keeps a path back
    // to the activity.
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
  }
}
