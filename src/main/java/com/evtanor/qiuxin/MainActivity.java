/*
 * Builds the app's tabbed home screen: the stored user type and level pick a layout code, which
 * decides which fragment pages fill the ViewPager, which tab frames show and how each tab click
 * maps to a page index. The activity starts and binds WebSocketService, and its messages either
 * refresh the order badge and broadcast a refresh action, or prompt the user to enable
 * notifications. Two HTTP queries fill the msgTxt1 and msgTxt4 badges, each gated by the layout
 * code. A logout broadcast from MyFrm closes the screen, and onDestroy undoes the registrations
 * and the binding.
 */
package com.evtanor.qiuxin;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.fragment.FourFrm;
import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.MyFrm;
import com.evtanor.qiuxin.fragment.OrderApplyFrm;
import com.evtanor.qiuxin.fragment.ThreeFrm;
import com.evtanor.qiuxin.fragment.ddFrm;
import com.evtanor.qiuxin.fragment.gdFrm;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.im.WebSocketService;
import com.evtanor.qiuxin.ui.BaseActivity;
import com.evtanor.qiuxin.utils.ActivityCollector;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.DragPointView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.msg_txt1)
    TextView msgTxt1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.rel1)
    FrameLayout rel1;
    @BindView(R.id.rel4)
    FrameLayout rel4;
    @BindView(R.id.rel3)
    FrameLayout rel3;
    private List<Fragment> fragment_list;
    /**
     * Layout chosen in init: 1 for type "4", 5 for types "11" and "12", and 4, 3 or 2 for types
     * "1" to "3" with level "3", "1" or "2"; 0 means nothing matched. onViewClicked, getNumber and
     * getNumberQY all branch on it.
     */
    int layoutCode = 0;
    DragPointView mUnreadNumView;
    @BindView(R.id.msg_txt4)
    TextView msgTxt4;
    /**
     * Stored user type, read once in init; getNumber also uses it to pick its endpoint.
     */
    String type;
    String levels;

    /**
     * Null until onServiceConnected assigns it.
     */
    WebSocketService webSocketService;
    /**
     * Tab whose selected state is on; changeTab clears it before moving the selection.
     */
    private TextView currentTab;
    /**
     * Time of the last back press that showed the toast; starting at 0 puts the first press
     * outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;
    /**
     * Shared instance used as page 0 in layouts 1, 3 and 4.
     */
    MainFrm mfr;
    /**
     * True only when init registered broadcastReceiver (types "1" to "4"), so onDestroy does not
     * unregister a receiver that was never registered.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // Must run before init, which reads the bound tab and frame views.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        // Registered before init so a logout broadcast closes this screen whatever the user type;
        // onDestroy unregisters it unconditionally for the same reason.
        registerReceiver(exitReceiver, new IntentFilter(MyFrm.action));
        init();

    }
    /**
     * 绑定服务
     */
    private void bindService() {
        Intent bindIntent = new Intent(MainActivity.this, WebSocketService.class);
        // BIND_AUTO_CREATE creates the service if needed; serviceConnection then attaches
        // webSocketCallback.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startWebSocketService() {
        Intent intent = new Intent(this, WebSocketService.class);
        // Starting as well as binding keeps the service running after onDestroy unbinds it.
        startService(intent);
    }

    private void checkNotification(final Context context) {
        // Shows the prompt only when isNotificationEnabled returns false, which includes a
        // reflection failure; "确定" opens the settings and "取消" only closes the dialog.
        if (!isNotificationEnabled(context)) {
            new AlertDialog.Builder(context).setTitle("温馨提示")
                    .setMessage("你还未开启系统通知，将影响消息的接收，要去开启吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setNotification(context);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    private void setNotification(Context context) {
        Intent localIntent = new Intent();
        //直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_APP_UID, context.getApplicationInfo().uid);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent);
        } else {
            // Older releases start through the given context with FLAG_ACTIVITY_NEW_TASK;
            // Gingerbread and up use the app details action with a package URI, and Froyo or
            // earlier opens the InstalledAppDetails component directly.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
        }
    }

    private boolean isNotificationEnabled(Context context) {

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get is ignored; the int it yields is the op
            // code passed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Enabled only when the op mode for this uid and package equals MODE_ALLOWED; every
            // other mode counts as disabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so any reflection failure counts as notifications off
        // and leads checkNotification to show its dialog.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 服务连接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on the service returning its LocalBinder from onBind.
            webSocketService = ((WebSocketService.LocalBinder) iBinder).getService();
            //设置J-WebSocket相关回调
            webSocketService.setWebSocketCallback(webSocketCallback);
            Log.e("MainActivity", "服务与活动成功绑定");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // webSocketService keeps its previous reference here.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };
    /**
     * 实现定义的回调
     */
    private WebSocketService.WebSocketCallback webSocketCallback = new WebSocketService.WebSocketCallback() {
        @Override
        public void onOpen() {

        }

        @Override
        public void onMessage(String message) {

            try {
                // A message that is not JSON or lacks "event" throws JSONException and is only
                // logged.
                JSONObject s=new JSONObject(message);
               String event= s.getString("event");
               // "orderTotal" refreshes the msgTxt1 badge and broadcasts the main refresh action,
               // which broadcastReceiver, when registered, turns into another getNumber plus
               // getNumberQY; every other event only runs the notification check.
               if ("orderTotal".equals(event)){
                   getNumber();
                   Intent intent = new Intent("jason.broadcast.actionmain");
                   sendBroadcast(intent);
               }else {
                   checkNotification(MainActivity.this);
               }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClosed() {

        }
    };

    /**
     * Refreshes both badges. Each call does nothing unless layoutCode matches its own condition.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNumber();
           getNumberQY();
        }
    };

    /**
     * MyFrm sends its action after a logout: the home screen of the user who left closes.
     */
    BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void init() {
        // The service is started before it is bound; both use an intent for WebSocketService.
        startWebSocketService();
        bindService();
        fragment_list = new ArrayList<>();
        mfr = new MainFrm();
        ThreeFrm threeFrm = new ThreeFrm();
        // Read from MApplication's shared preferences; a value matching no branch leaves
        // layoutCode 0 and the adapter with zero pages.
        type = MApplication.mSharedPref.getSharePrefString("type");
        // Types "11" and "12" get two pages, a type-specific page at index 0 and MyFrm at index 1,
        // with rel1 hidden and tab2 relabelled "出单" as the starting tab.
        if ("11".equals(type ) || "12".equals(type )) {
            layoutCode = 5;
          if ("11".equals(type )){
              fragment_list.add(new gdFrm());
          }
            if ("12".equals(type )){
                fragment_list.add(new OrderApplyFrm());
            }
            fragment_list.add(new MyFrm());
            selectStartTab(tab2);
            rel1.setVisibility(View.GONE);
            tab2.setText("出单");
        }else   if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {

            // Only these types read "level". If the value is not "1", "2" or "3", layoutCode stays 0
            // and the list stays empty.
            levels = MApplication.mSharedPref.getSharePrefString("level");
            selectStartTab(tab1);
            if ("3".equals(levels)) {
                // Level "3" shows all five tabs: pages 0 to 4 are MainFrm, ddFrm, ThreeFrm,
                // FourFrm and MyFrm, matching rel1 to rel5.
                layoutCode = 4;
                rel3.setVisibility(View.VISIBLE);
                rel4.setVisibility(View.VISIBLE);
                fragment_list.add(mfr);
                fragment_list.add(new ddFrm());
                fragment_list.add(threeFrm);
                fragment_list.add(new FourFrm());
                fragment_list.add(new MyFrm());
            }else if ("1".equals(levels)) {
                // Level "1" hides rel3, so its four pages map to rel1, rel2, rel4 and rel5.
                layoutCode = 3;
                rel3.setVisibility(View.GONE);
                rel4.setVisibility(View.VISIBLE);
                fragment_list.add(mfr);
                fragment_list.add(new ddFrm());
                fragment_list.add(new FourFrm());
                fragment_list.add(new MyFrm());
            }else if ("2".equals(levels)) {
                // Level "2" starts on tab2 with rel1 hidden; its three pages map to rel2, rel3 and
                // rel5.
                layoutCode = 2;
                selectStartTab(tab2);
                rel1.setVisibility(View.GONE);
                rel3.setVisibility(View.VISIBLE);
                fragment_list.add(new ddFrm());
                fragment_list.add(threeFrm);
                fragment_list.add(new MyFrm());
            }
            // Acts only for layout codes 3 and 4, the layouts that show rel4.
            getNumberQY();
            IntentFilter filter = new IntentFilter();
            filter.addAction("jason.broadcast.actionmain");
            // Listens for the action that onMessage broadcasts on an "orderTotal" event.
            registerReceiver(broadcastReceiver, filter);
            receiverRegistered = true;
            getNumber();
        }else if ("4".equals(type)) {
            // Type "4" has no stored level, so levels is fixed to "0" and layoutCode to 1.
            levels = "0";
            // Three pages, MainFrm, ddFrm and MyFrm, reached by rel1, rel2 and rel5.
            layoutCode = 1;
            fragment_list.add(mfr);
            fragment_list.add(new ddFrm());
            fragment_list.add(new MyFrm());
            selectStartTab(tab1);
            IntentFilter filter = new IntentFilter();
            filter.addAction("jason.broadcast.actionmain");
            registerReceiver(broadcastReceiver, filter);
            receiverRegistered = true;
            getNumber();
        }
        // The adapter reads fragment_list directly, so the list must be complete before this
        // point.
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps every page's fragment alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragment_list.size());

    }

    /**
     * Unregisters exitReceiver and what init registered. Nulling serviceConnection prevents a second
     * unbindService call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
        if (receiverRegistered) {
            unregisterReceiver(broadcastReceiver);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * Serves the fragment instances built in init; FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so getItem is asked for a position only when that page has no fragment
     * there yet.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }
    }


    /**
     * Maps each tab to a page index, which must match the add order in init. Layout code 4 uses
     * rel1–rel5 for indices 0–4. Code 3 uses rel2 for 1, rel4 for 2 and rel5 for 3. Code 2 uses
     * rel2 for 0, rel3 for 1 and rel5 for 2. Code 5 uses rel2 for 0 and rel5 for 1. Code 1 uses
     * rel5 for 2. Clicks that match none of these change nothing.
     */
    @OnClick({R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // rel1 always opens page 0; layouts 2 and 5 hide it.
            case R.id.rel1:
                changeTab(tab1, 0);
                break;
            case R.id.rel2:
                // In layouts 2 and 5 tab2 is page 0; in layouts 1, 3 and 4 it opens ddFrm at index
                // 1.
                if (layoutCode == 2||  layoutCode == 5) {
                    changeTab(tab2, 0);
                } else {
                    changeTab(tab2, 1);
                }
                break;
            case R.id.rel3:
                if (layoutCode == 2) {
                    changeTab(tab3, 1);
                } else if (layoutCode == 4) {
                    changeTab(tab3, 2);
                }
                break;
            case R.id.rel4:
                if (layoutCode == 3) {
                    changeTab(tab4, 2);
                } else if (layoutCode == 4) {
                    changeTab(tab4, 3);
                }
                break;
            case R.id.rel5:
                if (layoutCode == 1 || layoutCode == 2) {
                    changeTab(tab5, 2);
                } else if (layoutCode == 3) {
                    changeTab(tab5, 3);
                } else if (layoutCode == 4) {
                    changeTab(tab5, 4);
                }else if (layoutCode== 5){
                    changeTab(tab5, 1);
                }
                break;
        }
    }

    /**
     * Sets currentTab so later changeTab calls have a tab to deselect; init calls it before the
     * adapter is attached.
     */
    private void selectStartTab(TextView textView) {

        currentTab = textView;
        currentTab.setSelected(true);
        viewpager.setCurrentItem(0);
    }


    /**
     * Requires that selectStartTab has already set currentTab.
     */
    private void changeTab(TextView textView, int position) {
        currentTab.setSelected(false);
        currentTab = textView;
        currentTab.setSelected(true);
        viewpager.setCurrentItem(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // Example: a first press at 10000 ms shows the toast and stores 10000; a second at
            // 11500 is 1500 ms later, not over 2000, so the activity finishes, while one at 12500
            // would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                // Returning true consumes the key so default back handling does not also close the
                // screen.
                return true;
            } else {
                this.finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs only for layout codes 1, 3 and 4. Type "4" queries the spot total and other types the dls
     * total. Status is compared as the string "200". A number of "0" hides the msgTxt1 badge, and
     * any other text is shown as is. A missing key is logged and leaves the badge unchanged.
     */
    private void getNumber() {
        if (layoutCode == 3||layoutCode == 4||layoutCode == 1) {
            HttpParams params = new HttpParams();
            String totalUrl;
            if ("4".equals(type)){
                totalUrl=  "https://app-server.example:82/mobile/spotIndexTotal";
            }else {
                totalUrl=  "https://app-server.example:82/mobile/dlsIndexTotal";
            }

            // Sends the request with empty parameters; the raw response string reaches callback.
            HttpUtils.ResultDatas(totalUrl, params, new HttpUtils.Callback() {

                @Override
                public void callback(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // message is read before the status check, so a response without it ends
                        // in the JSONException handler even when status is "200".
                        String message = jsonObject.getString("message");
                        if ("200".equals(status)) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            String number = jsonData.getString("number");
                            // For example number "3" shows the badge with text 3 and "0" hides it;
                            // the test is a string comparison, so "00" would be shown.
                            if ("0".equals(number)) {
                                msgTxt1.setVisibility(View.GONE);

                            } else {
                                msgTxt1.setVisibility(View.VISIBLE);
                                msgTxt1.setText(number);
                            }

                        } else {
                            // A status other than "200" shows the server message as a toast and
                            // leaves the badge as it was.
                            ToastUtils.show(MainActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    /**
     * Runs only for layout codes 3 and 4 and updates the msgTxt4 badge with the same "200" and "0"
     * rules.
     */
    private void getNumberQY() {
            if (layoutCode == 3 || layoutCode == 4) {
                HttpParams params = new HttpParams();
                // Uses the area total endpoint with empty parameters; a status other than "200"
                // toasts the message and leaves msgTxt4 unchanged.
                HttpUtils.ResultDatas("https://app-server.example:82/mobile/dlsAreaTotal", params, new HttpUtils.Callback() {

                    @Override
                    public void callback(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if ("200".equals(status)) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                String number = jsonData.getString("number");
                                if ("0".equals(number)) {
                                    msgTxt4.setVisibility(View.GONE);

                                } else {
                                    msgTxt4.setVisibility(View.VISIBLE);
                                    msgTxt4.setText(number);
                                }

                            } else {
                                ToastUtils.show(MainActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        }
    }


}
