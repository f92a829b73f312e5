/*
 * Binds AddmoneyRecordAty's views and click handlers to a view tree and clears them again. The
 * constructor looks up each id through Utils.findRequired*, which throws when an id is absent or
 * of the wrong type. It assigns the target fields and routes every clickable view to onViewClicked
 * through a DebouncingOnClickListener, which filters rapid repeat clicks. unbind nulls the fields
 * and detaches every listener, and it may run only once.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class AddmoneyRecordAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the "already cleared" flag.
   */
  private AddmoneyRecordAty target;

  /**
   * References kept only so unbind can detach their listeners.
   */
  private View img1View;
  private View img2View;
  private View btnView;
  private View imgLin1View;
  private View imgLin2View;
  private View returnLinView;
  private View moneyRelView;
  private View timeRelView;

  @UiThread
  public AddmoneyRecordAty_ViewBinding(AddmoneyRecordAty target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Eight views get listeners, all calling onViewClicked; return_lin, money_rel and time_rel have
   * no field in the activity and are held only in the *View fields for unbind.
   */
  @UiThread
  public AddmoneyRecordAty_ViewBinding(final AddmoneyRecordAty target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", TextView.class);
    View view;
    // Lookup and cast are split because the same view also needs the click listener, and the
    // description string names both uses in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one get no listener and are only nulled in unbind.
    target.uptxt1 = Utils.findRequiredViewAsType(source, R.id.uptxt1, "field 'uptxt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uptxt2 = Utils.findRequiredViewAsType(source, R.id.uptxt2, "field 'uptxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lin1, "field 'imgLin1' and method 'onViewClicked'");
    target.imgLin1 = Utils.castView(view, R.id.img_lin1, "field 'imgLin1'", LinearLayout.class);
    imgLin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lin2, "field 'imgLin2' and method 'onViewClicked'");
    target.imgLin2 = Utils.castView(view, R.id.img_lin2, "field 'imgLin2'", LinearLayout.class);
    imgLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sjmoneyTxt = Utils.findRequiredViewAsType(source, R.id.sjmoney_txt, "field 'sjmoneyTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
    // These three views are looked up only to attach the click listener; nothing in the activity
    // stores them.
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_rel, "method 'onViewClicked'");
    moneyRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_rel, "method 'onViewClicked'");
    timeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was nulled by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddmoneyRecordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the "already cleared" check holds even if a later
    // line throws.
    this.target = null;

    target.titleTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.img1 = null;
    target.uptxt1 = null;
    target.img2 = null;
    target.uptxt2 = null;
    target.btn = null;
    target.imgLin1 = null;
    target.imgLin2 = null;
    target.sjmoneyTxt = null;
    target.timeTxt = null;

    // Detaching each listener drops the views' hold on the activity through the anonymous
    // listeners, and the references are then released.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    btnView.setOnClickListener(null);
    btnView = null;
    imgLin1View.setOnClickListener(null);
    imgLin1View = null;
    imgLin2View.setOnClickListener(null);
    imgLin2View = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    moneyRelView.setOnClickListener(null);
    moneyRelView = null;
    timeRelView.setOnClickListener(null);
    timeRelView = null;
  }
}
