/*
 * Fills SeePhotoDialog's image and root fields by id from the view it is given, throwing if either
 * is missing or of the wrong type. unbind nulls both fields, and a second call throws.
 */
package com.evtanor.qiuxin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SeePhotoDialog_ViewBinding implements Unbinder {
  private SeePhotoDialog target;

  public SeePhotoDialog_ViewBinding(SeePhotoDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.root = null;
  }
}
