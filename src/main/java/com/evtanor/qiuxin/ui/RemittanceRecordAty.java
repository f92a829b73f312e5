/*
 * Builds a two-page pager whose tabs carry inflated custom views and keeps their selected text
 * state in step with the current page. It listens for the add screen's success broadcast between
 * onCreate and onDestroy. Page order, tab label order and the type sent to the add screen all
 * follow the same index: page 0 and label 0 belong together and yield type 1.
 */
package com.evtanor.qiuxin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.adapter.MainPageAdpater;
import com.evtanor.qiuxin.fragment.CollectionFrm;
import com.evtanor.qiuxin.fragment.RemittanceFrm;

import java.util.ArrayList;
import java.util.List;

/**
 * Remittance and collection records of one network point (extra "id"), one tab each. The add
 * button opens AddmoneyRecordAty for the shown tab; its success broadcast is relayed as
 * "RemittanceRecordAty", which both pages reload on.
 */
public class RemittanceRecordAty extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Taken from the launching intent and passed on to both pages and the add screen; null when
     * the extra is absent.
     */
    String id;
    /**
     * Labels by tab index, so their order must match the fragments added below.
     */
    String[] tabs = {"汇款记录", "收款记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remittancerecord_layout);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RemittanceFrm());
        fragmentList.add(new CollectionFrm());
        // The three-argument adapter hands "id" to both pages as their argument.
        viewPager.setAdapter(new MainPageAdpater(getSupportFragmentManager(), fragmentList, id));
        // setupWithViewPager creates one tab per page from the adapter, so the custom views can
        // only be attached afterwards. getTabAt(i) relies on there being no more labels than
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.length; i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null, false);
            mView.findViewById(R.id.line).setVisibility(View.GONE);
            TextView tab = mView.findViewById(R.id.tab);
            tab.setText(tabs[i]);
            // Only the first label starts selected because the pager opens on page 0 and the
            // listener below is not yet attached.
            tab.setSelected(i == 0);
            tabLayout.getTabAt(i).setCustomView(mView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view replaces the default tab text, so its selected flag is set here
                // by hand and cleared again in onTabUnselected.
                tab.getCustomView().findViewById(R.id.tab).setSelected(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Registered here and unregistered in onDestroy, so the relay only runs while this screen
        // exists.
        registerReceiver(broadcastReceiver, new IntentFilter(AddmoneyRecordAty.action));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendBroadcast(new Intent("RemittanceRecordAty"));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick({R.id.return_lin, R.id.add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.add_img:
                // type 1 adds a remittance, 2 a collection.
                startActivity(new Intent(this, AddmoneyRecordAty.class)
                        .putExtra("type", viewPager.getCurrentItem() + 1).putExtra("id", id));
                break;
        }
    }
}
