/*
 * Shows a bottom-aligned, full-width dialog with the message passed to the constructor, a button
 * and a close area, both of which only dismiss it. It cannot be cancelled with the back key or by
 * touching outside, so those two views are the only way to close it from its own UI. Construction
 * shows it at once through init, and showDialog reopens it after a dismiss.
 */
package com.evtanor.qiuxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;

public class SeeReasonDialog {
    String msg;
    Context activity;
    private Display display;
    Dialog dialog;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.root)
    LinearLayout root;
    private ClickSureListener mClickSureListener;
    String btnname1, btnname2;


    public SeeReasonDialog(Context context, String msg) {
        activity = context;
        this.msg = msg;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init();
    }

    private void init() {
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.setCancelable(false);
        // 清除自带黑色边框
        window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        window.setContentView(R.layout.seereason_dialog);
        // Must follow setContentView, because contentTxt is looked up in the decor view and used
        // right after.
        ButterKnife.bind(this, dialog.getWindow().getDecorView());
        View v = window.findViewById(R.id.root);
        // Width is the full display width in pixels; height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        contentTxt.setText(msg);
    }


    public void showDialog() {
        dialog.show();
    }


    public void dismissDialog() {
        dialog.dismiss();
    }


    public void setmOnclickListener(ClickSureListener mClickSureListener) {
        this.mClickSureListener = mClickSureListener;
    }


    @OnClick({R.id.btn, R.id.close_lin})
    public void onViewClicked(View view) {
        // Both bound ids lead to the same dismiss; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn:
                dismissDialog();
                break;
            case R.id.close_lin:
                dismissDialog();
                break;
        }
    }

    public interface ClickSureListener {
        void onClick(int index);
    }
}
