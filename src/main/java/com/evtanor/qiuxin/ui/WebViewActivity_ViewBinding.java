/*
 * Connects WebViewActivity's title text, title bar and web view to views under a root view, and
 * routes clicks on the return bar to onViewClicked. unbind clears those fields and the listener,
 * and a second unbind throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.X5WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view7f090132;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'mX5WebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleLin = null;
    target.mX5WebView = null;

    // Removing the listener before dropping the view keeps the click callback from holding on to
    // the activity.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
