/*
 * Wires ApplyDetailsAty's views and click handling. The constructor looks up each required view
 * under source and writes it into the activity's package-visible fields. It also attaches a
 * debounced listener to each of the seven clickable views, and every listener forwards to
 * target.onViewClicked. Because all seven share that one handler, telling them apart has to come
 * from the View passed in. unbind() reverses this by nulling the fields and detaching the
 * listeners, and it can succeed only once.
 */
package com.evtanor.qiuxin.ui;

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

public class ApplyDetailsAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a second unbind() finds it null and throws.
   */
  private ApplyDetailsAty target;

  /**
   * Each of these *View fields keeps a clickable view so that unbind() can remove its listener.
   * This includes views such as btn1 that have no activity field written for them.
   */
  private View loadmoreLinView;

  private View rejectTxtView;

  private View passTxtView;

  private View btn1View;

  private View btn2View;

  private View returnLinView;

  private View btn3View;

  public ApplyDetailsAty_ViewBinding(ApplyDetailsAty target) {
    // Looks views up under the window's decor view, so the layout must already be set. Any
    // required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailsAty_ViewBinding(final ApplyDetailsAty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class. The description string
    // names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.qdRecycle = Utils.findRequiredViewAsType(source, R.id.qd_recycle, "field 'qdRecycle'", RecyclerView.class);
    // Two steps: the raw View is kept so its listener can be removed later, then castView checks
    // its type for the field. The description names both the field and the method, so a failure
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.loadmore_lin, "field 'loadmoreLin' and method 'onViewClicked'");
    target.loadmoreLin = Utils.castView(view, R.id.loadmore_lin, "field 'loadmoreLin'", LinearLayout.class);
    loadmoreLinView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previously accepted one
    // has been handled and re-enabled. That flag is static, so it spans every listener of this
    // type, including ones on other buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_txt, "field 'rejectTxt' and method 'onViewClicked'");
    target.rejectTxt = Utils.castView(view, R.id.reject_txt, "field 'rejectTxt'", TextView.class);
    rejectTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_txt, "field 'passTxt' and method 'onViewClicked'");
    target.passTxt = Utils.castView(view, R.id.pass_txt, "field 'passTxt'", TextView.class);
    passTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamRecycle = Utils.findRequiredViewAsType(source, R.id.team_recycle, "field 'teamRecycle'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.qdtxt = Utils.findRequiredViewAsType(source, R.id.qdtxt, "field 'qdtxt'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headRecycle = Utils.findRequiredViewAsType(source, R.id.head_recycle, "field 'headRecycle'", RecyclerView.class);
    target.contentLin = Utils.findRequiredViewAsType(source, R.id.content_lin, "field 'contentLin'", LinearLayout.class);
    target.commonNoDataLayout = Utils.findRequiredViewAsType(source, R.id.common_no_data_layout, "field 'commonNoDataLayout'", LinearLayout.class);
    target.btnLin = Utils.findRequiredViewAsType(source, R.id.btn_lin, "field 'btnLin'", LinearLayout.class);
    // btn1, btn2, return_lin and btn3 are bound only for clicks; no activity field is written for
    // them.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target and nulls this.target before clearing anything, so a repeated call throws instead
   * of clearing again. Afterwards neither the fields nor the listeners keep the views or the
   * activity reachable from each other.
   */
  @Override
  public void unbind() {
    ApplyDetailsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.qdRecycle = null;
    target.loadmoreLin = null;
    target.rejectTxt = null;
    target.passTxt = null;
    target.teamRecycle = null;
    target.img = null;
    target.qdtxt = null;
    target.refreshLayout = null;
    target.headRecycle = null;
    target.contentLin = null;
    target.commonNoDataLayout = null;
    target.btnLin = null;

    // Listeners are removed through the stored views rather than the activity fields. Those fields
    // are already null at this point, and several of these views never had one.
    loadmoreLinView.setOnClickListener(null);
    loadmoreLinView = null;
    rejectTxtView.setOnClickListener(null);
    rejectTxtView = null;
    passTxtView.setOnClickListener(null);
    passTxtView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    returnLinView.setOnClickListener(null);
    returnLinView = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
