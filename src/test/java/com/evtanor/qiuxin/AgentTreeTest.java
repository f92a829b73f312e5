package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDate;

/** Jobs 28, 29, 36 and 37: the agent tree under FourFrm and a network point's money records. */
@RunWith(RobolectricTestRunner.class)
public class AgentTreeTest {

    /** Job 28: a city agent (level "1") sees its district agents with quotas and badges. */
    @Test
    public void cityAgentBrowsesDistrictAgentsWithQuotaAndBadges() {
        MainActivity main = App.login("13800000002");
        App.tap(main, R.id.rel4);
        View four = App.fragment(main, FourFrm.class).getView();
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
        App.loaded();
        App.pull(four, false);
        App.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("区代理-高碑店", text(App.row(list, 10), R.id.txt7));
    }

    /** Job 29: a province agent (level "3") drills down to a network point's records. */
    @Test
    public void provinceAgentDrillsDownToANetworkPoint() {
        MainActivity main = App.login("13800000001");
        App.tap(main, R.id.rel4);
        View four = App.fragment(main, FourFrm.class).getView();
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
        assertEquals("13900000101", text(App.dialog(R.id.content_txt), R.id.content_txt));
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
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
    public void cityAgentAddsARemittance() throws Exception {
        MainActivity main = App.login("13800000002");
        App.tap(main, R.id.rel4);
        RecyclerView districts = App.fragment(main, FourFrm.class).getView().findViewById(R.id.listView);
        App.waitFor(() -> districts.getAdapter().getItemCount() > 1);
        OneActivity district = open(main, districts, 1, OneActivity.class);
        RecyclerView points = district.findViewById(R.id.listView);
        App.waitFor(() -> points.getAdapter().getItemCount() == 2);
        RemittanceRecordAty records = open(district, points, 0, RemittanceRecordAty.class);
        RecyclerView remittances = list(records, 0);
        View empty = ((View) remittances.getParent().getParent()).findViewById(R.id.common_no_data_layout);
        App.waitFor(() -> empty.getVisibility() == View.VISIBLE || remittances.getAdapter().getItemCount() > 0);
        int before = remittances.getAdapter().getItemCount();

        App.standsOut(records.findViewById(R.id.add_img));
        App.tap(records, R.id.add_img);
        AddmoneyRecordAty add = App.next(records, AddmoneyRecordAty.class);
        App.waitFor(() -> text(add, R.id.txt1).equals("服务点-酒仙桥13"));
        assertEquals("添加汇款记录", text(add, R.id.title_txt));
        assertEquals("6222021001123600113", text(add, R.id.txt2));
        assertEquals("50000.00", text(add, R.id.txt3));
        BigDecimal now = new BigDecimal(text(add, R.id.txt4));
        App.tap(add, R.id.btn);
        assertEquals("请输入汇款金额", App.toast());

        App.edit(add, R.id.money_rel, "20000");
        assertEquals("20000", text(add, R.id.txt5));
        App.pickDay(add, add.findViewById(R.id.time_rel), LocalDate.now());
        assertEquals(LocalDate.now().toString(), text(add, R.id.txt6));
        App.choose(add.findViewById(R.id.img_lin1), App.GALLERY);
        App.answerPermissions(add, true);
        App.answerWithImage(add, App.GALLERY);
        assertEquals(View.VISIBLE, add.findViewById(R.id.img1).getVisibility());
        App.choose(add.findViewById(R.id.img_lin2), App.CAMERA);
        App.answerPermissions(add, true);
        App.answerWithImage(add, App.CAMERA);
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
    public void collectionFormChecksEachFieldInTurn() {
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
        App.pickDay(add, add.findViewById(R.id.time_rel), LocalDate.now());

        App.tap(add, R.id.btn);
        assertEquals("请上传汇款流水单", App.toast());
        App.choose(add.findViewById(R.id.img_lin1), App.GALLERY);
        App.answerPermissions(add, false);
        assertEquals("未开启相册权限", App.toast());
        App.choose(add.findViewById(R.id.img_lin1), App.GALLERY);
        App.answerPermissions(add, true);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消", App.toast());
        assertEquals(View.VISIBLE, add.findViewById(R.id.img_lin1).getVisibility());
        App.choose(add.findViewById(R.id.img_lin1), App.GALLERY);
        // a picked picture that can't be read is left out, as if none were picked
        App.answerWithoutImage(add, App.GALLERY);
        App.choose(add.findViewById(R.id.img_lin1), App.GALLERY);
        App.answerWithImage(add, App.GALLERY);
        App.tap(add, R.id.btn);
        assertEquals("请上传收款流水单", App.toast());
    }

    /** The collection form's amount waits for the point's info, here refused for an ended session. */
    @Test
    public void collectionAmountWaitsForThePointsInfo() throws IOException {
        App.login("13800000014");
        assertTrue(App.post("/mobile/loginOut", "token", App.pref("token")).contains("\"200\""));
        AddmoneyRecordAty add = App.start(AddmoneyRecordAty.class, new Intent().putExtra("type", 2).putExtra("id", "114"));
        App.waitForToast("请登录");
        App.tap(add, R.id.money_rel);
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** Job 29: a closed agent list no longer listens for added records. */
    @Test
    public void aClosedAgentListStopsListening() {
        MainActivity main = App.login("13800000001");
        App.tap(main, R.id.rel4);
        RecyclerView list = App.fragment(main, FourFrm.class).getView().findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        App.tap(App.row(list, 0).findViewById(R.id.item_lin));
        ActivityController<OneActivity> city = Robolectric.buildActivity(OneActivity.class, App.started(main, OneActivity.class)).setup();
        App.loaded();
        App.tap(city.get(), R.id.return_lin);
        city.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(AddmoneyRecordAty.action)));
    }

    // ---- helpers ----

    /** Logs in, opens FourFrm and the point at row `row` (through the district at `district` unless -1). */
    private static RemittanceRecordAty point(String mobile, int row, int district) {
        MainActivity main = App.login(mobile);
        App.tap(main, R.id.rel4);
        RecyclerView list = App.fragment(main, FourFrm.class).getView().findViewById(R.id.listView);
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
        Class<? extends Fragment> page = tab == 0 ? RemittanceFrm.class : CollectionFrm.class;
        return App.fragment(records, page).getView().findViewById(R.id.listView);
    }

    private static String money(BigDecimal value) {
        return new DecimalFormat("#,##0.00").format(value);
    }
}
