/*
 * Hosts a two-page ViewPager of OrderFrm and PrizeFrm behind tabLayout1, along with a count badge
 * and a logout action. lazyLoad builds the pager, the custom tab views and the tab listener,
 * registers broadcastReceiver for action, and fetches the badge count; onDestroyView undoes the
 * registration. The stored "type" preference decides whether rel (the badge and the
 * QDSelectActivity link) is visible and whether getNumber calls the server at all. Tab selection
 * updates actFrm. That value names the broadcast sent on each switch and is also passed as the
 * action when rel opens QDSelectActivity.
 */
package com.evtanor.qiuxin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evtanor.qiuxin.adapter.MyAdapter;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.QDSelectActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFrm extends BaseFragment {

    /**
     * Name of the page currently selected, "OrderFrm" or "PrizeFrm". It starts at "OrderFrm" to
     * match page 0, which is selected when the pager is built.
     */
    public String actFrm = "OrderFrm";
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.msg_txt)
    TextView msgTxt;
    @BindView(R.id.img)
    ImageView img;
    String[] tabs;
    OrderFrm ofr;
    PrizeFrm pfr;
    /**
     * Cached "type" preference read in initBottomNav. getNumber reads this field rather than the
     * preference, so it stays null until initBottomNav runs, and until then getNumber returns
     * without a request.
     */
    String type;
    /**
     * Action that broadcastReceiver listens for; any broadcast carrying it makes getNumber refresh
     * the badge.
     */
    public static final String action = "jason.broadcast.actionmain";
    /** Whether lazyLoad registered broadcastReceiver for this view: a page never shown has not, and unregisterReceiver throws for it. */
    boolean receiverRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.tabfrm_layout, container, false);
        ButterKnife.bind(this, rootview);
        // Set only after ButterKnife.bind has filled the view fields, which initBottomNav
        // dereferences.
        isViewCreated = true;
        return rootview;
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
        // Only type "4" shows rel. Any other value, including a missing one, hides it and also
        // makes getNumber return early.
        type = MApplication.mSharedPref.getSharePrefString("type");
        if (!"4".equals(type)){
            rel.setVisibility(View.GONE);
        }else {
            rel.setVisibility(View.VISIBLE);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        ofr = new OrderFrm();
        pfr = new PrizeFrm();
        fragmentList.add(ofr);
        fragmentList.add(pfr);
        tabLayout1.setVisibility(View.VISIBLE);
        tabLayout2.setVisibility(View.GONE);
        // Titles are index-aligned with fragmentList: tabs[0] goes with OrderFrm and tabs[1] with
        // PrizeFrm. The adapter and the custom-view loop both depend on that order.
        tabs = new String[]{"出单记录", "兑奖记录"};
        MyAdapter adapter = new MyAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds tabLayout1's tabs from the adapter, so the custom views must
        // be attached after this call. getTabAt(i) below assumes one tab per entry of
        // fragmentList.
        tabLayout1.setupWithViewPager(viewPager);
        for (int i = 0; i < fragmentList.size(); i++) {
            View mTabView = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_item, null, false);
            View line = mTabView.findViewById(R.id.line);
            TextView tab = mTabView.findViewById(R.id.tab);
            tab.setText(tabs[i]);
            line.setVisibility(View.GONE);
            // Every tab starts unselected and only index 0 is marked, matching the pager's first
            // page. The line view stays hidden in all states because no listener ever shows it.
            tab.setSelected(false);
            if (i == 0) {
                tab.setSelected(true);
            }
            tabLayout1.getTabAt(i).setCustomView(mTabView);
        }
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View mtab = tab.getCustomView();
                View line = mtab.findViewById(R.id.line);
                TextView textView = mtab.findViewById(R.id.tab);
                textView.setSelected(true);
                // Selected text grows to 19 and onTabUnselected sets 16. The initial custom views
                // get no size, so they keep the layout's size until the first switch.
                textView.setTextSize(19);
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    actFrm = "OrderFrm";
                } else {
                    actFrm = "PrizeFrm";
                }

                // The broadcast action is the page name itself; for example, switching to index 1
                // sends an Intent with action "PrizeFrm".
                Intent intent = new Intent(actFrm);
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mtab = tab.getCustomView();
                View line = mtab.findViewById(R.id.line);
                TextView textView = mtab.findViewById(R.id.tab);
                textView.setTextSize(16);
                line.setVisibility(View.GONE);
                textView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        IntentFilter intFilter = new IntentFilter(action);
        // Registered on the activity, not the fragment, so it must be paired with the unregister
        // in onDestroyView, and receiverRegistered records that pairing.
        getActivity().registerReceiver(broadcastReceiver, intFilter);
        receiverRegistered = true;
        // Fetches the badge once on load; later refreshes come only through broadcastReceiver.
        getNumber();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared after unregistering, so the next view created for this fragment
        // starts unregistered and can register again.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }

    private void getNumber() {
        // Returns before any request for types other than "4", leaving the badge as initBottomNav
        // left it, inside the hidden rel.
        if (!"4".equals(type)){

            return;
        }
        HttpParams params = new HttpParams();
        String url ;
        // type is "4" at this point, so the else branch supplies the endpoint.
        if (!"4".equals(type)) {
            url = "https://api.example:82/mobile/dlsIndexTotal";
        } else {
            url = "https://api.example:82/mobile/spotIndexTotal";
        }

        // is_all is sent as true on every count request.
        params.put("is_all", true);
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject obj1 = new JSONObject(json);
                    String status = obj1.getString("status");
                    String msg = obj1.getString("message");
                    // Status is compared as a string, so a numeric 200 in the JSON also matches,
                    // because getString converts numbers to text. Any other status shows the
                    // server message as a toast.
                    if ("200".equals(status)) {
                        JSONObject obj2 = obj1.getJSONObject("data");
                      String  count= obj2.getString("number");
                        // "0" hides the badge, and any other string, e.g. "3", is shown as-is. A
                        // missing data or number key throws JSONException, which is caught below
                        // and leaves the badge unchanged.
                        if ("0".equals(count)) {
                            msgTxt.setVisibility(View.GONE);
                        } else {
                            msgTxt.setVisibility(View.VISIBLE);
                            msgTxt.setText(count);
                        }
                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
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
                        // Saved login info is cleared before OneLoginActivity opens; the current
                        // activity is not finished here.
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

    @OnClick({R.id.rel, R.id.exit_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel:
                // QDSelectActivity receives the currently selected page name as its intent action.
                startActivity(new Intent(getActivity(), QDSelectActivity.class).setAction(actFrm));
                break;
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "退出登录", "取消", "你是否要退出登录?").setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int i) {
                        // Only callback value 0 starts the logout request.
                        if (i == 0) {
                            exitLogin();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Created as a field initializer, so the same receiver instance is used for both the register
     * and unregister calls. Each matching broadcast triggers a new getNumber request.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNumber();
        }

    };

}
