/*
 * Generated ButterKnife binding for ApplyDetailsAty.headAdapter.MyViewHolder. It copies two
 * TextViews and a LinearLayout out of the inflated head_item view into the holder's fields, and
 * unbind sets them back to null.
 */
package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtanor.qiuxin.R;

/**
* 此代码是自动生成的，请勿修改,
* 类 {@link ApplyDetailsAty.headAdapter.MyViewHolder} 的注入代码。
*/
public class ApplyDetailsAty$headAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ApplyDetailsAty.headAdapter.MyViewHolder target;

    public ApplyDetailsAty$headAdapter$MyViewHolder_ViewBinding(ApplyDetailsAty.headAdapter.MyViewHolder target
                                                                      , View source) {
        this.target = target;

        // Each required lookup throws if head_item has no view with this id or the view is of
        // another class.
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        target.headLin = Utils.findRequiredViewAsType(source, R.id.head_lin, "field 'headLin'", LinearLayout.class
            );
    }

    @Override
    public void unbind() {
        ApplyDetailsAty.headAdapter.MyViewHolder target = this.target;
        // Guards against clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt1 = null;
        target.txt2 = null;
        target.headLin = null;
    }
}
