/*
 * Shows a centred, non-cancelable message dialog with a text and two buttons, and builds and
 * displays it as soon as the object is constructed. The constructor stores the texts and the
 * default display. init then creates the dialog, inflates the layout and binds the views through
 * ButterKnife, which routes taps on the close area and both buttons to onViewClicked. Button taps
 * report 0 or 1 to the ClickSureListener registered with setmOnclickListener and then dismiss the
 * dialog. showDialog and dismissDialog reuse the same Dialog instance.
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

public class CommonDialog {

    Context activity;
    private Display display;
    Dialog ad;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.cancle_txt)
    TextView cancleTxt;
    @BindView(R.id.sure_txt)
    TextView sureTxt;
    @BindView(R.id.root)
    LinearLayout root;

    String btnname1;
    String btnname2;
    String msg;
    String code;
    String debitAmount;


    /**
     * btnname1 labels the cancel button and btnname2 the confirm button; the texts are stored
     * before init runs because init applies them.
     */
    public CommonDialog(Context activity, String btnname1,String btnname2,String msg) {
        this.activity = activity;
        this.msg=msg;
        this.btnname1 = btnname1;
        this.btnname2 = btnname2;
        display = ((WindowManager) activity.getSystemService(
                activity.WINDOW_SERVICE)).getDefaultDisplay();
        init();
    }

    private void init() {
        ad = new Dialog(activity, R.style.AlertDialogStyle);
        Window window = ad.getWindow();
        // requestFeature has to come before setContentView. The dialog is also shown here, before
        // its content is set, so constructing the object already displays it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        ad.show();
        // Not cancelable: the back key does not close it, so only the close area, or a button with
        // a listener set, dismisses it.
        ad.setCancelable(false);
        // 0xFFFFFF has a zero alpha byte, so the window background is fully transparent and only
        // the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        window.setContentView(R.layout.common_dialog);
        // contentTxt, cancleTxt, sureTxt and root stay null until this bind, so the setText calls
        // below must follow it.
        ButterKnife.bind(this, ad.getWindow().getDecorView());
        View view = window.findViewById(R.id.root);
        // Width is 70% of the display width (for example 1080 px gives 756); height wraps the
        // content.
        view.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
        contentTxt.setText(msg);
        cancleTxt.setText(btnname1);
        sureTxt.setText(btnname2);
    }


    public void showDialog() {
        ad.show();
    }

    public void dismissDialog() {
        ad.dismiss();
    }

    private ClickSureListener mClickSureListener;

    /**
     * The close area dismisses without notifying anyone; cancel reports 0 and confirm reports 1.
     * Both buttons dismiss only when a listener is set, so without one those taps leave the dialog
     * open.
     */
    @OnClick({R.id.close_rel, R.id.sure_txt,R.id.cancle_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_rel: {
                dismissDialog();
                break;
            }
            case R.id.cancle_txt:
                if (mClickSureListener != null) {
                    mClickSureListener.onClick(0);
                    dismissDialog();
                }
                break;
            case R.id.sure_txt:
                if (mClickSureListener != null) {
                    mClickSureListener.onClick(1);
                    dismissDialog();
                }
                break;
        }
    }

    public void setmOnclickListener(ClickSureListener listener) {
        this.mClickSureListener = listener;
    }

    public interface ClickSureListener {
        void onClick(int index);
    }
}
