/*
 * Forwards each onScrollChanged to one optional listener after the default handling, passing
 * itself so a shared listener can tell several scroll views apart.
 */
package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports every scroll change, so rows of a table can follow it.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private OnCustomScrollChangeListener listener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onCustomScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops the reports.
        this.listener = listener;
    }

    public interface OnCustomScrollChangeListener {
        void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
