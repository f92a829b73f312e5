/*
 * Shows a screen of monthly amounts. On creation it labels three views with the three months
 * before the current one. It then requests the figures from the server and fills four views with
 * the current month and the three prior months, each with a currency suffix. The request is keyed
 * by the "id" that login stores in shared preferences, and the return control only closes the
 * screen.
 */
package com.evtanor.qiuxin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.utils.MApplication;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoricAmoutAty extends BaseActivity {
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
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt7)
    TextView txt7;
    /**
     * Calendar month counted from 1; showTxt steps it back in place, so after onCreate it holds
     * the month three before the current one.
     */
    int month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historicamout_layout);
        ButterKnife.bind(this);
        titleTxt.setText("历史出单金额");
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        month = cal.get(Calendar.MONTH) + 1;
        // Order matters, because each call moves month back one more step. In March (3) the three
        // labels read 2, 1 and then 12, since January wraps to December instead of reaching 0.
        showTxt(txt2);
        showTxt(txt3);
        showTxt(txt4);
        historic_amount();

    }

    private void showTxt(TextView txt) {
        if (month == 1) {
            month = 12;
        } else {
            month = month - 1;
        }
        txt.setText(month + "月金额");
    }

    private void historic_amount() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("network_id", MApplication.mSharedPref.getSharePrefString("id"));

        // Only the status string "1" counts as success; any other status shows the server's
        // message. A reply that is not valid JSON, or that lacks a key, is logged and leaves the
        // views as they were.
        HttpUtils.ResultDatas("https://api.service.example:82/v2/historic_amount", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("1".equals(status)) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object != null) {
                            String this_month = object.getString("this_month");
                            String prev_month = object.getString("prev_month");
                            String prev_two_month = object.getString("prev_two_month");
                            String prev_three_month = object.getString("prev_three_month");
                            // The four amounts go to txt1, txt5, txt6 and txt7, lining up with the
                            // current month and the three previous-month labels set on txt2 to
                            // txt4.
                            txt1.setText(this_month + "元");
                            txt5.setText(prev_month + "元");
                            txt6.setText(prev_two_month + "元");
                            txt7.setText(prev_three_month + "元");
                        }
                    } else {
                        Toast.makeText(HistoricAmoutAty.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to return_lin only; the id check means no other view can close the screen through this
     * method.
     */
    @OnClick(R.id.return_lin)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.return_lin) {
            finish();
        }
    }
}
