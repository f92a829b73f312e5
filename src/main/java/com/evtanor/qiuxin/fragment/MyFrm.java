/*
 * Shows the logged-in user's profile from stored preferences and offers logout plus two web pages.
 * showUserInfo runs from both lazyLoad and onResume, so the text follows preference changes made
 * while the fragment was away. Its labels and the code field depend on the stored "type": types
 * 1–3, 4, and 11/12 each get their own label pair, and other types keep the layout's text. Logout
 * goes through a confirm dialog and then a server call. On success, that call clears saved info,
 * broadcasts action and opens OneLoginActivity.
 */
package com.evtanor.qiuxin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.WebViewActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFrm extends BaseFragment {

    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.num_txt)
    TextView numTxt;
    @BindView(R.id.type_txt)
    TextView typeTxt;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    /**
     * Action broadcast after a successful logout; the Intent is sent with no extras.
     */
    public static final String action="MyFrm";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.myfrm, container, false);
        ButterKnife.bind(this, rootview);
        isViewCreated = true;
        return rootview;
    }

    @Override
    protected void lazyLoad() {
        showUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        String name = MApplication.mSharedPref.getSharePrefString("user_name");
        String phone = MApplication.mSharedPref.getSharePrefString("MOBILE");
        String address = MApplication.mSharedPref.getSharePrefString("address");
        // type_level feeds numTxt for every type; only types 11 and 12 transform it.
        String code = MApplication.mSharedPref.getSharePrefString("type_level");
        String type = MApplication.mSharedPref.getSharePrefString("type");
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            txt.setText("用户级别");
            typeTxt.setText("代理地址");

        } else if ("4".equals(type)) {
            txt.setText("终端编号");
            typeTxt.setText("网点地址");

        } else if ("12".equals(type)||"11".equals(type)) {
            txt.setText("身份证号");
            typeTxt.setText("角色");
            // For types 11/12, a non-empty value is masked with StringUtils.hideId, and an empty
            // or missing one is replaced by placeholder text.
            if (!StringUtils.isEmpty(code)) {
                code = StringUtils.hideId(code);
            }else {
                code="暂无身份证号";
            }
        }
        // These setters run for all types, so an unrecognised type still shows the name, phone,
        // raw code and address.
        nameTxt.setText(name);
        phoneTxt.setText(phone);
        numTxt.setText(code);
        addressTxt.setText(address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //退出登录
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject obj1 = new JSONObject(json);
                    String status = obj1.getString("status");
                    String msg = obj1.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
                        // The broadcast goes out before OneLoginActivity starts, so listeners
                        // receive it after saved info is already cleared.
                        Intent intent=new Intent(action);
                        getActivity().sendBroadcast(intent);
                        startActivity(new Intent(getActivity(), OneLoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.exit_txt, R.id.txt1, R.id.txt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "取消", "确定", "否要退出登录?").setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int i) {
                        // Only callback value 1 starts logout. This dialog's texts are passed in a
                        // different order from MainFrm's dialog, which checks 0 instead.
                        if (i == 1) {
                            exitLogin();
                        }
                    }
                });
                break;
            case R.id.txt1://隐私政策
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", "隐私政策")
                        .putExtra("url", "https://www.site.example/secret.html"));
                break;
            case R.id.txt2://服务协议
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", "服务协议")
                        .putExtra("url", "https://www.site.example/user.html"));
                break;
        }
    }
}
