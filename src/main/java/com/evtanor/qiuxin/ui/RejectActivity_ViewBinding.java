/*
 * Connects RejectActivity's title, submit label and reason field to their views under a root.
 * Clicks on return_lin and right_lin both go to onViewClicked, where the activity tells them apart
 * by view id. unbind nulls the three fields and detaches both listeners, and it throws if called a
 * second time.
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

public class RejectActivity_ViewBinding implements Unbinder {
  private RejectActivity target;

  private View returnLinView;

  private View rightLinView;

  @UiThread
  public RejectActivity_ViewBinding(RejectActivity target) {
    // Takes the decor view as the root, so setContentView must run first; onCreate calls
    // ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RejectActivity_ViewBinding(final RejectActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.exampleTxt = Utils.findRequiredViewAsType(source, R.id.example_txt, "field 'exampleTxt'", TextView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    // return_lin is looked up only for its click; no activity field stores it.
    View view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lin, "method 'onViewClicked'");
    // Kept so that unbind can remove the submit row's listener.
    rightLinView = view;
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
    RejectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the "already cleared" error.
    this.target = null;

    target.titleTxt = null;
    target.exampleTxt = null;
    target.contentEdt = null;

    returnLinView.setOnClickListener(null);
    returnLinView = null;
    rightLinView.setOnClickListener(null);
    rightLinView = null;
  }
}
