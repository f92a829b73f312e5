package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtanor.qiuxin.fragment.CollectionFrm;
import com.evtanor.qiuxin.fragment.FourFrm;
import com.evtanor.qiuxin.fragment.RemittanceFrm;
import com.evtanor.qiuxin.ui.AddmoneyRecordAty;
import com.evtanor.qiuxin.ui.OneActivity;
import com.evtanor.qiuxin.ui.RemittanceRecordAty;
import com.evtanor.qiuxin.ui.SeeOrderAty;
import com.evtanor.qiuxin.ui.ShowImgActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdateNumActivity;
import com.evtanor.qiuxin.widget.MyProcessDialog;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

/** Jobs 28, 29, 36 and 37: the agent tree under FourFrm and a network point's money records. */
@RunWith(RobolectricTestRunner.class)
public class AgentTreeTest {

    /** Job 28: a city agent (level "1") sees its district agents with quotas and badges. */
    @Test
    public void cityAgentBrowsesDistrictAgentsWithQuotaAndBadges() {
        MainActivity main = App.login("13800000002");
        App.tap(main, R.id.rel4);
        View four = page(main, FourFrm.class).getView();
        RecyclerView list = four.findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("区代理", text(four, R.id.title_txt));
        View row = App.row(list, 0);
        assertEquals("区代理-望京", text(row, R.id.txt7));
        assertEquals("2,400,000.00", text(row, R.id.txt1));
        assertEquals("1,520,000.00", text(row, R.id.txt2));
        assertEquals("已超额", text(row, R.id.type_txt));
        assertEquals(View.GONE, App.row(list, 2).findViewById(R.id.type_txt).getVisibility());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // Both first loads (lazyLoad and onResume) must be in before the next page is asked for.
        App.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MyProcessDialog && d.isShowing()));
        App.row(list, 9);
        pullUp(four.findViewById(R.id.refreshLayout));
        App.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("区代理-高碑店", text(App.row(list, 10), R.id.txt7));
    }

    /** Job 29: a province agent (level "3") drills down to a network point's records. */
    @Test
    public void provinceAgentDrillsDownToANetworkPoint() {
        MainActivity main = App.login("13800000001");
        App.tap(main, R.id.rel4);
        View four = page(main, FourFrm.class).getView();
        RecyclerView list = four.findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("市代理", text(four, R.id.title_txt));
        assertEquals("市代理-朝阳", text(App.row(list, 0), R.id.txt7));
        OneActivity city = open(main, list, 0, OneActivity.class);
        assertEquals("2", city.getIntent().getStringExtra("id"));
        RecyclerView districts = city.findViewById(R.id.listView);
        App.waitFor(() -> districts.getAdapter().getItemCount() == 10);
        assertEquals("区代理", text(city, R.id.title_txt));
        OneActivity district = open(city, districts, 0, OneActivity.class);
        RecyclerView points = district.findViewById(R.id.listView);
        App.waitFor(() -> points.getAdapter().getItemCount() == 10);
        assertEquals("网点", text(district, R.id.title_txt));
        assertEquals("195,000.00", text(App.row(points, 0), R.id.txt2));
        assertEquals("已报警", text(App.row(points, 0), R.id.type_txt));
        assertEquals(View.GONE, App.row(points, 1).findViewById(R.id.type_txt).getVisibility());
        assertEquals("已预警", text(App.row(points, 3), R.id.type_txt));
        assertEquals("已超额", text(App.row(points, 9), R.id.type_txt));
        RemittanceRecordAty records = open(district, points, 0, RemittanceRecordAty.class);
        assertEquals("101", records.getIntent().getStringExtra("id"));
        App.tap(district, R.id.return_lin);
        assertTrue(district.isFinishing());
    }

    /** Job 36: a network point's remittances and collections, their slips and the call button. */
    @Test
    public void cityAgentSeesANetworkPointsRemittancesAndCollections() {
        RemittanceRecordAty records = point("13800000002", 0, 0);
        RecyclerView remittances = list(records, 0);
        App.waitFor(() -> remittances.getAdapter().getItemCount() == 10);
        View row = App.row(remittances, 0);
        assertEquals("服务点-望京01", text(row, R.id.txt7));
        assertEquals("10,000.00", text(row, R.id.txt1));
        assertEquals("195,000.00", text(row, R.id.txt2));
        assertEquals("30,000.00", text(App.row(remittances, 1), R.id.txt1));

        App.tap(((TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView collections = list(records, 1);
        App.waitFor(() -> collections.getAdapter().getItemCount() == 10);
        row = App.row(collections, 0);
        assertEquals("5,000.00", text(row, R.id.txt1));
        assertEquals("185,000.00", text(row, R.id.txt2));
        App.tap(row.findViewById(R.id.call_lin));
        assertEquals("13900000101", ((TextView) dialogView(R.id.content_txt)).getText().toString());
        App.tap(dialogView(R.id.sure_txt));
        Intent dial = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());

        App.tap(row.findViewById(R.id.item_lin));
        SeeOrderAty slips = App.next(records, SeeOrderAty.class);
        String[] urls = slips.getIntent().getStringExtra("img").split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1].endsWith("/uploads/seed/slip2.jpg"));
        App.tap(slips, R.id.img2);
        assertEquals(urls[1], App.started(slips, ShowImgActivity.class).getStringExtra("path"));
        App.tap(slips, R.id.img1);
        assertEquals(urls[0], App.started(slips, ShowImgActivity.class).getStringExtra("path"));
    }

    /** Job 37: a city agent adds a remittance; the records and the tree reload. */
    @Test
    public void cityAgentAddsARemittance() throws IOException {
        MainActivity main = App.login("13800000002");
        App.tap(main, R.id.rel4);
        RecyclerView districts = page(main, FourFrm.class).getView().findViewById(R.id.listView);
        App.waitFor(() -> districts.getAdapter().getItemCount() > 1);
        OneActivity district = open(main, districts, 1, OneActivity.class);
        RecyclerView points = district.findViewById(R.id.listView);
        App.waitFor(() -> points.getAdapter().getItemCount() == 2);
        RemittanceRecordAty records = open(district, points, 0, RemittanceRecordAty.class);
        RecyclerView remittances = list(records, 0);
        View empty = ((View) remittances.getParent().getParent()).findViewById(R.id.common_no_data_layout);
        App.waitFor(() -> empty.getVisibility() == View.VISIBLE || remittances.getAdapter().getItemCount() > 0);
        int before = remittances.getAdapter().getItemCount();

        App.tap(records, R.id.add_img);
        AddmoneyRecordAty add = App.next(records, AddmoneyRecordAty.class);
        App.waitFor(() -> text(add, R.id.txt1).equals("服务点-酒仙桥13"));
        assertEquals("添加汇款记录", text(add, R.id.title_txt));
        assertEquals("6222021001123400113", text(add, R.id.txt2));
        assertEquals("50000.00", text(add, R.id.txt3));
        BigDecimal now = new BigDecimal(text(add, R.id.txt4));
        App.tap(add, R.id.btn);
        assertEquals("请输入汇款金额", App.toast());

        App.tap(add, R.id.money_rel);
        UpdateNumActivity amount = App.next(add, UpdateNumActivity.class);
        App.type(amount, R.id.edt, "20000");
        App.tap(amount, R.id.finish_txt);
        App.returnResult(add, amount);
        assertEquals("20000", text(add, R.id.txt5));
        pickToday(add);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(add, R.id.txt6));
        choose(add, R.id.img_lin1, 1);
        answerPermissions(add, true);
        answerWithPicture(add);
        assertEquals(View.VISIBLE, add.findViewById(R.id.img1).getVisibility());
        choose(add, R.id.img_lin2, 0);
        answerPermissions(add, true);
        answerWithPicture(add);
        assertEquals(View.VISIBLE, add.findViewById(R.id.img2).getVisibility());

        App.tap(add, R.id.btn);
        App.waitFor(add::isFinishing);
        assertEquals("提交成功", App.toast());
        String newNow = money(now.add(new BigDecimal(20000)));
        App.waitFor(() -> remittances.getAdapter().getItemCount() == before + 1);
        assertEquals("20,000.00", text(App.row(remittances, 0), R.id.txt1));
        assertEquals(newNow, text(App.row(remittances, 0), R.id.txt2));
        App.waitFor(() -> text(App.row(points, 0), R.id.txt2).equals(newNow));
    }

    /**
     * A district agent (level "3") opens its point straight from FourFrm; the collection form
     * refuses what it lacks in turn: amount, too large an amount, time, each slip.
     */
    @Test
    public void collectionFormChecksEachFieldInTurn() throws IOException {
        RemittanceRecordAty records = point("13800000014", 1, -1);
        App.tap(((TabLayout) records.findViewById(R.id.tabLayout)).getTabAt(1).view);
        App.tap(records, R.id.add_img);
        AddmoneyRecordAty add = App.next(records, AddmoneyRecordAty.class);
        assertEquals(2, add.getIntent().getIntExtra("type", 0));
        assertEquals("114", add.getIntent().getStringExtra("id"));
        App.waitFor(() -> !text(add, R.id.txt4).isEmpty());
        assertEquals("添加收款记录", text(add, R.id.title_txt));
        App.tap(add, R.id.btn);
        assertEquals("请输入收款金额", App.toast());

        App.tap(add, R.id.money_rel);
        UpdateNumActivity amount = App.next(add, UpdateNumActivity.class);
        App.type(amount, R.id.edt, new BigDecimal(text(add, R.id.txt4)).add(BigDecimal.ONE).toPlainString());
        App.tap(amount, R.id.finish_txt);
        assertEquals("实际收款金额过大", App.toast());
        App.type(amount, R.id.edt, "100");
        App.tap(amount, R.id.finish_txt);
        App.returnResult(add, amount);
        assertEquals("100", text(add, R.id.txt5));

        App.tap(add, R.id.btn);
        assertEquals("请选择收款时间", App.toast());
        App.tap(add, R.id.time_rel);
        TimeSelectAty time = App.next(add, TimeSelectAty.class);
        App.back(time);
        App.returnResult(add, time);
        assertEquals("请选择收款时间", text(add, R.id.txt6));
        pickToday(add);

        App.tap(add, R.id.btn);
        assertEquals("请上传汇款流水单", App.toast());
        choose(add, R.id.img_lin1, 1);
        answerPermissions(add, false);
        assertEquals("未开启相册权限", App.toast());
        choose(add, R.id.img_lin1, 1);
        answerPermissions(add, true);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消", App.toast());
        assertEquals(View.VISIBLE, add.findViewById(R.id.img_lin1).getVisibility());
        choose(add, R.id.img_lin1, 1);
        answerWithPicture(add);
        App.tap(add, R.id.btn);
        assertEquals("请上传收款流水单", App.toast());
    }

    // ---- helpers ----

    /** Logs in, opens FourFrm and the point at row `row` (through the district at `district` unless -1). */
    private static RemittanceRecordAty point(String mobile, int row, int district) {
        MainActivity main = App.login(mobile);
        App.tap(main, R.id.rel4);
        RecyclerView list = page(main, FourFrm.class).getView().findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() > Math.max(row, district));
        if (district < 0) {
            return open(main, list, row, RemittanceRecordAty.class);
        }
        OneActivity one = open(main, list, district, OneActivity.class);
        RecyclerView points = one.findViewById(R.id.listView);
        App.waitFor(() -> points.getAdapter().getItemCount() > row);
        return open(one, points, row, RemittanceRecordAty.class);
    }

    private static <T extends Activity> T open(Activity from, RecyclerView list, int row, Class<T> type) {
        App.tap(App.row(list, row).findViewById(R.id.item_lin));
        return App.next(from, type);
    }

    /** The list of the records page: 0 remittances (RemittanceFrm), 1 collections (CollectionFrm). */
    private static RecyclerView list(RemittanceRecordAty records, int tab) {
        Class<?> type = tab == 0 ? RemittanceFrm.class : CollectionFrm.class;
        View[] page = new View[1];
        App.waitFor(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0].findViewById(R.id.listView);
    }

    private static void pickToday(AddmoneyRecordAty add) {
        App.tap(add, R.id.time_rel);
        TimeSelectAty time = App.next(add, TimeSelectAty.class);
        App.tap(day(time.getWindow().getDecorView(), CalendarDay.today()));
        App.returnResult(add, time);
    }

    /** The shown day cell of the calendar for a date. */
    private static View day(View view, CalendarDay date) {
        if (view instanceof CheckedTextView && view.isShown()) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                Object d = getDate.invoke(view);
                if (date.equals(d)) {
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a refresh layout up by 400 px, as a finger asking for the next page. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] step : steps) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 500, step[1], 0));
        }
    }

    /** Taps a slip, then 拍照 (0) or 相册 (1) in the chooser it opens. */
    private static void choose(AddmoneyRecordAty add, int slip, int item) {
        App.tap(add, slip);
        ListView names = dialogView(R.id.dialog_list);
        names.performItemClick(names.getAdapter().getView(item, null, names), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the app's last permission request as the user would in the system dialog. */
    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera or gallery the app started with a picture, and waits for its upload. */
    private static void answerWithPicture(AddmoneyRecordAty add) throws IOException {
        ShadowToast.reset();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File png = new File(add.getCacheDir(), "slip.png");
        Intent data = new Intent().setData(Uri.fromFile(png));
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.intent.getAction())) {
            Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            png = new File(add.getExternalFilesDir(null), out.getLastPathSegment());
            data = null;
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        }
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, data);
        App.waitFor(() -> "上传成功".equals(App.toast()));
    }

    private static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String money(BigDecimal value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
