/*
 * Shows a modal wait dialog in the MyProgressDialog style whose message text can be changed while
 * it is shown.
 */
package com.evtanor.qiuxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evtanor.qiuxin.R;

/**
 * //加载等待框
 */
public class MyProcessDialog extends Dialog {
    private TextView txt_info;

    public MyProcessDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.progress_dialog);
        txt_info = (TextView) findViewById(R.id.txt_wait);
        // Touches outside the dialog don't close it, but the back key still cancels it, since
        // cancelable stays at its default.
        this.setCanceledOnTouchOutside(false);
    }

    public void setMsg(String msg) {
        // Guards against a layout without txt_wait.
        if (txt_info != null)
            txt_info.setText(msg);
    }


}
