/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library whose look comes entirely
 * from a layout resource chosen by the caller. The shorter constructors pass null attributes and a
 * zero default style down to the full constructor. That constructor inflates the layout into this
 * view and looks up a child by id.
 */
package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanor.qiuxin.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class IntenalHeader extends InternalAbstract implements RefreshHeader {
    private ConstraintLayout primary;
    private LinearLayout header;
    public IntenalHeader(@NonNull Context context,int layout) {
        this(context, null,layout);
    }

    public IntenalHeader(@NonNull Context context, @Nullable AttributeSet attrs,int layout) {
        this(context, attrs, 0,layout);
    }
    /**
     * The layout id must name a layout that holds a LinearLayout with id head_lin, or header stays
     * null.
     */
    public IntenalHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,int layout) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views to the header, so rootView is this
        // view itself.
        View rootView = View.inflate(context, layout, this);
        this.header = rootView.findViewById(R.id.head_lin);
    }


}
