/*
 * Sends the typed number to a lookup endpoint, fills a plain list with the mobile numbers in the
 * reply and returns the tapped one to the caller. The list shown is the slist field itself, so
 * each reply is written into it and the adapter is told to redraw. A new search replaces the
 * earlier results only when the server answers with status 200.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.PhoneListModel;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds earlier applications by mobile number. A tapped number goes back with result code 12 and
 * the extra "content"; return closes with no result.
 */
public class SearchMoibleAty extends BaseActivity {

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backing list shared with the adapter, so row positions and indexes here are the same, which
     * the item click relies on.
     */
    List<String> slist = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmobile_layout);
        ButterKnife.bind(this);
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, slist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(12, new Intent().putExtra("content", slist.get(position)));
                finish();
            }
        });
    }

    // Same search as CustomApplyAty.selectPhone: spot endpoint for type 4, agent endpoint otherwise.
    private void selectPhone(String mobile) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        String url = "4".equals(MApplication.mSharedPref.getSharePrefString("type")) ? "https://api.example:82/mobile/spotCustomersApplyLook" : "https://api.example:82/mobile/dlsCustomerApplyLook";
        HttpUtils.ResultDatas(this, url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    // A reply missing status or message throws JSONException, which is only
                    // printed, leaving the list and toasts unchanged.
                    String status = obj.getString("status");
                    String msg = obj.getString("message");
                    if ("200".equals(status)) {
                        // Cleared before filling, so an empty data array still wipes the old
                        // results, and the toast explains the blank list.
                        slist.clear();
                        JSONArray data = obj.getJSONArray("data");
                        if (data.length() > 0) {
                            // The raw array only decides emptiness; the mobiles come from a second
                            // Gson parse of the same reply into PhoneListModel.
                            for (PhoneListModel.DataBean dataBean : new Gson().fromJson(datas, PhoneListModel.class).getData()) {
                                slist.add(dataBean.getMobile());
                            }
                        } else {
                            ToastUtils.show(SearchMoibleAty.this, "未查找到相应的数据");
                        }
                        // Runs whether rows were added or not, so a successful empty reply also
                        // refreshes the visible list.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(SearchMoibleAty.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.return_lin, R.id.search_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.search_txt:
                // Trimmed first, so input of only spaces reaches the emptiness check as an empty
                // string and no request is made.
                String mobile = edt.getText().toString().trim();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.show(this, "请输入手机号码");
                    return;
                }
                selectPhone(mobile);
                break;
        }
    }
}
