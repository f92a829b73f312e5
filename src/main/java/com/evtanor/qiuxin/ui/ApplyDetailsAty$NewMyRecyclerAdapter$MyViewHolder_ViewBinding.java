/*
 * Generated ButterKnife binding for ApplyDetailsAty.NewMyRecyclerAdapter.MyViewHolder. It fills
 * the same six fields from the same ids as the MyRecyclerAdapter binding, because both adapters
 * inflate causedetails_layout. ButterKnife.bind(this, itemView) in the holder's constructor runs
 * the constructor below, and unbind nulls the fields again.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.CustomHorizontalScrollView;

/**
* 此代码是自动生成的，请勿修改,
* 类 {@link ApplyDetailsAty.NewMyRecyclerAdapter.MyViewHolder} 的注入代码。
*/
public class ApplyDetailsAty$NewMyRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are set. It is nulled by unbind, and a later unbind checks for that
     * null.
     */
    private ApplyDetailsAty.NewMyRecyclerAdapter.MyViewHolder target;

    public ApplyDetailsAty$NewMyRecyclerAdapter$MyViewHolder_ViewBinding(ApplyDetailsAty.NewMyRecyclerAdapter.MyViewHolder target
                                                                               , View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when an id is missing or the
        // view's class differs. Renaming an id or changing a view type in the layout breaks this
        // binding at bind time.
        target.titleLin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class
            );
        target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'"
            , TextView.class);
        target.rvTabRight = Utils.findRequiredViewAsType(source, R.id.rv_tab_right, "field 'rvTabRight'"
            , RecyclerView.class);
        target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'"
            , CustomHorizontalScrollView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'"
            , RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplyDetailsAty.NewMyRecyclerAdapter.MyViewHolder target = this.target;
        // The binding can be cleared once only; calling unbind again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLin = null;
        target.numTxt = null;
        target.tvLeftTitle = null;
        target.rvTabRight = null;
        target.horScrollview = null;
        target.recyclerContent = null;
    }
}
