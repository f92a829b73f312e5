/*
 * Generated ButterKnife binding for ApplyDetailsAty.qdAdapter.MyViewHolder. The constructor pulls
 * three TextViews and the clickable RelativeLayout of a qd_item row into the holder's fields, and
 * unbind nulls them so that the holder no longer refers to the views.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

/**
* 此代码是自动生成的，请勿修改,
* 类 {@link ApplyDetailsAty.qdAdapter.MyViewHolder} 的注入代码。
*/
public class ApplyDetailsAty$qdAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ApplyDetailsAty.qdAdapter.MyViewHolder target;

    public ApplyDetailsAty$qdAdapter$MyViewHolder_ViewBinding(ApplyDetailsAty.qdAdapter.MyViewHolder target
                                                                    , View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw with the field name, so qd_item
        // must keep all four ids.
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class
            );
        target.numTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'numTxt'", TextView.class);
        target.selectTxt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'selectTxt'", TextView.class
            );
        target.itemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'itemRel'", RelativeLayout.class
            );
    }

    @Override
    public void unbind() {
        ApplyDetailsAty.qdAdapter.MyViewHolder target = this.target;
        // unbind may run only once; the null target shows it already has.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTxt = null;
        target.numTxt = null;
        target.selectTxt = null;
        target.itemRel = null;
    }
}
