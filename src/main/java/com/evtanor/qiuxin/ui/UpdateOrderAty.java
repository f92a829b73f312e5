/*
 * Shows one order and lets the user set or confirm its order quantity. onCreate loads the "info"
 * OrderModel and sets type to 12 (modify) or 13 (confirm) from isIs_play_ordered. Tapping
 * number_rel opens UpdateNumActivity with the current quantity, the order's own number as
 * "yddl_num" and type as both extra and request code; onActivityResult writes the returned
 * quantity into txt5 and recomputes the total in txt4. btn posts id and txt5's quantity; on status
 * "200" it finishes, broadcasts the starting intent's action and hides the keyboard.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.OrderModel;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateOrderAty extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.btn)
    TextView btn;
    boolean is_play_ordered;//表示是否是修改打单量
    String id;

    /**
     * Raw bet money used for totals in onActivityResult; inside onCreate a local of the same name
     * holds the stopBy-formatted value, and that local is what the initial total uses.
     */
    String money;
    /**
     * The order's number, sent to UpdateNumActivity as yddl_num, which checks the entered quantity
     * against it.
     */
    String num;
    String action;

    /**
     * Holds 11 only until onCreate sets 12 or 13; it is sent as both the "type" extra and the
     * request code.
     */
    int type = 11;//12修改打单量  13确认打单量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateorder_layout);
        ButterKnife.bind(this);

        // Kept so a successful submit can broadcast the same action this activity was started
        // with.
        action = getIntent().getAction();

        // Requires an "info" extra holding an OrderModel; the cast fails on any other type.
        OrderModel m = (OrderModel) getIntent().getExtras().get("info");
        id = m.getId();

        txt1.setText(m.getRecommend());
        String money = StringUtils.stopBy(m.getTouzhu_money());
        txt2.setText(money);
        txt3.setText(m.getF_order_number());

        num = m.getF_order_number();
        this.money = m.getTouzhu_money();

        is_play_ordered = m.isIs_play_ordered();

        // In modify mode txt5 and the total are filled from the order; in confirm mode they are
        // set only once a quantity comes back from UpdateNumActivity.
        if (is_play_ordered) {
            btn.setText("修改打单");
            titleTxt.setText("修改打单");
            type = 12;

            txt5.setText(m.getF_order_number());
            String allMoney = StringUtils.totalMoney(m.getF_order_number(), money);
            txt4.setText(allMoney);
        } else {
            btn.setText("确认打单");
            titleTxt.setText("确认打单");
            type = 13;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 12 and 13 carry a "content" extra from UpdateNumActivity; a cancelled edit
        // leaves txt5 and txt4 unchanged.
        if (resultCode == 12 || resultCode == 13) {
            Bundle extras = data.getExtras();
            String content = extras.getString("content");
            String allMoney = StringUtils.totalMoney(content, money);
            txt5.setText(content);
            txt4.setText(allMoney + "");
        }
    }

    @OnClick({R.id.number_rel, R.id.return_lin, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.number_rel:
                String num = txt5.getText().toString().trim();
                // A quantity of "0" is sent as empty, so the edit screen shows its hint instead of
                // a zero.
                if ("0".equals(num)) {
                    num = "";
                }
                startActivityForResult(new Intent(UpdateOrderAty.this, UpdateNumActivity.class).putExtra("num", num).putExtra("yddl_num", this.num).putExtra("type", type), type);//打单量
                break;
            case R.id.btn:
                clickBtn();
                break;
        }
    }

    private void clickBtn() {
        // Submits whatever txt5 shows at the moment of the tap.
        String num = txt5.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("number", num);
        // Modify mode posts to the update endpoint and confirm mode posts to the play endpoint,
        // both with the same id and number parameters.
        HttpUtils.ResultDatas(UpdateOrderAty.this, is_play_ordered ? "https://api.example:82/mobile/networkOrderPlayUpdate" : "https://api.example:82/mobile/networkOrderPlay", params, new HttpUtils.Callback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");

                    // Status is compared as a string; a missing status or message key throws
                    // JSONException, which is only printed, so the screen stays open.
                    if ("200".equals(status)) {
                        ToastUtils.show(UpdateOrderAty.this, message);
                        finish();
                        // Receivers registered for the action that started this screen learn that
                        // the order changed.
                        Intent intent = new Intent(UpdateOrderAty.this.action);
                        sendBroadcast(intent);
                        hintKbTwo();
                    } else {
                        ToastUtils.show(UpdateOrderAty.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view, and does nothing when the input method is
     * inactive or no view has focus or a window token.
     */
    private void hintKbTwo() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
