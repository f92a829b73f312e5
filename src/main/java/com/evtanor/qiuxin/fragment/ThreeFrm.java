/*
 * Hosts two tabbed pages, a customer list and a customer review page, which are built only when
 * lazyLoad runs after the view exists. initBottomNav creates both child fragments, links the
 * ViewPager to the first TabLayout, gives each tab a custom title view, and registers a receiver
 * that jumps to the review tab. Selecting a tab switches the page and sends a broadcast named
 * after that page. The add icon opens the customer application screen, and the exit text asks for
 * confirmation before logging out.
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
import com.evtanor.qiuxin.ui.CustomApplyAty;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeFrm extends BaseFragment {

    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.add_img)
    ImageView addImg;
    List<Fragment> fragmentList;
    String[] tabs;
    /**
     * Holds the name of the most recently selected page, which is used as the broadcast action. It
     * starts as "GuideListFrm" to match the first page.
     */
    public String actFrm = "GuideListFrm";

    public static final String action = "ThreeFrm";
    /** Whether lazyLoad registered broadcastReceiver for this view: a page never shown has not, and unregisterReceiver throws for it. */
    boolean receiverRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabfrm_layout, container, false);
        ButterKnife.bind(this, view);
        isViewCreated = true;//设置view为初始化成功，说明可以加载数据了
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Everything in initBottomNav uses the bound views, which is why it waits for lazyLoad
        // instead of running in onCreateView.
        initBottomNav();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initBottomNav() {
        addImg.setVisibility(View.VISIBLE);
        addImg.setImageResource(R.mipmap.icon_add_customer);//设置添加客户图标
        fragmentList = new ArrayList<>();

        fragmentList.add(new GuideListFrm());

        fragmentList.add(new GuideApplyFrm());

        viewPager.setAdapter(new MainPageAdpater(getChildFragmentManager(), fragmentList));
        tabLayout1.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both child fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());//设置缓存页面数量
        tabLayout1.setVisibility(View.VISIBLE);
        tabLayout2.setVisibility(View.GONE);
        // The titles are indexed by page position, so this array needs at least as many entries as
        // fragmentList, or the loop below throws ArrayIndexOutOfBoundsException.
        tabs = new String[]{"客户列表", "客户审核"};

        //为每个tab设置自定义视图，默认选中第一个
        for (int i = 0; i < fragmentList.size(); i++) {
            View tabHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_item, null, false);
            View lineBottom = tabHeadView.findViewById(R.id.line);
            TextView tabTitle = tabHeadView.findViewById(R.id.tab);
            tabTitle.setText(tabs[i]);
            lineBottom.setVisibility(View.GONE);
            tabTitle.setSelected(false);
            if (i == 0) {
                tabTitle.setSelected(true);
            }
            // getTabAt(i) relies on setupWithViewPager having created a tab for each page; a null
            // here would throw.
            tabLayout1.getTabAt(i).setCustomView(tabHeadView);
        }

        //这个broadcastReceiver是用来接收新增客户后页面自动跳转到客户审核页面
        IntentFilter filter=new IntentFilter("CustomApplyAty");
        getActivity().registerReceiver(broadcastReceiver,filter);
        // Recorded so that onDestroyView unregisters only what this view registered.
        receiverRegistered = true;

        //这里用来动态更改选中和未选中时的颜色改变
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //当Tab选中时候回调
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabHeadView = tab.getCustomView();
                tabHeadView.findViewById(R.id.line);
                TextView tabTitle = tabHeadView.findViewById(R.id.tab);
                tabTitle.setSelected(true);
                //设置当前页面为点击选中的Item的页面
                viewPager.setCurrentItem(tab.getPosition());

                if (tab.getPosition() == 0){
                    // Position 0 maps to "GuideListFrm" and position 1 to "GuideApplyFrm". Any
                    // other position keeps the previous name and sends it again.
                    actFrm = "GuideListFrm";
                }else if (tab.getPosition() == 1){
                    actFrm = "GuideApplyFrm";
                }
                Intent intent = new Intent(actFrm);
                // This broadcast is sent on every selection, including one caused by the receiver
                // at the bottom of this class.
                getActivity().sendBroadcast(intent);
            }


            //当Tab未选中回调
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabHeadView = tab.getCustomView();
                View lineBottom = tabHeadView.findViewById(R.id.line);
                TextView tabTitle = tabHeadView.findViewById(R.id.tab);
                lineBottom.setVisibility(View.GONE);
                // Mirrors onTabSelected: the underline stays hidden and the title loses the
                // selected state that was set there.
                tabTitle.setSelected(false);
            }

            //当Tab第二次被选中时回调
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void exitLogin() {
        HttpParams params = new HttpParams();
        // Posts to the logout endpoint with no parameters. On status "200" it clears the saved
        // info and opens OneLoginActivity; otherwise it toasts the server's message.
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();//清空本地保存的信息
                        startActivity(new Intent(getActivity(), OneLoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.add_img, R.id.exit_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_img:
                startActivity(new Intent(getActivity(), CustomApplyAty.class));
                break;
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "退出登录", "取消", "你是否要退出登录?").setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int position) {
                        // Only position 0 logs out; any other position does nothing here.
                        if (position == 0) {
                            exitLogin();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiverRegistered) {
            // The flag is reset so that a later onDestroyView, after no new registration, does not
            // unregister twice.
            getActivity().unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }


    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If tab 1 is not already selected, this goes through onTabSelected, which switches
            // the pager to the review page and broadcasts "GuideApplyFrm".
            tabLayout1.getTabAt(1).select();
        }
    };
}
