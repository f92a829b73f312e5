package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content of a PtrClassicRefreshLayout.
 */
public class ScrollInterceptScrollView extends ScrollView {

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
