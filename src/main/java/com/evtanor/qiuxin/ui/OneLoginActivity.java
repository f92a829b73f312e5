/*
 * First step of a phone login. The user types a number and taps the button, and the app asks the
 * server to send a verification code; on success it opens LoginActivity with the number and
 * numTxt's text. A text watcher keeps the button's selected state matched to whether the field
 * holds any text. The click handler treats that state as an enabled flag before it validates the
 * number. The back key is consumed, so this screen cannot be left with it.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginActivity extends BaseActivity {

    @BindView(R.id.loginbtn)
    TextView loginbtn;
    @BindView(R.id.show_txt)
    TextView showTxt;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.num_txt)
    TextView numTxt;
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onelogin_layout);
        ButterKnife.bind(this);
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked on the untrimmed text, so spaces alone count as input. The
                // click handler then trims them and rejects the empty number.
                if (s.length() > 0) {
                    loginbtn.setSelected(true);
                    showTxt.setVisibility(View.GONE);
                } else {
                    loginbtn.setSelected(false);
                    showTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.loginbtn, R.id.remove_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginbtn:
                // An unselected button means the field is empty, and the click is ignored.
                if (!loginbtn.isSelected()) {
                    return;
                }
                String phone = phoneEdt.getText().toString().trim();
                // No request is sent unless the trimmed number passes
                // StringUtils.isChinaPhoneLegal; otherwise a toast asks for a correct number.
                if (!StringUtils.isChinaPhoneLegal(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                sendCode(phone);
                break;
        }
    }

    //发送验证码
    private void sendCode(final String phone) {
        // phone is final so the callback can pass it on to LoginActivity.
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/sendCode", params, new HttpUtils.Callback() {
            @Override
            public void callback(String data1) {
                try {
                    JSONObject jsonObject = new JSONObject(data1);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        ToastUtils.show(OneLoginActivity.this, "验证码发送成功");
                        // numTxt is read when the response arrives, not when the button was
                        // tapped. This activity is not finished, so it stays under LoginActivity.
                        startActivity(new Intent(OneLoginActivity.this, LoginActivity.class).putExtra("phone", phone).putExtra("num", numTxt.getText().toString().trim()));
                    } else {
                        // A non-"200" status shows the server's message and stays on this screen.
                        // JSON errors are only printed.
                        Toast.makeText(OneLoginActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
