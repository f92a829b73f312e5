/*
 * Binds ShowImgActivity's PhotoView from the window's decor view, so the layout must be set first,
 * and clears the field on unbind.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.evtanor.qiuxin.R;

public class ShowImgActivity_ViewBinding implements Unbinder {
  private ShowImgActivity target;

  public ShowImgActivity_ViewBinding(ShowImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImgActivity_ViewBinding(ShowImgActivity target, View source) {
    this.target = target;

    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ShowImgActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgview = null;
  }
}
