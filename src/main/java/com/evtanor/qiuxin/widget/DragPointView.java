package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An unread-count badge.
 */
public class DragPointView extends TextView {

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
