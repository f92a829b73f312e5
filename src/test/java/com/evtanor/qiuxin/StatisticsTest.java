package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.ddFrm;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.ui.MonthSelectAty;
import com.evtanor.qiuxin.ui.QDSelectActivity;
import com.evtanor.qiuxin.ui.SeasonSelectAty;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 15-19: the statistics tab (ddFrm) and its day, month and quarter pages, for each user kind,
 * against the stand-in server's sums. The rows of network points 114 (channel C only), 108 and 109
 * (channels A and C), which other jobs leave alone, are the sums of their seeded orders and prize
 * claims; the agents' rows, which other jobs may change, are compared with the server's own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static final LocalDate TODAY = LocalDate.now();

    /** Job 15: a network point's days, up to today, then up to a picked day; Back picks nothing. */
    @Test
    public void dailyStatisticsOfANetworkPoint() {
        MainActivity main = App.login("13900000114");
        Fragment day = page(open(main), 0);
        List<String> toDayBefore = Arrays.asList(row(2, "0.00 0.00 0.00 256.00 0.00"), row(7, "0.00 0.00 0.00 30.00 0.00"));
        List<String> all = new ArrayList<>(Arrays.asList(row(0, "0.00 0.00 0.00 384.00 0.00"), row(1, "0.00 0.00 0.00 0.00 354.00")));
        all.addAll(toDayBefore);
        shows(day, all);
        assertEquals(TODAY.toString(), header(day));

        App.pickDay(main, day.getView().findViewById(R.id.rili_lin), TODAY.minusDays(2));
        shows(day, toDayBefore);
        assertEquals(TODAY.minusDays(2).toString(), header(day));

        App.tap(day.getView().findViewById(R.id.rili_lin));
        TimeSelectAty picker = App.next(main, TimeSelectAty.class);
        App.back(picker);
        App.returnResult(main, picker);
        assertEquals(toDayBefore, rows(day));
    }

    /** Job 16: a level-1 agent's 打单 months: this month, a picked month; 取消 keeps the month. */
    @Test
    public void monthlyStatisticsOfALevelOneAgent() throws Exception {
        MainActivity main = App.login("13800000002");
        Fragment month = select(open(main), 1);
        YearMonth now = YearMonth.from(TODAY);
        shows(month, server("dlsStatisticsSpotProfit", 2, now.toString()));
        assertEquals("打单记录", label(month));

        YearMonth before = now.minusMonths(1);
        MonthSelectAty picker = openPicker(main, month, MonthSelectAty.class, before.getYear() < now.getYear());
        App.tap(item(picker, before.getMonthValue() - 1));
        App.returnResult(main, picker);
        List<String> rows = server("dlsStatisticsSpotProfit", 2, before.toString());
        assertTrue(rows.size() > 1);
        inPeriod(rows, before);
        shows(month, rows);

        picker = openPicker(main, month, MonthSelectAty.class, false);
        App.tap(picker, R.id.cancle_txt);
        App.returnResult(main, picker);
        App.pull(month, true);
        App.loaded();
        assertEquals(rows, rows(month));
    }

    /** Job 17: a level-2 agent's 跟单 quarters: this quarter, a picked one ("YYYY-0q"); 取消 keeps it. */
    @Test
    public void quarterlyStatisticsOfALevelTwoAgent() throws Exception {
        MainActivity main = App.login("13800000013");
        Fragment quarter = select(open(main), 2);
        int q = (TODAY.getMonthValue() - 1) / 3 + 1;
        List<String> rows = server("dlsStatisticsProfit", 3, TODAY.getYear() + "-" + q);
        inPeriod(rows, quarterMonths(TODAY.getYear(), q));
        shows(quarter, rows);
        assertEquals("跟单记录", label(quarter));

        int year = q == 1 ? TODAY.getYear() - 1 : TODAY.getYear(), before = q == 1 ? 4 : q - 1;
        SeasonSelectAty picker = openPicker(main, quarter, SeasonSelectAty.class, q == 1);
        App.tap(item(picker, before - 1));
        App.returnResult(main, picker);
        rows = server("dlsStatisticsProfit", 3, year + "-0" + before);
        assertTrue(rows.size() > 1);
        inPeriod(rows, quarterMonths(year, before));
        shows(quarter, rows);

        picker = openPicker(main, quarter, SeasonSelectAty.class, false);
        App.tap(picker, R.id.cancle_txt);
        App.returnResult(main, picker);
        App.pull(quarter, true);
        App.loaded();
        assertEquals(rows, rows(quarter));
    }

    /** Job 18: a level-3 agent switches 打单/跟单 on the day page, then on the month page. */
    @Test
    public void levelThreeAgentSwitchesTheRecordKind() throws Exception {
        MainActivity main = App.login("13800000001");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        shows(day, server("dlsStatisticsSpotProfit", 1, TODAY.toString()));
        assertEquals("打单记录", label(day));

        kind(dd, R.id.tv_2);
        shows(day, server("dlsStatisticsProfit", 1, TODAY.toString()));
        assertEquals("跟单记录", label(day));

        Fragment month = select(dd, 1);
        shows(month, server("dlsStatisticsProfit", 2, YearMonth.from(TODAY).toString()));
        assertEquals("跟单记录", label(month));
        kind(dd, R.id.tv_1);
        shows(month, server("dlsStatisticsSpotProfit", 2, YearMonth.from(TODAY).toString()));
        assertEquals("打单记录", label(month));
    }

    /** Job 19: a network point switches its channel from the statistics tab; the pages follow it. */
    @Test
    public void channelSwitchFromTheStatisticsTab() throws Exception {
        MainActivity main = App.login("13900000108");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        shows(day, Arrays.asList(TODAY + " 渠道A 0.00 0.00 0.00 160.00 0.00"));

        switchChannel(main, dd, "渠道C");
        shows(day, Arrays.asList(row(1, "0.00 0.00 0.00 0.00 183.00"), row(2, "0.00 0.00 0.00 200.00 0.00"), row(8, "0.00 0.00 0.00 96.00 0.00")));
        shows(select(dd, 1), server("spotStatisticsOrderProfit", 2, YearMonth.from(TODAY).toString()));
    }

    /** After a new login the channel switch reloads the day page shown, not the page of the last session. */
    @Test
    public void channelSwitchAfterANewLoginReloadsTheDayPage() {
        select(open(App.login("13900000109")), 2);
        MainActivity main = App.login("13900000109");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        App.waitFor(() -> day.getView().findViewById(R.id.common_no_data_layout).getVisibility() == View.VISIBLE);

        switchChannel(main, dd, "渠道C");
        shows(day, Arrays.asList(row(2, "0.00 0.00 0.00 24.00 0.00"), row(9, "0.00 0.00 0.00 24.00 0.00")));
    }

    /** The record kind chosen stays when the home tab's lists relay their reload to the statistics page. */
    @Test
    public void recordKindSurvivesTheHomeTabRelay() throws Exception {
        MainActivity main = App.login("13800000001");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        kind(dd, R.id.tv_2);
        List<String> follow = server("dlsStatisticsProfit", 1, TODAY.toString());
        shows(day, follow);

        App.tap(main, R.id.rel1);
        MainFrm home = App.fragment(main, MainFrm.class);
        App.tap(((TabLayout) home.getView().findViewById(R.id.tabLayout1)).getTabAt(1).view);
        App.loaded();
        App.tap(main, R.id.rel2);
        assertEquals("跟单记录", label(day));
        assertEquals(follow, rows(day));
    }

    // ---- screens ----

    /** Taps the statistics tab of the home screen. */
    private static ddFrm open(MainActivity main) {
        App.tap(main, R.id.rel2);
        ddFrm dd = App.fragment(main, ddFrm.class);
        App.waitFor(() -> dd.getChildFragmentManager().getFragments().size() == 3);
        return dd;
    }

    private static Fragment page(ddFrm dd, int i) {
        return dd.getChildFragmentManager().getFragments().get(i);
    }

    /** Taps the tab of page i (天/月/季统计). */
    private static Fragment select(ddFrm dd, int i) {
        App.tap(((TabLayout) dd.getView().findViewById(R.id.tabLayout2)).getTabAt(i).view);
        return page(dd, i);
    }

    /** The record-kind popup of add_img: tv_1 打单记录, tv_2 跟单记录. */
    private static void kind(ddFrm dd, int id) {
        App.tap(dd.getView().findViewById(R.id.add_img));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.tap(popup.getContentView().findViewById(id));
    }

    private static void switchChannel(MainActivity main, ddFrm dd, String channel) {
        App.tap(dd.getView().findViewById(R.id.rel));
        QDSelectActivity select = App.next(main, QDSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        App.tap(App.rowWith(list, R.id.name_txt, channel).findViewById(R.id.item_rel));
        App.waitFor(select::isFinishing);
    }

    private static <T extends Activity> T openPicker(MainActivity main, Fragment page, Class<T> type, boolean yearBefore) {
        App.tap(page.getView().findViewById(R.id.rili_lin));
        T picker = App.next(main, type);
        if (yearBefore) {
            App.tap(picker, R.id.left_lin);
        }
        return picker;
    }

    private static View item(Activity picker, int position) {
        return App.row(picker.findViewById(R.id.listView), position).findViewById(R.id.content_txt);
    }

    private static String header(Fragment page) {
        return text(page.getView(), R.id.time_txt);
    }

    private static String label(Fragment page) {
        return text(page.getView(), R.id.type_txt);
    }

    // ---- rows ----

    /** A row of channel C (the only channel of point 114), days before today. */
    private static String row(int daysBefore, String money) {
        return TODAY.minusDays(daysBefore) + " 渠道C " + money;
    }

    /** The page's rows: date, channel name where shown, then the money columns. */
    private static List<String> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = App.row(list, i);
            StringBuilder s = new StringBuilder(text(row, R.id.time_txt));
            View channel = row.findViewById(R.id.qdname_txt);
            if (channel != null && channel.getVisibility() == View.VISIBLE) {
                s.append(' ').append(((TextView) channel).getText());
            }
            for (int id : new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5}) {
                if (row.findViewById(id) != null) {
                    s.append(' ').append(text(row, id));
                }
            }
            rows.add(s.toString());
        }
        return rows;
    }

    /** Waits for the page to show these rows, or 暂无数据 for none. */
    private static void shows(Fragment page, List<String> expected) {
        try {
            App.waitFor(() -> expected.isEmpty() ? page.getView().findViewById(R.id.common_no_data_layout).getVisibility() == View.VISIBLE
                    : page.getView().findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE && expected.equals(rows(page)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(page));
            throw e;
        }
    }

    /**
     * Page 1 of the stand-in server's answer to the request the page should make, as its adapter
     * shows it: 跟单 (dlsStatisticsProfit) has no 回收金额, a network point's rows name the channel.
     */
    private static List<String> server(String path, int type, String date) throws Exception {
        HttpParams params = new HttpParams();
        params.put("page", "1");
        params.put("type", "" + type);
        params.put("date", date);
        String[] answer = new String[1];
        HttpUtils.ResultDatas("http://api.example:82/mobile/" + path, params, s -> answer[0] = s);
        App.waitFor(() -> answer[0] != null);
        JSONArray data = new JSONObject(answer[0]).getJSONObject("data").getJSONArray("data");
        boolean follow = path.equals("dlsStatisticsProfit");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject r = data.getJSONObject(i);
            StringBuilder s = new StringBuilder(r.getString("format_date"));
            if (path.startsWith("spot")) {
                s.append(' ').append(r.getString("channel_name"));
            }
            for (String key : new String[]{"total_money", "recovery_money", "now_money", "order_total", "sjwin_total"}) {
                if (!(follow && key.equals("recovery_money"))) {
                    s.append(' ').append(StringUtils.stringByMoney(r.getString(key)));
                }
            }
            rows.add(s.toString());
        }
        return rows;
    }

    private static YearMonth[] quarterMonths(int year, int q) {
        YearMonth first = YearMonth.of(year, q * 3 - 2);
        return new YearMonth[]{first, first.plusMonths(1), first.plusMonths(2)};
    }

    private static void inPeriod(List<String> rows, YearMonth... months) {
        for (String row : rows) {
            boolean in = false;
            for (YearMonth m : months) {
                in |= row.startsWith(m.toString());
            }
            assertTrue(row, in);
        }
    }
}
