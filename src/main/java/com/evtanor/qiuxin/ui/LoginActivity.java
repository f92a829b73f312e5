/*
 * Runs the code-entry step of phone login. It shows where the SMS code was sent and runs a
 * 60-second resend countdown on the code button. It then takes the typed code and an agreement
 * checkbox and posts the phone number and code to the login endpoint. On success the response
 * fields go into shared preferences, where later screens read them (the monthly amounts screen
 * reads "id"), and the main screen is opened. The back key is swallowed, so this screen is left
 * only through the return button or by moving on to the main screen.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.MainActivity;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * phone and countryCode come from the launching intent's "phone" and "num" extras; url holds
     * the address of the last agreement page opened.
     */
    String phone, countryCode, url;
    private CountDownTask task;
    @BindView(R.id.content_txt)
    TextView contentTxt;
    @BindView(R.id.num_edt)
    EditText numEdt;
    @BindView(R.id.getcode_txt)
    TextView getcodeTxt;
    @BindView(R.id.loginbtn)
    TextView loginbtn;
    @BindView(R.id.check_img)
    ImageButton checkImg;
    @BindView(R.id.check_txt)
    TextView checkTxt;
    /**
     * Defaults to "1" and is overwritten with the server's level when login succeeds.
     */
    String type = "1";
    boolean isCheck = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("num");
        String newPhone = StringUtils.hidePhoneNum(phone);
        contentTxt.setText("短信验证码已发送至 " + countryCode + " " + newPhone);

        // A countdown of 60,000 ms that ticks every 1,000 ms. It starts at once, matching the
        // message that a code was already sent, so the resend button begins disabled.
        task = new CountDownTask(60 * 1000, 1000);
        getcodeTxt.setEnabled(false);
        getcodeTxt.setSelected(true);

        // The movement method is what makes the clickable spans respond to taps. The underline
        // removal runs after both, so it applies to the final text.
        checkTxt.setText(getClickableSpan());
        checkTxt.setMovementMethod(LinkMovementMethod.getInstance());
        removeHyperLinkUnderline(checkTxt);

        task.start();
        numEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is selected while the field has text and unselected when it is
                // empty; onViewClicked ignores login taps unless it is selected.
                if (s.length() > 0) {
                    loginbtn.setSelected(true);
                } else {
                    loginbtn.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Drives the resend button's label from the timer; each start() runs the full duration again.
     */
    class CountDownTask extends CountDownTimer {

        public CountDownTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Remaining time is shown in whole seconds by integer division; for example, 45,300 ms
            // left shows 45.
            getcodeTxt.setText(
                    getString(R.string.getVerifyCodeAgain, l / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the default label and lets the user request another code.
            getcodeTxt.setText(getString(R.string.login_get_verify_code));
            getcodeTxt.setEnabled(true);
            getcodeTxt.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, so the timer no longer updates views of a destroyed screen.
        task.cancel();
    }

    /**
     * 根据传入的TextView去掉该TextView中的下划线
     */
    private void removeHyperLinkUnderline(TextView textView) {
        CharSequence text = textView.getText();
        // Only a Spannable can take a new span, so plain text is left untouched. The span runs
        // from 0 to the text's length and so covers the whole string.
        if (text instanceof Spannable) {
            ((Spannable) textView.getText()).setSpan(new NoUnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * An UnderlineSpan whose drawing turns underlining off, used to cancel the underline that
     * clickable spans otherwise draw.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private SpannableString getClickableSpan() {

        //先创建一个SpannableString对象，包含了需要显示的全部文字
        SpannableString sp = new SpannableString("我已阅读并同意 《服务协议》 和 《隐私政策》");

        NoUnderlineSpan span = new NoUnderlineSpan();//下划线样式
        sp.setSpan(span, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {//点击事件监听器
                // Opens the service agreement in the in-app web view, passing the title and the
                // page address as extras.
                url = "https://www.service.example/user.html";
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("title", "服务协议")
                        .putExtra("url", url));
            }
        };
        sp.setSpan(clickableSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //强调点击部分
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        sp.setSpan(foregroundColorSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // the same span object is reused, so it moves to the second range
        sp.setSpan(span, 17, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {//点击事件监听器
                // Same as the first link, but for the privacy policy page and title.
                url = "https://www.service.example/secret.html";
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", url));
            }
        };
        sp.setSpan(clickableSpan2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //强调点击部分
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        sp.setSpan(foregroundColorSpan2, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    @OnClick({R.id.check_img, R.id.getcode_txt, R.id.return_img, R.id.loginbtn})
    public void onViewClicked(View view) {
        // Dispatches the four bound controls by their id.
        switch (view.getId()) {
            case R.id.check_img:
                // Toggles the agreement checkbox. Its selected state is the only record of consent
                // that the login branch checks.
                if (checkImg.isSelected()) {
                    checkImg.setSelected(false);
                } else {
                    checkImg.setSelected(true);
                }
                break;
            case R.id.getcode_txt:
                // Disables and marks the button before the request, so it can't be tapped again.
                // sendCode re-enables it on any failure.
                getcodeTxt.setEnabled(false);
                getcodeTxt.setSelected(true);
                sendCode(phone);
                break;
            case R.id.return_img:
                finish();
                break;
            case R.id.loginbtn:
                // Taps are ignored silently while the code field is empty, as tracked by the text
                // watcher.
                if (!loginbtn.isSelected())
                    return;
                // Checks run in order: empty, too short, then agreement. For example, "12345"
                // stops at the length check, while any code of six or more characters passes it.
                String code = numEdt.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.length() < 6) {
                    Toast.makeText(this, "请输入6位数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkImg.isSelected()) {
                    ToastUtils.show(this, "请同意并勾选服务协议和隐私政策");
                    return;
                }
                clickLogin(phone, code);
                break;
        }
    }

    /**
     * Requests a new SMS code. Success here is status "200", not the "1" used by the monthly
     * amounts request. Success restarts the countdown; a server error or an unparsable reply
     * re-enables the button at once.
     */
    private void sendCode(String phones) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phones);
        HttpUtils.ResultDatas(this, "https://api.service.example:82/mobile/sendCode", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        ToastUtils.show(LoginActivity.this, "验证码发送成功");
                        getcodeTxt.setEnabled(false);
                        task.start();
                    } else {
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                        getcodeTxt.setEnabled(true);
                        getcodeTxt.setSelected(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getcodeTxt.setEnabled(true);
                    getcodeTxt.setSelected(false);
                }
            }
        });
    }

    /**
     * Posts the phone number and code. On status "200" it stores session fields and opens the main
     * screen; otherwise it shows the server's message.
     */
    private void clickLogin(String phones, String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phones);
        httpParams.put("code", code);
        HttpUtils.ResultDatas(this, "https://api.service.example:82/mobile/login", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        ToastUtils.show(LoginActivity.this, "登录成功");
                        JSONObject object = jsonObject.getJSONObject("data");
                        type = object.getString("level");
                        // Which values go into the "type_level" and "address" keys depends on
                        // level. For "4" they take terminal_num and address, and for "11" or "12"
                        // they take card_id and the response's type_level. For any other level
                        // they take type_level and address, and "level" takes the response's type.
                        if ("4".equals(type)) {
                            MApplication.mSharedPref.putSharePrefString("type_level", object.getString("terminal_num"));
                            MApplication.mSharedPref.putSharePrefString("address", object.getString("address"));
                        } else {
                            if ("12".equals(type) || "11".equals(type)) {
                                MApplication.mSharedPref.putSharePrefString("type_level", object.getString("card_id"));
                                MApplication.mSharedPref.putSharePrefString("address", object.getString("type_level"));
                            } else {
                                MApplication.mSharedPref.putSharePrefString("type_level", object.getString("type_level"));
                                MApplication.mSharedPref.putSharePrefString("level", object.getString("type"));
                                MApplication.mSharedPref.putSharePrefString("address", object.getString("address"));
                            }
                        }
                        // Written for every level. If any requested key is missing, getString
                        // throws and the catch skips the remaining writes and the navigation,
                        // while earlier writes stay in place.
                        MApplication.mSharedPref.putSharePrefString("type", object.getString("level"));
                        MApplication.mSharedPref.putSharePrefString("id", object.getString("id"));
                        MApplication.mSharedPref.putSharePrefString("token", object.getString("token"));
                        MApplication.mSharedPref.putSharePrefString("user_name", object.getString("user_name"));
                        MApplication.mSharedPref.putSharePrefString("MOBILE", phones);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else {
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it does nothing; all other keys go through the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
