/*
 * Shows three statistics pages of record fragments in a pager under custom-styled tabs, and offers
 * a logout button. onCreateView binds the views and sets the inherited isViewCreated flag. The
 * pager and tabs are built only in lazyLoad, so the bound fields must exist before it runs.
 * Selecting a tab moves the pager and sends a broadcast with this class's action string. Clicking
 * exit_txt opens a confirmation dialog; its confirm choice sends the logout request and, on
 * success, clears saved data and opens the login screen.
 */
package com.evtanor.qiuxin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.adapter.MainPageAdpater;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoFrm extends BaseFragment {

    /**
     * Broadcast action sent on every tab selection; the intent carries no extras.
     */
    public static final String action = "jason.broadcast.actiontwo";
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragmentList;
    String[] tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tabfrm_layout, container, false);
        ButterKnife.bind(this, mView);
        isViewCreated = true;
        return mView;
    }

    @Override
    protected void lazyLoad() {
        initBottomNav();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initBottomNav() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new RecordsFrm());
        fragmentList.add(new RecordsFrm2());
        fragmentList.add(new RecordsFrm3());
        viewPager.setAdapter(new MainPageAdpater(getChildFragmentManager(), fragmentList));
        tabLayout2.setupWithViewPager(viewPager);
        // A limit equal to the page count, here 3, keeps every record page alive while switching
        // instead of recreating it.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout2.setVisibility(View.VISIBLE);
        tabLayout1.setVisibility(View.GONE);
        // Labels are indexed by tab position, so this array must have at least as many entries as
        // fragmentList or tabs[i] throws.
        tabs = new String[]{"天统计", "月统计", "季统计"};
        for (int i = 0; i < fragmentList.size(); i++) {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_item, null, false);
            View line = mView.findViewById(R.id.line);
            TextView tab = mView.findViewById(R.id.tab);
            tab.setText(tabs[i]);
            line.setVisibility(View.GONE);
            tab.setSelected(false);
            if (i == 0) {
                tab.setSelected(true);
            }
            // getTabAt(i) relies on setupWithViewPager having already created one tab per adapter
            // page, so this loop must follow that call.
            tabLayout2.getTabAt(i).setCustomView(mView);
        }
        // Zero height hides the built-in indicator, so selection is shown only through the
        // selected state of each custom tab's text.
        tabLayout2.setSelectedTabIndicatorHeight(0);
        tabLayout2.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View line = view.findViewById(R.id.line);
                TextView textView = view.findViewById(R.id.tab);
                textView.setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
                Intent mIntent = new Intent(action);
                getActivity().sendBroadcast(mIntent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View line = view.findViewById(R.id.line);
                TextView textView = view.findViewById(R.id.tab);
                // Unselect clears both the line and the text state, while select only sets the
                // text, so the line stays hidden in both cases.
                line.setVisibility(View.GONE);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        HttpParams httpParams = new HttpParams();
        // Posts empty parameters to the logout endpoint; the callback receives the raw response
        // body.
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when status or message is missing; that is
                    // only logged, so the user sees nothing.
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    // The status is compared as the string "200"; any other value leaves the
                    // session intact and toasts the server's message.
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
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

    @OnClick({R.id.exit_txt})
    public void onViewClicked(View view) {
        // Only exit_txt is bound to this method, so no other id reaches a case here.
        switch (view.getId()) {
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "退出登录", "取消", "你是否要退出登录?")
                        .setmOnclickListener(new CommonDialog.ClickSureListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 0) {//确认
                                    exitLogin();
                                }
                            }
                        });
                break;
        }
    }
}
