/*
 * Shows a one-field edit screen for a value picked by the "type" extra, then hands the checked
 * text back to the caller. onCreate reads "num" and "type" to set the title, the hint and the
 * keyboard input type, and reads "yddl_num" or "money" for the types that check against them.
 * onViewClicked either finishes with no result, or validates the trimmed text by type and returns
 * it in a "content" extra with a result code before finishing. UpdateOrderAty starts this screen
 * with the type also used as the request code and reads "content" in its onActivityResult.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.CommonUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.ClearTextEditText;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateNumActivity extends BaseActivity {


    /**
     * Selects the field being edited, using the codes listed in the comment below; 0 when the
     * extra is absent, in which case no branch matches and title and msg stay null.
     */
    int type = 0;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.edt)
    ClearTextEditText numberEdt;


    /**
     * Read only for types 12 and 13, where the entered quantity is compared against it as a
     * string.
     */
    String yddl_num;
    String num;

    /**
     * Upper bound on the amount for type 3 only.
     */
    Float lcmoney;

    /**
     * Hint shown when there is no prior value; every hint here begins with the same prompt prefix
     * that the finish check looks for.
     */
    String msg = null;

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatenum_layout);
        ButterKnife.bind(this);

        // Prefills the field; when it is empty the hint is shown instead.
        num = getIntent().getStringExtra("num");
        type = getIntent().getIntExtra("type", 0);

        //0表示没有传过来 1表示兑奖金额 2表示汇款金额 3表示实际收款金额 4汇款金额（万元）5、姓名 6、身份证号 7、联系电话 8、跟单金额 9、现居地址 10、开户行账号 11、开户行地址

        if (type == 12 || type == 13) {//12 修改打单量   13确认打单量

            title = "打单量";
            msg = "请输入打单量";
            // Integer-only keyboard for types 4, 8, 10, 12 and 13, while the money types 1 to 3
            // add the decimal flag.
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            yddl_num = getIntent().getStringExtra("yddl_num");
        } else if (type == 1) {
            title = "兑奖金额";
            msg = "请输入兑奖金额";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        } else if (type == 2) {

            title = "汇款金额";
            msg = "请输入汇款金额";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        } else if (type == 3) {


            title = "收款金额";
            msg = "请输入收款金额";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Defaults to 0 when the extra is missing, so any positive amount then fails the type
            // 3 check.
            lcmoney = getIntent().getFloatExtra("money", 0);
        } else if (type == 4) {
            title = "汇款金额";
            msg = "请输入汇款金额";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (type == 5) {
            title = "姓名";
            msg = "请输入姓名";
            numberEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else if (type == 6) {
            title = "身份证号";
            msg = "请输入身份证号";
            numberEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        } else if (type == 7) {
            title = "联系电话";
            msg = "请输入联系电话";
            numberEdt.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type == 8) {
            title = "跟单金额";
            msg = "请输入跟单金额";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 9) {
            title = "现居地址";
            msg = "请输入现居地址";
            numberEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 10) {
            title = "开户行账号";
            msg = "请输入开户行账号";
            numberEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 11) {
            title = "开户行地址";
            msg = "请输入开户行地址";
            numberEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        titleTxt.setText(title);
        // Either the hint or the existing text is shown, never both; setSelection at the text
        // length puts the caret at the end, so a prefilled "25" leaves the caret after the 5.
        if (StringUtils.isEmpty(num)) {
            numberEdt.setHint(new SpannableString(msg));
        } else {
            numberEdt.setText(num);
            numberEdt.setSelection(numberEdt.getText().length());
        }

        numberEdt.setFocusable(true);
        numberEdt.setFocusableInTouchMode(true);
        numberEdt.requestFocus();
        // Waits 200 ms after the focus request before asking the input method to show the keyboard
        // for the field, so the request comes after focus is set.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(numberEdt, 0);
                // The task runs once, and cancelling the Timer from inside it stops the Timer's
                // background thread.
                timer.cancel();
            }
        }, 200);
    }

    @OnClick({R.id.cancle_txt, R.id.finish_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_txt:
                finish();
                break;
            case R.id.finish_txt:
                String content = numberEdt.getText().toString().trim();
                // Rejects both empty text and text containing the prompt prefix; the toast repeats
                // the same prompt that the type's hint uses.
                if (StringUtils.isEmpty(content) || content.contains("请输入")) {
                    if (type == 12 || type == 13) {
                        ToastUtils.show(UpdateNumActivity.this, "请输入打单量");
                    } else {
                        if (type == 1) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入兑奖金额");
                        } else if (type == 2) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入汇款金额");
                        } else if (type == 3) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入收款金额");
                        } else if (type == 4) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入汇款金额");
                        } else if (type == 5) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入姓名");
                        } else if (type == 6) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入身份证号");
                        } else if (type == 7) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入联系电话");
                        } else if (type == 8) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入跟单金额");
                        } else if (type == 9) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入现居地址");
                        } else if (type == 10) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入开户行账号");
                        } else if (type == 11) {
                            ToastUtils.show(UpdateNumActivity.this, "请输入开户行地址");
                        }
                    }
                    // Leaves the screen open with no result set, so the user can correct the
                    // input.
                    return;
                }
                if (type == 12) {

                    // Accepts either an exact string match with yddl_num or a value of zero: with
                    // yddl_num "5", both "5" and "0" pass and "3" fails, and "05" also fails
                    // because it does not match as a string and parses to 5. Integer.valueOf runs
                    // only when the strings differ.
                    if (!content.equals(yddl_num) && Integer.valueOf(content) != 0) {
                        ToastUtils.show(this, "打单量必须等于零或（预）打单量，望检查后重新提交！");
                    } else {
                        // UpdateOrderAty reads only the "content" extra from this Intent, and
                        // result code 12 tells it to update its quantity and total.
                        setResult(12, new Intent(UpdateNumActivity.this, UpdateOrderAty.class).putExtra("content", content));
                        finish();
                    }
                    return;
                } else if (type == 13) {

                    // Unlike type 12, zero is not accepted here, so only an exact string match
                    // with yddl_num passes.
                    if (!content.equals(yddl_num)) {
                        ToastUtils.show(this, "打单量与（预）打单量不等，望检查后重新提交！");
                    } else {
                        setResult(13, new Intent(UpdateNumActivity.this, UpdateOrderAty.class).putExtra("content", content));
                        finish();
                    }
                    return;
                }

                // The remaining types set a result and fall through to the shared finish below,
                // and each failed check returns first.
                if (type == 1) {
                    // Type 1 reports result code 10, the same code type 10 uses, so a caller
                    // handling both can tell them apart only by its request code.
                    setResult(10, new Intent(UpdateNumActivity.this, UpdatePrizeAty.class).putExtra("content", content));

                } else if (type == 2) {
                    setResult(2, new Intent(UpdateNumActivity.this, AddmoneyRecordAty.class).putExtra("content", content));
                } else if (type == 3) {
                    // Equal amounts pass: with lcmoney 100.0, "100" is accepted and "100.5" is
                    // rejected.
                    if (Float.valueOf(content) > lcmoney) {
                        ToastUtils.show(this, "实际收款金额过大");
                        return;
                    }
                    setResult(3, new Intent(UpdateNumActivity.this, AddmoneyRecordAty.class).putExtra("content", content));

                } else if (type == 4) {

                    // The amount must be a whole multiple of 10000: "20000" passes, "15000" fails,
                    // and "0" passes because 0 % 10000 is 0.
                    if (Integer.valueOf(content) % 10000 != 0) {
                        ToastUtils.show(this, "汇款金额是万元的倍数");
                        return;
                    }
                    setResult(4, new Intent(UpdateNumActivity.this, AddmoneyRecordAty.class).putExtra("content", content));

                } else if (type == 5) {
                    setResult(5, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 6) {
                    // The format rule is in CommonUtils; a failed check shows the toast and
                    // returns no result.
                    if (!CommonUtils.personIdValidation(content)) {
                        ToastUtils.show(this, "身份证号格式不正确");
                        return;
                    }
                    setResult(6, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 7) {
                    if (!CommonUtils.isMobileNO(content)) {
                        ToastUtils.show(this, "联系方式格式不正确");
                        return;
                    }
                    setResult(7, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 8) {
                    if (Integer.valueOf(content) % 10000 != 0) {
                        ToastUtils.show(this, "跟单金额是万元的倍数");
                        return;
                    }
                    setResult(8, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 9) {
                    setResult(9, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 10) {
                    if (!CommonUtils.checkBankCard(content)) {
                        ToastUtils.show(this, "开户行账号格式不正确");
                        return;
                    }
                    setResult(10, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                } else if (type == 11) {
                    setResult(11, new Intent(UpdateNumActivity.this, CustomApplyAty.class).putExtra("content", content));

                }
                // Also reached for a type that matched no branch; it then finishes without calling
                // setResult, so the caller receives a cancelled result.
                finish();
                break;
        }
    }
}
