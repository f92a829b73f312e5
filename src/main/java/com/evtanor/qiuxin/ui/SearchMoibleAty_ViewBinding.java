/*
 * Wires SearchMoibleAty to its views: the constructor finds the edt input and listView in the
 * source view and sends taps on return_lin and search_txt to the activity's onViewClicked, and
 * unbind undoes all of it once.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

public class SearchMoibleAty_ViewBinding implements Unbinder {
  private SearchMoibleAty target;

  private View returnLinView;

  private View searchTxtView;

  public SearchMoibleAty_ViewBinding(SearchMoibleAty target) {
    // Looks views up in the window's decor view, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMoibleAty_ViewBinding(final SearchMoibleAty target, View source) {
    this.target = target;

    View view;
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_lin, "method 'onViewClicked'");
    returnLinView = view;
    // The debounced listener keeps a burst of taps from reaching onViewClicked more than once at a
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'onViewClicked'");
    searchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMoibleAty target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
    target.listView = null;

    returnLinView.setOnClickListener(null);
    returnLinView = null;
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
  }
}
