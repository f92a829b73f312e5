/*
 * Takes a rejection reason for the record whose id comes in the launching intent's "id" extra and
 * submits it. onCreate binds the views, sets the title and the "提交" (submit) label, focuses the
 * input and opens the soft keyboard after 200 ms. A tap on right_lin runs clickSubmit, which
 * rejects empty input and posts id and content to reviewerReject. On status 200 the activity shows
 * the message, finishes and broadcasts the "RejectActivity" action; on any other status it only
 * shows the message.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectActivity extends BaseActivity {
    String id;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.example_txt)
    TextView exampleTxt;
    @BindView(R.id.content_edt)
    EditText contentEdt;

    /**
     * Used as the broadcast action after a successful rejection, so receivers must filter on this
     * exact string.
     */
    public static final String action="RejectActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reject_layout);
        ButterKnife.bind(this);

        titleTxt.setText("驳回");
        exampleTxt.setVisibility(View.VISIBLE);
        exampleTxt.setText("提交");

        // Read once here and sent unchanged with each submit; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");

        contentEdt.setFocusable(true);
        contentEdt.setFocusableInTouchMode(true);
        contentEdt.requestFocus();

        // The keyboard request is delayed 200 ms from a one-shot Timer, because asking right after
        // requestFocus can be ignored before the window has focus.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEdt, 0);
                // Cancelling after the single run stops the Timer's background thread.
                timer.cancel();
            }

        }, 200);


    }

    @OnClick({R.id.return_lin, R.id.right_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.right_lin:
                clickSubmit();

                break;
        }
    }

    private void clickSubmit() {
        // Trimmed, so input made only of spaces becomes "" and is rejected with the prompt instead
        // of being sent.
        String content=contentEdt.getText().toString().trim();
        if (StringUtils.isEmpty(content)){
            ToastUtils.show(this,"请输入出错组号及驳回原因");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",id);
        httpParams.put("content",content);

        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/reviewerReject", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    // Both outcomes show the server message; only status "200" closes the screen
                    // and sends the broadcast.
                    if ("200".equals(status)) {
                        ToastUtils.show(RejectActivity.this, message);
                        finish();
                        Intent intent=new Intent(action);
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.show(RejectActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
