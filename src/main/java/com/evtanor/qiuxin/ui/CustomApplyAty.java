/*
 * Collects a customer application and either submits it with every field required or saves it as a
 * draft where only the name is required. Each form field is a TextView whose placeholder text
 * marks it as empty; edits happen in a separate editor screen whose result code tells
 * onActivityResult which field to fill. The stored user type sets level, and level picks one of
 * two endpoint families for every request. Photos go from camera or gallery through Tiny
 * compression to an upload, and imgType decides whether the returned URL lands in imgPath1 or
 * imgPath2.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.evtanor.qiuxin.MainActivity;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.dialog.SelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.CustomInfoModel;
import com.evtanor.qiuxin.model.PhoneListModel;
import com.evtanor.qiuxin.utils.ActivityCollector;
import com.evtanor.qiuxin.utils.CommonUtils;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.OkgoUtils;
import com.evtanor.qiuxin.utils.PermissionManager;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户申请页面
 */
public class CustomApplyAty extends BaseActivity {
    /**
     * Intent action broadcast after a successful submit; receivers register for this exact string.
     */
    public static final String action = "CustomApplyAty";

    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    /**
     * A TextView used as a selector: tapping it opens the follow-up period popup, and its text is
     * parsed back into 90, 180 or 360 on save or submit.
     */
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.txt7)
    TextView txt7;
    @BindView(R.id.txt8)
    TextView txt8;

    /**
     * img1 and img2 show the chosen ID photos; each is visible only while its placeholder layout
     * below is GONE, and the reverse.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;

    /**
     * Placeholder layouts shown while no ID photo is set. Tapping either the layout or its image
     * opens the same photo source dialog.
     */
    @BindView(R.id.img_lin1)
    LinearLayout imgLin1;
    @BindView(R.id.img_lin2)
    LinearLayout imgLin2;

    private ListView mTypeLv;  // 下拉列表
    private PopupWindow typeSelectPopup;  // 下拉弹窗

    /**
     * Set to 2 when the period selector is tapped.
     */
    int type = 0;
    String code = "";
    /**
     * Holds the server URL returned by the upload, or the path read from a draft, not a local file
     * path. An empty value means no front photo, which blocks submit.
     */
    String imgPath1;    // 身份证正面Path
    String imgPath2;    // 身份证反面Path

    /**
     * Rebuilt by selectPhone from the mobile numbers in its response.
     */
    ArrayList<String> slist;   // 搜索数据源
    /**
     * Options of the period popup. Each label contains exactly one of 90, 180 or 360, which the
     * save and submit code relies on to map the label to a day count.
     */
    ArrayList<String> mlist;   // 按季度跟单/按半年跟单/按全年跟单
    /**
     * Chosen once in onCreate from the stored user type. Every request URL depends on it, so it
     * must be set before any request is made.
     */
    int level;                 // 当前等级 1 - yjdl  2 - yyb
    /**
     * Rebuilt from imgPath1 and imgPath2 on every save or submit, never reused between calls.
     */
    List<String> imgUrls;      // 上传身份证照片
    SelectPopupWindow selectPopupWindow;
    private ArrayAdapter<String> testDataAdapter;
    /**
     * Draft id from the launching Intent; when present, the form is pre-filled from that draft.
     */
    String id;    // 有则草稿 无则提交申请
    EditText edtArray[];
    LinearLayout linArray[];
    /**
     * Shared between the click that opens the photo dialog and the asynchronous upload callback:
     * it must be set before the camera or gallery opens, and it is read again only when the upload
     * answers.
     */
    int imgType = 0;        // 图片标识是正面or反面    0 - p1  1 - p2


    /**
     * Sets up the page: binds views, chooses level, optionally loads a draft, and fills the fixed
     * period options.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customapply_layout);
        //使用注解  对activity绑定
        ButterKnife.bind(this);
        //把当前activity添加到ActivityCollector进行统一管理
        ActivityCollector.addActivity(this);
        titleTxt.setText("客户申请");
        // A stored type of "4" selects level 2; any other value, including a missing one, selects
        // level 1.
        if ("4".equals(MApplication.mSharedPref.getSharePrefString("type"))) {
            level = 2;
        } else {
            level = 1;
        }

        // Level is already set at this point, so getCustomById calls the matching draft-info
        // endpoint.
        id = getIntent().getStringExtra("id");
        if (!StringUtils.isEmpty(id)) {
            // 请求单个客户的具体信息
            getCustomById();
        }


        // The right-hand header icon is reused as the drafts entry. Its plain or red state is set
        // by updateDraftsIcon.
        addImg.setVisibility(View.VISIBLE);
        addImg.setImageResource(R.mipmap.icon_drafts);
        leftImg.setImageResource(R.mipmap.icon_searchwhite);
        //空的ListView数据源
        slist = new ArrayList<>();
        //按季度跟单/按半年跟单/全年跟单的数据源
        mlist = new ArrayList<>();
        // The labels must keep their 90, 180 and 360 figures, because save, submit and
        // BindCustomInfo match on those substrings.
        mlist.add("按季度跟单(90自然日)");
        mlist.add("按半年跟单(180自然日)");
        mlist.add("按全年跟单(360自然日)");

        imgUrls = new ArrayList<>();

        // Sets the drafts icon state once at creation.
        updateDraftsIcon();

        // 跟单方式选择
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup with the current spinner text passed in, presumably to mark the
                // current choice, and writes the picked label back into the spinner.
                type = 2;
                initSelectPopup();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        updateDraftsIcon();
    }




    //用于控制草稿箱图片状态
    private void updateDraftsIcon() {
        // Asks only for page 1. The response's last_page count is enough to tell whether any draft
        // exists.
        HttpParams params=new HttpParams();
        params.put("page","1");
        // Level 1 and level 2 users have separate draft lists; the other requests below choose
        // their endpoints the same way.
        String url = level == 1 ? "https://api.example:82/mobile/dlsCustomersApplyDraftList" : "https://api.example:82/mobile/spotCustomersApplyDraftList";
        HttpUtils.ResultDatas(this, url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    // Non-200 responses leave the icon as it is, with no message shown.
                    if("200".equals(status)){
                        JSONObject data = obj.getJSONObject("data");
                        String last_page = data.getString("last_page");
                        // last_page 0 means no drafts and shows the plain icon; any positive
                        // count, for example 3, shows the red icon. The value is parsed as an
                        // integer.
                        if(Integer.valueOf(last_page) == 0){
                            addImg.setImageResource(R.mipmap.icon_drafts);
                        }else if(Integer.valueOf(last_page) > 0){
                            addImg.setImageResource(R.mipmap.icon_draftsred);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 用于搜索客户手机号码
    private void selectPhone(String mobile) {
        // Searches customers by mobile number and turns the matches into slist.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);

        // Unlike the other requests, this call passes no Activity to HttpUtils.ResultDatas.
        String url = level == 1 ? "https://api.example:82/mobile/dlsCustomerApplyLook" : "https://api.example:82/mobile/spotCustomersApplyLook";
        HttpUtils.ResultDatas(url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    // A 200 status with an empty data array shows a "no data found" toast instead
                    // of a list.
                    if ("200".equals(status)) {
                        JSONArray data = obj.getJSONArray("data");
                        if (data.length() > 0) {
                            Gson gson = new Gson();
                            // The response is parsed twice: once with org.json to check status and
                            // length, then with Gson into PhoneListModel to read the mobile
                            // numbers.
                            PhoneListModel model = gson.fromJson(datas, PhoneListModel.class);

                            // Replaced, not appended, so each search shows only its own results.
                            slist = new ArrayList<>();
                            List<PhoneListModel.DataBean> dataBeans = model.getData();
                            for (int i = 0; i< dataBeans.size(); i++) {
                                PhoneListModel.DataBean dataBean = dataBeans.get(i);
                                slist.add(dataBean.getMobile());
                            }

                            // Opened only after slist has been rebuilt, so the popup comes after
                            // the data.
                            initSelectPopup();
                        } else {
                            ToastUtils.show(CustomApplyAty.this, "未查找到相应的数据");
                        }
                    } else {
                        ToastUtils.show(CustomApplyAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 根据id 请求单个客户的具体信息
    private void getCustomById() {
        // Loads one draft by id and fills the form from it.
        HttpParams params = new HttpParams();
        params.put("id", id);

        // Draft details come from the endpoint that matches level.
        String url = level == 1 ? "https://api.example:82/mobile/dlsCustomersApplyDraftInfo" : "https://api.example:82/mobile/spotCustomersApplyDraftInfo";
        HttpUtils.ResultDatas(this, url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    if ("200".equals(status)) {
                        JSONObject data = obj.getJSONObject("data");

                        // An empty data object leaves the form untouched; only a non-empty one is
                        // bound.
                        if (data.length() > 0) {
                            Gson gson = new Gson();
                            CustomInfoModel model = gson.fromJson(datas, CustomInfoModel.class);
                            CustomInfoModel.DataBean dataBean = model.getData();
                            BindCustomInfo(dataBean);
                        }
                    } else {
                        ToastUtils.show(CustomApplyAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 搜索完按手机号查询数据 有则绑定 无则清空
    private void getCustomerApplyInfo(String mobile) {
        // Runs after the search page returns a mobile number, and fills or clears the form with
        // that customer's latest application.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);

        // Uses the apply-info endpoint for the current level.
        String url = level == 1 ? "https://api.example:82/mobile/getDlsCustomerApplyInfo" : "https://api.example:82/mobile/getSpotCustomerApplyInfo";
        HttpUtils.ResultDatas(this, url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    if ("200".equals(status)) {
                        String data = obj.getString("data");

                        // When data is JSON null, getString returns the text "null", so this check
                        // catches a customer with no prior application and resets the form.
                        if ("null".equals(data)) {
                            ClearDatas();
                            return;
                        }

                        // The same data is read again as an object; an empty object also clears
                        // the form, while any other object is bound through Gson.
                        JSONObject data1 = obj.getJSONObject("data");
                        if (data1.length() > 0) {
                            Gson gson = new Gson();
                            CustomInfoModel model = gson.fromJson(datas, CustomInfoModel.class);
                            CustomInfoModel.DataBean dataBean = model.getData();
                            BindCustomInfo(dataBean);
                        } else {
                            ClearDatas();
                        }
                    } else {
                        ToastUtils.show(CustomApplyAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 保存草稿信息
    private void addExampleInfo() {
        // Builds the draft body as JSON. Only the name is required; every other field is checked
        // and added only when the user has filled it in.
        JSONObject params = new JSONObject();

        try {
            String user_name = txt1.getText().toString().trim();
            // An unset field still shows its placeholder, which contains 请输入, so a missing name is
            // detected by that text rather than by emptiness.
            if (user_name.contains("请输入")) {
                ToastUtils.show(this, "请输入姓名");
                return;
            }
            params.put("user_name", user_name);

            String card_id = txt2.getText().toString().trim();
            // An ID number is validated only when entered; a draft with the placeholder simply
            // omits card_id.
            if (!card_id.contains("请输入")) {
                if (!CommonUtils.personIdValidation(card_id)) {
                    ToastUtils.show(this, "身份证号格式不正确");
                    return;
                }
                params.put("card_id", card_id);
            }

            String mobile = txt3.getText().toString().trim();
            if (!mobile.contains("请输入")) {
                if (!CommonUtils.isMobileNO(mobile)) {
                    ToastUtils.show(this, "联系电话格式不正确");
                    return;
                }
                params.put("mobile", mobile);
            }

            String plan_money = txt4.getText().toString().trim();
            if (!plan_money.contains("请输入")) {
                // The amount must be a whole multiple of 10000: 50000 passes, while 15000 leaves
                // 5000 and stops the save with a toast.
                if (Integer.valueOf(plan_money) % 10000 != 0) {
                    ToastUtils.show(this, "跟单金额是万元的倍数");
                    return;
                }
                params.put("plan_money", plan_money);
            }

            String order_time = spinner.getText().toString().trim();
            // The spinner placeholder contains 请选择 rather than 请输入, so it has its own check.
            if (!order_time.contains("请选择")) {
                // Maps the label to its day count. For example, 按半年跟单(180自然日) contains 180 but not
                // 90, so it becomes "180".
                if (order_time.contains("90")) {
                    order_time = "90";
                } else if (order_time.contains("180")) {
                    order_time = "180";
                } else if (order_time.contains("360")) {
                    order_time = "360";
                }
                params.put("order_time", order_time);
            }

            String address = txt6.getText().toString().trim();
            if (!address.contains("请输入")) {
                params.put("address", address);
            }

            String bank_account = txt7.getText().toString().trim();
            if (!bank_account.contains("请输入")) {
                if (!CommonUtils.checkBankCard(bank_account)) {
                    ToastUtils.show(this, "开户行账号格式不正确");
                    return;
                }
                params.put("bank_account", bank_account);
            }

            String bank_name = txt8.getText().toString().trim();
            if (!bank_name.contains("请输入")) {
                params.put("bank_name", bank_name);
            }

            // Each saved path becomes one element of the id_card_img JSON array; with no photos
            // the key is left out.
            imgUrls = new ArrayList<>();
            if (!StringUtils.isEmpty(imgPath1)) {
                imgUrls.add(imgPath1);
            }
            if (!StringUtils.isEmpty(imgPath2)) {
                imgUrls.add(imgPath2);
            }
            if (imgUrls.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String str : imgUrls) {
                    jsonArray.put(str);
                }
                params.put("id_card_img", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 草稿箱使用此接口
        String url = level == 1 ? "https://api.example:82/mobile/dlsCustomersApplyDraft" : "https://api.example:82/mobile/spotCustomersApplyDraft";
        // Drafts go as a JSON body through OkgoUtils, while submit sends form params through
        // HttpUtils.
        OkgoUtils.ResultDatas(CustomApplyAty.this, url, params, new OkgoUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    // On success the drafts page opens and the form is reset, so the same data is
                    // not saved twice from this screen.
                    if ("200".equals(status)) {
                        ToastUtils.show(CustomApplyAty.this, msg);

                        Intent i = new Intent(CustomApplyAty.this, ExampleActivity.class);
                        startActivity(i);

                        ClearDatas();

                    } else {
                        ToastUtils.show(CustomApplyAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkgoUtils.CallbackFailed() {
            // A failed request only ends here, with no message and the form left unchanged.
            @Override
            public void onFailed() {

            }
        });
    }

    // 重置数据
    private void ClearDatas() {
        //重置基本信息
        txt1.setText("请输入客户姓名");
        // The placeholder texts must keep 请输入 or 请选择, because every validation treats text
        // containing them as empty.
        txt2.setText("请输入客户身份证号");
        txt3.setText("请输入客户联系电话");
        txt4.setText("请输入跟单金额(万元的倍数)");
        txt6.setText("请输入客户现住地址");
        txt7.setText("请输入开户行账号");
        txt8.setText("请输入开户行地址");
        spinner.setText("请选择跟单方式");
        //重置身份证照片
        imgLin1.setVisibility(View.VISIBLE);
        // Both photo slots go back to placeholder mode.
        img1.setVisibility(View.GONE);
        imgLin2.setVisibility(View.VISIBLE);
        img2.setVisibility(View.GONE);
        // Clearing both paths makes submit ask for the photos again, and leaves them out of the
        // next draft.
        imgPath1 = "";
        imgPath2 = "";
    }

    // 提交客户申请
    private void clickSubmit() {
        // Submit requires every field and both photos and stops at the first missing or invalid
        // one with a toast.
        HttpParams params = new HttpParams();

        String user_name = txt1.getText().toString().trim();
        if (user_name.contains("请输入")) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }
        params.put("user_name", user_name);

        String card_id = txt2.getText().toString().trim();
        // Unlike the draft save, a placeholder here is an error, not an omitted field.
        if (card_id.contains("请输入")) {
            ToastUtils.show(this, "请输入身份证号");
            return;
        }
        if (!CommonUtils.personIdValidation(card_id)) {
            ToastUtils.show(this, "身份证号格式不正确");
            return;
        }
        params.put("card_id", card_id);

        String mobile = txt3.getText().toString().trim();
        if (mobile.contains("请输入")) {
            ToastUtils.show(this, "请输入联系电话");
            return;
        }
        if (!CommonUtils.isMobileNO(mobile)) {
            ToastUtils.show(this, "联系电话格式不正确");
            return;
        }
        params.put("mobile", mobile);

        String plan_money = txt4.getText().toString().trim();
        if (plan_money.contains("请输入")) {
            ToastUtils.show(this, "请输入跟单金额");
            return;
        }
        // Same rule as the draft save: a whole multiple of 10000.
        if (Integer.valueOf(plan_money) % 10000 != 0) {
            ToastUtils.show(this, "跟单金额是万元的倍数");
            return;
        }
        params.put("plan_money", plan_money);

        String order_time = spinner.getText().toString().trim();
        if (order_time.contains("请选择")) {
            ToastUtils.show(this, "请选择跟单方式");
            return;
        }
        // Maps the chosen label to "90", "180" or "360", as in the draft save.
        if (order_time.contains("90")) {
            order_time = "90";
        } else if (order_time.contains("180")) {
            order_time = "180";
        } else if (order_time.contains("360")) {
            order_time = "360";
        }
        params.put("order_time", order_time);

        String address = txt6.getText().toString().trim();
        if (address.contains("请输入")) {
            ToastUtils.show(this, "请输入现居地址");
            return;
        }
        params.put("address", address);

        String bank_account = txt7.getText().toString().trim();
        if (bank_account.contains("请输入")) {
            ToastUtils.show(this, "请输入开户行账号");
            return;
        }
        if (!CommonUtils.checkBankCard(bank_account)) {
            ToastUtils.show(this, "开户行账号格式不正确");
            return;
        }
        params.put("bank_account", bank_account);

        String bank_name = txt8.getText().toString().trim();
        if (bank_name.contains("请输入")) {
            ToastUtils.show(this, "请输入开户行地址");
            return;
        }
        params.put("bank_name", bank_name);

        // Both photo paths must hold uploaded URLs before the request is sent.
        if (StringUtils.isEmpty(imgPath1)) {
            ToastUtils.show(this, "请输入身份证正面");
            txt1.setVisibility(View.VISIBLE);
            return;
        }
        if (StringUtils.isEmpty(imgPath2)) {
            ToastUtils.show(this, "请输入身份证反面");
            txt2.setVisibility(View.VISIBLE);
            return;
        }
        // The front photo comes first and the back photo second.
        imgUrls = new ArrayList<>();
        imgUrls.add(imgPath1);
        imgUrls.add(imgPath2);

        String url = level == 1 ? "https://api.example:82/mobile/addDlsCustomer" : "https://api.example:82/mobile/addSpotCustomer";
        // The two URLs are sent as repeated id_card_img[] params, next to the text params.
        HttpUtils.ResultDatasBySZs(this, url, params, "id_card_img[]", imgUrls, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");

                    if ("200".equals(status)) {
                        //关闭键盘
                        hintKbTwo();
                        // 提示后返回首页并发送广播
                        ToastUtils.show(CustomApplyAty.this, msg);
                        // On success the keyboard is hidden, the message is shown,
                        // ActivityCollector.removeAll is called with MainActivity, and the action
                        // broadcast is sent.
                        ActivityCollector.removeAll(MainActivity.class);
                        // The broadcast carries no extras; only its action is meaningful.
                        Intent intent = new Intent(action);
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.show(CustomApplyAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new HttpUtils.CallbackFailed() {
            @Override
            public void onFailed() {

            }
        });
    }

    // 将数据绑定到页面中
    private void BindCustomInfo(CustomInfoModel.DataBean dataBean) {
        // The name is always written, while other fields change only when the server returns a
        // non-empty value, so those fields keep whatever they showed before.
        txt1.setText(dataBean.getUser_name());

        if (!StringUtils.isEmpty(dataBean.getCard_id())) {
            txt2.setText(dataBean.getCard_id());
        }

        if (!StringUtils.isEmpty(dataBean.getMobile())) {
            txt3.setText(dataBean.getMobile());
        }

        if (!StringUtils.isEmpty(dataBean.getPlan_money())) {
            txt4.setText(dataBean.getPlan_money());
        }
        // An amount of "0" puts the amount placeholder back so that the field counts as empty.
        if ("0".equals(dataBean.getPlan_money())) {
            txt4.setText("请输入跟单金额(万元的倍数)");
        }

        // The stored day count is turned back into the full label, so later saves parse it again
        // through the same substring match.
        if (!StringUtils.isEmpty(dataBean.getOrder_time())) {
            if (dataBean.getOrder_time().contains("90")) {
                spinner.setText("按季度跟单(90自然日)");
            } else if (dataBean.getOrder_time().contains("180")) {
                spinner.setText("按半年跟单(180自然日)");
            } else if (dataBean.getOrder_time().contains("360")) {
                spinner.setText("按全年跟单(360自然日)");
            }
        }

        if (!StringUtils.isEmpty(dataBean.getAddress())) {
            txt6.setText(dataBean.getAddress());
        }

        if (!StringUtils.isEmpty(dataBean.getBank_account())) {
            txt7.setText(dataBean.getBank_account());
        }

        if (!StringUtils.isEmpty(dataBean.getBank_name())) {
            txt8.setText(dataBean.getBank_name());
        }

        // id_card_img holds the stored paths and id_card_img_url the displayable URLs; both are
        // split the same way.
        String id_card_img = dataBean.getId_card_img();
        if (!StringUtils.isEmpty(id_card_img)) {
            // With a comma, the text before the first comma is the front and the text after the
            // last comma is the back. For "a,b" this gives "a" and "b".
            if (id_card_img.contains(",")) {
                //存在","的情况  切割字符串
                String id_card_img_url = dataBean.getId_card_img_url();
                String imgUrl1 = id_card_img_url.substring(0, id_card_img_url.indexOf(","));
                String imgUrl2 = id_card_img_url.substring(id_card_img_url.lastIndexOf(",") + 1);
                ImageUtils.setImg(this, img1, imgUrl1);
                ImageUtils.setImg(this, img2, imgUrl2);

                // The stored paths, not the display URLs, go into imgPath1 and imgPath2, since
                // those are what save and submit send.
                imgPath1 = id_card_img.substring(0, id_card_img.indexOf(","));
                imgPath2 = id_card_img.substring(id_card_img.lastIndexOf(",") + 1);

                img1.setVisibility(View.VISIBLE);
                imgLin1.setVisibility(View.GONE);

                img2.setVisibility(View.VISIBLE);
                imgLin2.setVisibility(View.GONE);
            } else {
                // With a single entry, only the front slot is filled; imgPath2 and the back slot
                // keep their current state.
                ImageUtils.setImg(this, img1, dataBean.getId_card_img_url());

                img1.setVisibility(View.VISIBLE);
                imgLin1.setVisibility(View.GONE);
                imgPath1 = id_card_img;
            }
        }
    }

    /**
     * 关闭键盘事件
     */
    private void hintKbTwo() {
        // Hides the soft keyboard only when a view has focus and a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null once the focused view is gone, so it is checked before its
        // token is read.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 跟单方式选择
     */
    private void initSelectPopup() {
        mTypeLv = new ListView(this);
        // A new popup is built on each tap from mlist and the current spinner text.
        selectPopupWindow = new SelectPopupWindow(spinner.getText().toString(), mlist, this);
        selectPopupWindow.show(spinner);
        selectPopupWindow.setMySelectPopupWindow(new SelectPopupWindow.MySelectPopupWindow() {
            @Override
            public void itemOnclick(int index, String name) {
                // The selected index is mapped back through mlist, so the spinner always ends up
                // with one of the three labels.
                spinner.setText(mlist.get(index));
            }
        });
    }

    //list转string
    public String listToString(List<String> list) {
        // Joins with commas: null gives null, an empty list gives "", and ["a","b"] gives "a,b".
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Opens the transparent selection dialog and returns it whether or not it was shown.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // Skipped while the activity is finishing, since Android cannot show a window for an
        // activity that is going away.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /* 上传图片 */
    private void uploadImage(final File file, final Bitmap bitmap) {

        // Posts one compressed image as multipart under the key image. The server answers with the
        // stored URL in data.
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        // The request is tagged with this activity so OkGo can look it up by tag.
        PostRequest request = OkGo.post("https://api.example:82/mobile/upload")
                .tag(this)
                .isMultipart(true)//强制使用multipart/form-data表单上传
                .addFileParams("image", fileList);//这里支持一个key传多文件
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The compressed temporary file is deleted as soon as a response arrives, whatever
                // the status.
                file.delete();
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if ("200".equals(status)) {
                            String imgUrl = jsonObject.getString("data");
                            // imgType is read at response time: 0 fills the front slot and 1 fills
                            // the back slot with the bitmap and the returned URL.
                            switch (imgType) {
                                case 0:
                                    img1.setImageBitmap(bitmap);
                                    imgPath1 = imgUrl;
                                    break;
                                case 1:
                                    img2.setImageBitmap(bitmap);
                                    imgPath2 = imgUrl;
                                    break;
                            }

                            // Any imgType other than 0 shows the back image. The switch above only
                            // stores a URL for 0 or 1.
                            if (imgType == 0) {
                                imgLin1.setVisibility(View.GONE);
                                img1.setVisibility(View.VISIBLE);
                            } else {
                                imgLin2.setVisibility(View.GONE);
                                img2.setVisibility(View.VISIBLE);
                            }

                            ToastUtils.show(CustomApplyAty.this, "上传成功");
                        } else {
                            ToastUtils.show(CustomApplyAty.this, "上传失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }
        });

    }

    /* 请求码 */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Together with the gallery code, tells camera and gallery results apart in onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * The file the camera writes to through EXTRA_OUTPUT.
     */
    private File pictureFile;    // png
    /**
     * Permission request codes handled in onRequestPermissionsResult, separate from the activity
     * request codes.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;
    /**
     * Opens the camera at once when the permission check returns false. Otherwise the
     * REQUEST_CAMERA branch of onRequestPermissionsResult opens it after the user answers.
     */
    public void buttonCameraClick() {
        if (!PermissionManager.checkCameraPermission(this, this, REQUEST_CAMERA)) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Same pattern for the gallery, with REQUEST_CHOOSE_PHOTO.
     */
    public void buttonPictrueClick() {
        if (!PermissionManager.checkPhotoPermission(this, this, REQUEST_CHOOSE_PHOTO)) {
            openGallery();
        }
    }
    /**
     * Launches the system camera with a target file, so the photo is written to that file instead
     * of being returned in the result Intent.
     */
    private void openCamera() throws IOException {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据文件地址创建文件
        pictureFile = FileManager.createFileIfNeed("filepath.png");
        // 把文件地址转换成Uri格式
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On Android 6.0 and lower a plain file Uri is accepted. From Android 7.0 on, passing
            // a file Uri to another app throws FileUriExposedException, so a FileProvider Uri is
            // used instead.
            uri = Uri.fromFile(pictureFile);
        } else {
            //兼容android7.0 使用共享文件的形式
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", pictureFile);
        }
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result comes back to onActivityResult with CODE_CAMERA_REQUEST.
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * 申请授权回调 相机授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-runs the camera or gallery launch once the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // 相机授权回调
                boolean result = true;
                // Every requested permission must be granted. The first denial shows a toast and
                // stops the loop, and the camera stays closed.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = false;
                        Toast.makeText(this, "已拒绝相机权限", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (result) {
                    try {
                        openCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CHOOSE_PHOTO:
                // 相册权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "未开启相册权限", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
    /**
     * Picks one image from the shared media store; its Uri returns in the result Intent's data.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_GALLERY_REQUEST);
    }
    /**
     * Last Uri handed to the camera.
     */
    Uri uri;



    //用于接收页面传的值
    int editorType=5;
    /**
     * Sorts results by kind: result codes 5 to 12 carry field text, RESULT_CANCELED resets a photo
     * slot, and everything else is treated as a photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 5 to 11 fill the matching field (5 is the name and 11 the bank name); 12
        // comes from the mobile search and triggers a lookup instead. These values differ from
        // RESULT_OK (-1) and RESULT_CANCELED (0).
        if (resultCode >= 5 && resultCode <= 12) {
            // The editor or search page must return an Intent with a content extra for these
            // codes.
            String content = data.getExtras().getString("content");
            if (resultCode == 5) {
                txt1.setText(content);
            } else if (resultCode == 6) {
                txt2.setText(content);
            } else if (resultCode == 7) {
                txt3.setText(content);
            } else if (resultCode == 8) {
                txt4.setText(content);
            } else if (resultCode == 9) {
                txt6.setText(content);
            } else if (resultCode == 10) {
                txt7.setText(content);
            } else if (resultCode == 11) {
                txt8.setText(content);
            } else if (resultCode == 12) {
                // 根据搜索框的手机号码搜索该客户最新一次的申请内容
                getCustomerApplyInfo(content);
            }
            return;
        }
        // A cancelled camera or gallery pick restores the placeholder only while neither photo has
        // been uploaded. Once either exists, cancelling leaves both slots as they are.
        if (resultCode == RESULT_CANCELED) {
            // 两张身份证照片都未上传时
            if ((requestCode == CODE_CAMERA_REQUEST || requestCode == CODE_GALLERY_REQUEST) && StringUtils.isEmpty(imgPath1) && StringUtils.isEmpty(imgPath2)) {
                // Only the slot named by imgType is reset.
                if (imgType == 0) {
                    imgLin1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.GONE);
                } else {
                    imgLin2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                }
                Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            }
            return;
        }

        // The camera result Intent holds no image, because the photo was written to the file given
        // in openCamera.
        if (requestCode == CODE_CAMERA_REQUEST) {
            //表示sd可以读写
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Without mounted external storage, nothing is compressed or uploaded.
                return;
            }

            // Compresses at quality 20 before upload; Tiny returns both the bitmap for display and
            // the output file to send.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 20;
            // The source comes from FileManager.readpic().
            Tiny.getInstance().source(FileManager.readpic()).asFile()
                    .withOptions(options)
                    .compress(new FileWithBitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                            // A failed compression ends silently, and the slot keeps its previous
                            // state.
                            if (!isSuccess) {
                                return;
                            }
                            sendCropImage(bitmap, outfile);
                        }
                    });
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // For the gallery, the chosen image's Uri is compressed the same way as a camera
            // photo.
            try {
                //得到所选择图片的路径
                Uri imageUri = data.getData();

                //压缩图片
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = 20;
                // An exception while compressing is caught below and only printed, and nothing is
                // uploaded.
                Tiny.getInstance().source(imageUri).asFile()
                        .withOptions(options)
                        .compress(new FileWithBitmapCallback() {
                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                if (!isSuccess) {
                                    return;
                                }
                                sendCropImage(bitmap, outfile);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Wraps Tiny's output path in a File and hands it with the bitmap to uploadImage.
     */
    private void sendCropImage(Bitmap bitmap, String outfile) {
        File file = new File(outfile);
        uploadImage(file, bitmap);
    }



    /**
     * One handler for all the taps on this page. The field rows open the editor with the current
     * value, and the photo views open the camera or gallery dialog.
     */
    @OnClick({R.id.return_lin, R.id.right_lin, R.id.btn1, R.id.btn2, R.id.btn3, R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.spinner, R.id.lin6, R.id.lin7, R.id.lin8, R.id.img_lin1, R.id.img_lin2, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                // Opens the mobile search page with request code 12. Its result code 12 is routed
                // to getCustomerApplyInfo in onActivityResult.
                Intent left_it = new Intent(this, SearchMoibleAty.class);
                startActivityForResult(left_it, 12);
                break;
            case R.id.right_lin:
                // Opens the drafts list.
                Intent it = new Intent(this, ExampleActivity.class);
                startActivity(it);
                break;
            case R.id.btn1:
                clickSubmit();
                break;
            case R.id.btn2:
                // Saving asks for confirmation first; only position 1 (确定, the confirm button)
                // calls addExampleInfo.
                new CommonDialog(this, "取消",
                        "确定", "是否将信息保存到草稿箱?")
                        .setmOnclickListener(new CommonDialog.ClickSureListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 1) {
                                    // 保存到我的申请-草稿箱
                                    addExampleInfo();
                                }
                            }
                        });
                break;
            case R.id.btn3:
                // Calls ActivityCollector.removeAll with MainActivity, the same as the success
                // path of submit and the back key.
                ActivityCollector.removeAll(MainActivity.class);
                break;
            case R.id.lin1:
                //给弹框传一个值
                editorType=5;
                // A field still showing its placeholder is sent to the editor as an empty string,
                // so the editor starts blank.
                String string1 = txt1.getText().toString().trim();
                String num1;
                if (string1.contains("请输入")) {
                    num1 = "";
                } else {
                    num1 = string1;
                }
                // editorType is both the type extra and the request code, so the row tapped
                // decides which field the result fills.
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num1).putExtra("type", editorType),editorType);
                break;
            case R.id.lin2:
                // The same pattern as the name row, with code 6 for the ID number; codes 7 to 11
                // below cover the remaining fields in order.
                editorType=6;
                String string2 = txt2.getText().toString().trim();
                String num2;
                if (string2.contains("请输入")) {
                    num2 = "";
                } else {
                    num2 = string2;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num2).putExtra("type", editorType),editorType);
                break;
            case R.id.lin3:
                editorType=7;
                String string3 = txt3.getText().toString().trim();
                String num3;
                if (string3.contains("请输入")) {
                    num3 = "";
                } else {
                    num3 = string3;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num3).putExtra("type", editorType),editorType);
                break;
            case R.id.lin4:
                editorType=8;
                String string4 = txt4.getText().toString().trim();
                String num4;
                if (string4.contains("请输入")) {
                    num4 = "";
                } else {
                    num4 = string4;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num4).putExtra("type", editorType),editorType);
                break;
            case R.id.lin6:
                editorType=9;
                String string6 = txt6.getText().toString().trim();
                String num6;
                if (string6.contains("请输入")) {
                    num6 = "";
                } else {
                    num6 = string6;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num6).putExtra("type", editorType),editorType);
                break;
            case R.id.lin7:
                editorType=10;
                String string7 = txt7.getText().toString().trim();
                String num7;
                if (string7.contains("请输入")) {
                    num7 = "";
                } else {
                    num7 = string7;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num7).putExtra("type", editorType),editorType);
                break;
            case R.id.lin8:
                editorType=11;
                String string8 = txt8.getText().toString().trim();
                String num8;
                if (string8.contains("请输入")) {
                    num8 = "";
                } else {
                    num8 = string8;
                }
                startActivityForResult(new Intent(this, UpdateNumActivity.class)
                        .putExtra("num", num8).putExtra("type", editorType),editorType);
                break;
            case R.id.img_lin1:
            case R.id.img1:
                //打开上传身份证正面
                imgType = 0;
                // Index 0 is 拍照 (take photo) and index 1 is 相册 (album), matching the switch in the
                // listener.
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Positions outside 0 and 1 do nothing.
                        switch (position) {
                            case 0:
                                buttonCameraClick();
                                break;
                            case 1:
                                buttonPictrueClick();
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            case R.id.img_lin2:
            case R.id.img2:
                //打开上传身份证反面
                imgType = 1;
                // The same dialog as for the front photo, but with imgType 1, so the upload fills
                // the back slot.
                List<String> names2 = new ArrayList<>();
                names2.add("拍照");
                names2.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        switch (position) {
                            case 0:
                                buttonCameraClick();
                                break;
                            case 1:
                                buttonPictrueClick();
                                break;
                            default:
                                break;
                        }
                    }
                }, names2);
                break;
        }

    }

    /**
     * Overrides the back key so that leaving this page goes through ActivityCollector.removeAll
     * with MainActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Every other key takes the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.removeAll(MainActivity.class);
            // Returning true consumes the event, so the default back handling that would finish
            // only this activity does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
