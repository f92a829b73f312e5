/*
 * Binds LoginActivity's six view fields from a root view and sends taps on four views to its
 * onViewClicked, which branches on the view id. Lookups run in order, and the first missing id or
 * mismatched widget type throws while keeping what was bound before it. unbind clears the fields
 * and listeners and throws if run a second time.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getcodeTxtView;

  private View loginbtnView;

  private View checkImgView;

  /**
   * The return view carries only the click method, so this field is the sole reference unbind has
   * to it.
   */
  private View returnImgView;

  /**
   * Searches the decor view, so call it only after setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode_txt, "field 'getcodeTxt' and method 'onViewClicked'");
    target.getcodeTxt = Utils.castView(view, R.id.getcode_txt, "field 'getcodeTxt'", TextView.class);
    getcodeTxtView = view;
    // The debouncing listener ignores a tap that arrives before the last accepted tap's posted
    // re-enable has run, so a double tap on the code button causes one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginbtn, "field 'loginbtn' and method 'onViewClicked'");
    target.loginbtn = Utils.castView(view, R.id.loginbtn, "field 'loginbtn'", TextView.class);
    loginbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_img, "field 'checkImg' and method 'onViewClicked'");
    // check_img must be an ImageButton in the layout, else castView throws.
    target.checkImg = Utils.castView(view, R.id.check_img, "field 'checkImg'", ImageButton.class);
    checkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkTxt = Utils.findRequiredViewAsType(source, R.id.check_txt, "field 'checkTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.numEdt = null;
    target.getcodeTxt = null;
    target.loginbtn = null;
    target.checkImg = null;
    target.checkTxt = null;

    // Detaching the listeners drops their captured target, so the view tree no longer holds the
    // activity.
    getcodeTxtView.setOnClickListener(null);
    getcodeTxtView = null;
    loginbtnView.setOnClickListener(null);
    loginbtnView = null;
    checkImgView.setOnClickListener(null);
    checkImgView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
