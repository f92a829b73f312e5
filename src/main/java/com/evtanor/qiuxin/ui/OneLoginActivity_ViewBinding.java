/*
 * Wires OneLoginActivity to its layout and later undoes that. The two-argument constructor looks
 * up each required view by id under the given root and stores it in the activity's field. It also
 * sends clicks on the login button and on the num_lin row to the activity's onViewClicked. unbind
 * nulls those fields and detaches both listeners; it may run only once after construction, and a
 * second call throws.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class OneLoginActivity_ViewBinding implements Unbinder {
  private OneLoginActivity target;

  private View loginbtnView;

  private View numLinView;

  @UiThread
  public OneLoginActivity_ViewBinding(OneLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneLoginActivity_ViewBinding(final OneLoginActivity target, View source) {
    this.target = target;

    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.loginbtn, "field 'loginbtn' and method 'onViewClicked'");
    target.loginbtn = Utils.castView(view, R.id.loginbtn, "field 'loginbtn'", TextView.class);
    // Kept so that unbind can remove the listener later; the activity itself only holds the
    // TextView cast of the same view.
    loginbtnView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
    target.showTxt = Utils.findRequiredViewAsType(source, R.id.show_txt, "field 'showTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.num_lin, "method 'onViewClicked'");
    numLinView = view;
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
    OneLoginActivity target = this.target;
    // A null target marks bindings that are already cleared, so a repeated unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.loginbtn = null;
    target.numTxt = null;
    target.showTxt = null;

    loginbtnView.setOnClickListener(null);
    loginbtnView = null;
    numLinView.setOnClickListener(null);
    numLinView = null;
  }
}
