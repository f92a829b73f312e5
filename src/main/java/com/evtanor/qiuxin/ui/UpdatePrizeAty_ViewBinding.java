/*
 * Connects UpdatePrizeAty's view fields to the views in its layout and routes clicks on btn,
 * return_lin, uploadimg_lin and number_rel to onViewClicked. unbind undoes both. The one-argument
 * constructor searches the window's decor view.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class UpdatePrizeAty_ViewBinding implements Unbinder {
  private UpdatePrizeAty target;

  private View btnView;
  private View returnLinView;
  private View uploadImgLinView;
  private View numberRelView;

  public UpdatePrizeAty_ViewBinding(UpdatePrizeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePrizeAty_ViewBinding(final UpdatePrizeAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view with that id is absent or has another type, so a
    // layout mismatch fails at bind time.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    // Each click target is kept so that unbind can remove its listener.
    btnView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLin = Utils.findRequiredViewAsType(source, R.id.img_lin, "field 'imgLin'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadimg_lin, "method 'onViewClicked'");
    uploadImgLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_rel, "method 'onViewClicked'");
    numberRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePrizeAty target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.btn = null;
    target.imgLin = null;
    target.img = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // point back to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    uploadImgLinView.setOnClickListener(null);
    uploadImgLinView = null;
    numberRelView.setOnClickListener(null);
    numberRelView = null;
  }
}
