/*
 * Hosts three statistics pages, ddFrm1 to ddFrm3, in a pager with custom tabs, and picks the
 * header from the saved "type" and "level" preferences. The static actFrm names the action of the
 * page in front. Tab changes and the popup's two choices broadcast that action with a "type"
 * extra, and clicking rel opens QDSelectActivity with it. For users of type "4", getNumber fetches
 * a count into the msgTxt badge on resume and whenever a "ddFrm" broadcast arrives. initBottomNav
 * runs inside onCreateView and registers the receiver that onDestroyView unregisters, so the two
 * must stay paired.
 */
package com.evtanor.qiuxin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.evtanor.qiuxin.ui.QDSelectActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ddFrm extends Fragment {

    /**
     * Static, so its value is shared by all instances and survives view recreation; initBottomNav
     * resets it to "ddFrm1" to match the first tab.
     */
    public static String actFrm = "ddFrm1";
    /**
     * Broadcasts with this action make the fragment refresh the badge count.
     */
    public static final String action = "ddFrm";
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.msg_txt)
    TextView msgTxt;
    List<Fragment> fragmentList;
    String[] tabs;
    String userType;
    private PopupWindow mPopupWindow;
    /**
     * Value sent as the "type" extra: 0 or 1, as set by the popup or by the saved level.
     */
    int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tabfrm_layout, container, false);
        ButterKnife.bind(this, mView);
        initBottomNav();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getNumber();
    }

    /**
     * Builds a new popup on every call, anchored below addImg and shifted 20 pixels left and 30
     * up. Each entry sets type, broadcasts it to the current page's action and closes the popup.
     */
    private void showPop() {
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.recordtype_layout, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹框的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获取焦点
        mPopupWindow.setFocusable(true);
        //设置可触摸
        mPopupWindow.setTouchable(true);
        //设置点击外部消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(addImg, -20, -30);
        TextView t1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        TextView t2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                Intent mIntent = new Intent(actFrm);
                mIntent.putExtra("type", type);
                getActivity().sendBroadcast(mIntent);
                mPopupWindow.dismiss();
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                Intent mIntent = new Intent(actFrm);
                mIntent.putExtra("type", type);
                getActivity().sendBroadcast(mIntent);
                mPopupWindow.dismiss();
            }
        });

    }

    private void initBottomNav() {
        // userType is read here and later checked by getNumber, so it must be set before getNumber
        // runs, including the call just below.
        userType = MApplication.mSharedPref.getSharePrefString("type");
        actFrm = "ddFrm1";
        int levelNum;
        // Type "4" users get the rel badge area and no add image; levelNum stays 0, so type keeps
        // its value.
        if ("4".equals(userType)) {
            rel.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
            getNumber();
            levelNum = 0;
        } else {
            addImg.setImageResource(R.mipmap.icon_list);
            rel.setVisibility(View.GONE);
            if ("3".equals(MApplication.mSharedPref.getSharePrefString("level"))) {
                addImg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the header.
                addImg.setVisibility(View.INVISIBLE);
            }
            String level = MApplication.mSharedPref.getSharePrefString("level");
            if ("3".equals(level)) {
                levelNum = 3;
            } else if ("1".equals(level)) {
                levelNum = 1;
            } else if ("2".equals(level)) {
                levelNum = 2;
            } else {
                levelNum = 0;
            }
        }
        // Maps the level to the popup type: level "1" gives type 0 and level "2" gives type 1.
        // Level "3" or any other value leaves type as it was, which is 0 for a new fragment.
        if (levelNum != 0) {
            if (levelNum == 1) {
                type = 0;
            } else if (levelNum == 2) {
                type = 1;
            }
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(new ddFrm1());
        fragmentList.add(new ddFrm2());
        fragmentList.add(new ddFrm3());
        viewPager.setAdapter(new MainPageAdpater(getChildFragmentManager(), fragmentList));
        tabLayout2.setupWithViewPager(viewPager);
        // A limit of 3, the page count, keeps all three pages in memory instead of recreating them
        // on swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout2.setVisibility(View.VISIBLE);
        tabLayout1.setVisibility(View.GONE);
        // Position-indexed labels for day, month and quarter statistics; they must cover every
        // page or tabs[i] throws.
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
            // Depends on setupWithViewPager having created one tab per page; only the first tab
            // starts with its text selected.
            tabLayout2.getTabAt(i).setCustomView(mView);
        }

        // Added alongside the pager's own tab listener rather than replacing it.
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View line = view.findViewById(R.id.line);
                TextView textView = view.findViewById(R.id.tab);
                textView.setSelected(true);
                // Selected text grows to 19 and onTabUnselected returns it to 16, both in the
                // default scaled units of setTextSize(float).
                textView.setTextSize(19);
                viewPager.setCurrentItem(tab.getPosition());
                // Example: selecting the third tab, position 2, sets actFrm to "ddFrm3" and
                // broadcasts that action with the current type, so the broadcast is addressed by
                // the action of the page now in front.
                if (tab.getPosition() == 0) {
                    actFrm = "ddFrm1";
                } else if (tab.getPosition() == 1) {
                    actFrm = "ddFrm2";
                } else if (tab.getPosition() == 2) {
                    actFrm = "ddFrm3";
                }
                Intent mIntent = new Intent(actFrm);
                mIntent.putExtra("type", type);
                getActivity().sendBroadcast(mIntent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View line = view.findViewById(R.id.line);
                TextView textView = view.findViewById(R.id.tab);
                textView.setTextSize(16);
                line.setVisibility(View.GONE);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Registered on the activity each time the view is built and unregistered in
        // onDestroyView, so every creation is matched by one removal.
        IntentFilter filter = new IntentFilter(action);
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Any "ddFrm" broadcast triggers a badge refresh; the intent's content is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNumber();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the registration in initBottomNav, so the receiver does not outlive this
        // fragment's view.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * 获取数量并更新角标
     */
    private void getNumber() {
        // Returns at once for users other than type "4", so only they make the count request.
        if (!"4".equals(userType)) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        String url = "";
        if ("4".equals(userType)) {
            url = "https://api.example:82/mobile/spotIndexTotal";
        } else {
            url = "https://api.example:82/mobile/dlsIndexTotal";
        }
        httpParams.put("is_all", true);
        HttpUtils.ResultDatas(getActivity(), url, httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String number = data.getString("number");
                        // A count of "0" hides the badge; any other string, such as "5", is shown
                        // as is.
                        if ("0".equals(number)) {
                            msgTxt.setVisibility(View.GONE);
                        } else {
                            msgTxt.setVisibility(View.VISIBLE);
                            msgTxt.setText(number);
                        }
                    } else {
                        // A status other than "200" leaves the badge unchanged and toasts the
                        // server message; malformed JSON is only logged.
                        ToastUtils.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        HttpParams httpParams = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
                        // On success the saved data is cleared before the login screen opens; this
                        // fragment's activity is not finished here.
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

    @OnClick({R.id.exit_txt, R.id.add_img, R.id.rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "退出登录", "取消", "你是否要退出登录?")
                        .setmOnclickListener(new CommonDialog.ClickSureListener() {
                            @Override
                            public void onClick(int index) {
                                if (index == 0) {//确认
                                    exitLogin();
                                }
                            }
                        });
                break;
            case R.id.add_img:
                showPop();
                break;
            case R.id.rel:
                // The action passes the current page to QDSelectActivity, for example "ddFrm2"
                // after the month tab was chosen.
                startActivity(new Intent(getActivity(), QDSelectActivity.class).setAction(actFrm));
                break;
        }
    }
}
