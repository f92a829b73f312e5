package com.evtanor.qiuxin.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow that SelectPopupWindow shows under its anchor.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
