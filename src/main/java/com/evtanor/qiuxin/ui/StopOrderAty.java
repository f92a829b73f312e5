/*
 * Shows one customer's name, mobile and two formatted amounts from the OrderModel extra, and on
 * the button posts the customer id to the termination endpoint. HttpUtils adds the token and,
 * since this activity is passed as context, shows the waiting dialog until the answer comes. A 200
 * status broadcasts GuideListFrm.action and closes the screen; any other status or a failed
 * request leaves it open.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.fragment.GuideListFrm;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.OrderModel;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms the end of the follow-up (终止跟单) of one customer. The "info" OrderModel carries the
 * customer id, name (recommend), mobile (touzhu_money), total (f_order_number) and earnings
 * (p_order_number), as GuideListFrm packs them.
 */
public class StopOrderAty extends BaseActivity {

    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    /**
     * Customer id from the extra; clickBtn sends it as "id".
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stoporder_layout);
        ButterKnife.bind(this);
        // Fails with a NullPointerException when the extras or info are missing and a
        // ClassCastException when info isn't an OrderModel.
        OrderModel m = (OrderModel) getIntent().getExtras().get("info");
        id = m.getId();
        txt1.setText(m.getRecommend());
        txt2.setText(m.getTouzhu_money());
        // stringByMoney shows e.g. "1234.5" as "1,234.50" and an empty value as 0.00.
        txt3.setText(StringUtils.stringByMoney(m.getF_order_number()));
        txt4.setText(StringUtils.stringByMoney(m.getP_order_number()));
    }

    @OnClick({R.id.return_lin, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.btn:
                clickBtn();
                break;
        }
    }

    private void clickBtn() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/dlsCustomerTermination", params, new HttpUtils.Callback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A numeric 200 is read as "200" too; a missing status or message, or a body
                    // that isn't JSON, throws JSONException, which is only printed, so no toast
                    // shows and the screen stays.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    ToastUtils.show(StopOrderAty.this, message);
                    // Success reloads the customer list and closes; otherwise the screen stays,
                    // e.g. with 非所属客户无此权限.
                    if ("200".equals(status)) {
                        sendBroadcast(new Intent(GuideListFrm.action));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
