package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.ddFrm;
import com.evtanor.qiuxin.ui.MonthSelectAty;
import com.evtanor.qiuxin.ui.QDSelectActivity;
import com.evtanor.qiuxin.ui.SeasonSelectAty;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Jobs 15-19: the statistics tab (ddFrm) and its day, month and quarter pages, for each user kind,
 * against the sums of the stand-in server's seed data (stubs/server/data.json), worked out by hand.
 * Other jobs leave network points 108 and 109 alone and add a prize claim of today to 114; under the
 * agents they place orders and prize claims of today, add a remittance of today, stop a customer
 * today and raise a prize claim of yesterday. A "?" stands for a figure that they change.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static final LocalDate TODAY = LocalDate.now();

    /** 打单 of all points (agents 1 and 2 have them all): the last ten days. */
    private static final List<String> SPOT = Arrays.asList(row(0, "? 0.00 ? ? ?"), row(1, "0.00 0.00 0.00 320.00 ?"),
            row(2, "0.00 0.00 0.00 2,680.00 0.00"), row(3, "0.00 5,000.00 -5,000.00 400.00 92.00"), row(4, "0.00 0.00 0.00 146.00 511.00"),
            row(5, "0.00 0.00 0.00 554.00 0.00"), row(6, "30,000.00 0.00 30,000.00 530.00 43.00"), row(7, "0.00 0.00 0.00 486.00 0.00"),
            row(8, "0.00 10,000.00 -10,000.00 256.00 857.00"), row(9, "0.00 10,000.00 -10,000.00 298.00 384.00"));

    /** 打单 of all points 30 to 66 days before today: only point 101's remittances (汇款, then 收款, every three days). */
    private static final List<String> REMITTED = Arrays.asList(row(30, "30,000.00 0.00 30,000.00 0.00 0.00"),
            row(33, "0.00 15,000.00 -15,000.00 0.00 0.00"), row(36, "10,000.00 0.00 10,000.00 0.00 0.00"),
            row(39, "0.00 10,000.00 -10,000.00 0.00 0.00"), row(42, "10,000.00 0.00 10,000.00 0.00 0.00"),
            row(45, "0.00 10,000.00 -10,000.00 0.00 0.00"), row(48, "30,000.00 0.00 30,000.00 0.00 0.00"),
            row(51, "0.00 5,000.00 -5,000.00 0.00 0.00"), row(54, "30,000.00 0.00 30,000.00 0.00 0.00"),
            row(57, "0.00 15,000.00 -15,000.00 0.00 0.00"), row(60, "30,000.00 0.00 30,000.00 0.00 0.00"),
            row(63, "0.00 5,000.00 -5,000.00 0.00 0.00"), row(66, "10,000.00 0.00 10,000.00 0.00 0.00"));

    /** 跟单 of agent 1 (its customers, all points; no 回收金额): the last ten days. */
    private static final List<String> FOLLOW = Arrays.asList(row(0, "0.00 ? ? ?"), row(1, "0.00 160.00 320.00 ?"),
            row(2, "0.00 160.00 2,680.00 0.00"), row(3, "0.00 160.00 400.00 92.00"), row(4, "0.00 160.00 146.00 511.00"),
            row(5, "50,000.00 160.00 554.00 0.00"), row(6, "0.00 150.00 530.00 43.00"), row(7, "0.00 150.00 486.00 0.00"),
            row(8, "0.00 150.00 256.00 857.00"), row(9, "0.00 150.00 298.00 384.00"));

    /**
     * 跟单 of agent 13 from its first customer's first day, 235 days before today, to 144 days before
     * today, a quarter on (it has no orders then): runs of days before today, from and to, with the
     * amount begun and the earnings of each of their days.
     */
    private static final int[][] FIRST_FOLLOWS = {{235, 235, 50_000, 10}, {234, 213, 0, 10}, {212, 212, 100_000, 30},
            {211, 190, 0, 30}, {189, 189, 200_000, 70}, {188, 167, 0, 70}, {166, 166, 150_000, 100}, {165, 150, 0, 100}, {149, 144, 0, 60}};

    /** Job 15: a network point's days, up to today, then up to a picked day; Back picks nothing. */
    @Test
    public void dailyStatisticsOfANetworkPoint() {
        MainActivity main = App.login("13900000114");
        Fragment day = page(open(main), 0);
        List<String> toDayBefore = Arrays.asList(row(2, "渠道C", "0.00 0.00 0.00 256.00 0.00"), row(7, "渠道C", "0.00 0.00 0.00 30.00 0.00"));
        List<String> all = new ArrayList<>(Arrays.asList(row(0, "渠道C", "0.00 0.00 0.00 384.00 ?"), row(1, "渠道C", "0.00 0.00 0.00 0.00 354.00")));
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

    /** Job 16: a level-1 agent's 打单 months: this month, a picked month (the one before last); 取消 keeps the month. */
    @Test
    public void monthlyStatisticsOfALevelOneAgent() {
        MainActivity main = App.login("13800000002");
        Fragment month = select(open(main), 1);
        YearMonth now = YearMonth.from(TODAY);
        shows(month, inPeriod(SPOT, now));
        assertEquals("打单记录", label(month));

        YearMonth before = now.minusMonths(2);
        MonthSelectAty picker = openPicker(main, month, MonthSelectAty.class, before.getYear() < now.getYear());
        App.tap(item(picker, before.getMonthValue() - 1));
        App.returnResult(main, picker);
        List<String> rows = inPeriod(REMITTED, before);
        assertTrue(rows.size() > 1);
        shows(month, rows);

        picker = openPicker(main, month, MonthSelectAty.class, false);
        App.tap(picker, R.id.cancle_txt);
        App.returnResult(main, picker);
        App.pull(month, true);
        App.loaded();
        assertEquals(rows, rows(month));
    }

    /**
     * Job 17: a level-2 agent's 跟单 quarters: this quarter (its months only: their sums run up to
     * today), a picked one ("YYYY-0q": the quarter its first customer began in); 取消 keeps it.
     */
    @Test
    public void quarterlyStatisticsOfALevelTwoAgent() {
        MainActivity main = App.login("13800000013");
        Fragment quarter = select(open(main), 2);
        List<String> months = new ArrayList<>();
        for (YearMonth m : quarterMonths(TODAY)) {
            if (!m.isAfter(YearMonth.from(TODAY))) {
                months.add(0, m + " ? ? ? ?");
            }
        }
        shows(quarter, months);
        assertEquals("跟单记录", label(quarter));

        LocalDate first = TODAY.minusDays(235);
        SeasonSelectAty picker = openPicker(main, quarter, SeasonSelectAty.class, first.getYear() < TODAY.getYear());
        App.tap(item(picker, (first.getMonthValue() - 1) / 3));
        App.returnResult(main, picker);
        List<String> rows = byMonth(FIRST_FOLLOWS, quarterMonths(first));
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
        App.standsOut(dd.getView().findViewById(R.id.add_img));
        Fragment day = page(dd, 0);
        shows(day, SPOT);
        assertEquals("打单记录", label(day));

        kind(dd, R.id.tv_2);
        shows(day, FOLLOW);
        assertEquals("跟单记录", label(day));

        Fragment month = select(dd, 1);
        shows(month, inPeriod(FOLLOW, YearMonth.from(TODAY)));
        assertEquals("跟单记录", label(month));
        kind(dd, R.id.tv_1);
        shows(month, inPeriod(SPOT, YearMonth.from(TODAY)));
        assertEquals("打单记录", label(month));
    }

    /** Job 19: a network point switches its channel from the statistics tab; the pages follow it. */
    @Test
    public void channelSwitchFromTheStatisticsTab() {
        MainActivity main = App.login("13900000108");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        shows(day, Arrays.asList(row(0, "渠道A", "0.00 0.00 0.00 160.00 0.00")));

        switchChannel(main, dd, "渠道C");
        List<String> rows = Arrays.asList(row(1, "渠道C", "0.00 0.00 0.00 0.00 183.00"), row(2, "渠道C", "0.00 0.00 0.00 200.00 0.00"),
                row(8, "渠道C", "0.00 0.00 0.00 96.00 0.00"));
        shows(day, rows);
        shows(select(dd, 1), inPeriod(rows, YearMonth.from(TODAY)));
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
        shows(day, Arrays.asList(row(2, "渠道C", "0.00 0.00 0.00 24.00 0.00"), row(9, "渠道C", "0.00 0.00 0.00 24.00 0.00")));
    }

    /** The record kind chosen stays when the home tab's lists relay their reload to the statistics page. */
    @Test
    public void recordKindSurvivesTheHomeTabRelay() {
        MainActivity main = App.login("13800000001");
        ddFrm dd = open(main);
        Fragment day = page(dd, 0);
        kind(dd, R.id.tv_2);
        shows(day, FOLLOW);

        App.tap(main, R.id.rel1);
        MainFrm home = App.fragment(main, MainFrm.class);
        App.tap(((TabLayout) home.getView().findViewById(R.id.tabLayout1)).getTabAt(1).view);
        App.loaded();
        App.tap(main, R.id.rel2);
        assertEquals("跟单记录", label(day));
        shows(day, FOLLOW);
    }

    /**
     * A load-more right after a refresh, before its answer, on a level-2 agent's month page: each
     * day shows once. The month 190 days back lies within FIRST_FOLLOWS: a row a day, three pages.
     */
    @Test
    public void loadMoreRightAfterARefreshShowsEachDayOnce() {
        MainActivity main = App.login("13800000013");
        Fragment month = select(open(main), 1);
        App.loaded();
        YearMonth full = YearMonth.from(TODAY.minusDays(190));
        MonthSelectAty picker = openPicker(main, month, MonthSelectAty.class, full.getYear() < TODAY.getYear());
        App.tap(item(picker, full.getMonthValue() - 1));
        App.returnResult(main, picker);
        App.waitFor(() -> rows(month).size() == 10 && rows(month).get(0).startsWith(full.atEndOfMonth().toString()));
        App.refreshWithMoreAtOnce(month, () -> rows(month));
    }

    /** Turning the home screen makes the statistics tab anew: only the new one listens. */
    @Test
    public void statisticsTabListensOnceAfterTheHomeScreenTurns() {
        MainActivity main = App.login("13900000101");
        open(main);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ddFrm.action)).size());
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

    /** A row of an agent's day or month page, days before today. */
    private static String row(int daysBefore, String money) {
        return TODAY.minusDays(daysBefore) + " " + money;
    }

    /** A row of a network point's day or month page, days before today: it names the channel. */
    private static String row(int daysBefore, String channel, String money) {
        return row(daysBefore, channel + " " + money);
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

    /**
     * Waits for the page to show these rows ("?" for any one figure), or 暂无数据 for none, then for
     * its other loads of them to be in, so that none lands after the next request.
     */
    private static void shows(Fragment page, List<String> expected) {
        try {
            App.waitFor(() -> expected.isEmpty() ? page.getView().findViewById(R.id.common_no_data_layout).getVisibility() == View.VISIBLE
                    : page.getView().findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE && matches(expected, rows(page)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(page));
            throw e;
        }
        App.loaded();
    }

    /** Whether these are the rows, a "?" standing for any one figure. */
    private static boolean matches(List<String> expected, List<String> rows) {
        return expected.size() == rows.size() && IntStream.range(0, rows.size())
                .allMatch(i -> rows.get(i).matches(Pattern.quote(expected.get(i)).replace("?", "\\E\\S+\\Q")));
    }

    /** The months of the quarter of this day. */
    private static YearMonth[] quarterMonths(LocalDate day) {
        YearMonth first = YearMonth.of(day.getYear(), (day.getMonthValue() - 1) / 3 * 3 + 1);
        return new YearMonth[]{first, first.plusMonths(1), first.plusMonths(2)};
    }

    /** The rows of these months, as far as the first page (ten rows) goes. */
    private static List<String> inPeriod(List<String> rows, YearMonth... months) {
        List<String> in = new ArrayList<>();
        for (String row : rows) {
            for (YearMonth m : months) {
                if (row.startsWith(m.toString()) && in.size() < 10) {
                    in.add(row);
                }
            }
        }
        return in;
    }

    /** The 跟单 rows of these months, newest first: the sums of the amounts begun and the earnings of the runs' days in each. */
    private static List<String> byMonth(int[][] runs, YearMonth... months) {
        List<String> rows = new ArrayList<>();
        for (YearMonth m : months) {
            long begun = 0, earned = 0;
            for (int[] run : runs) {
                for (int d = run[1]; d <= run[0]; d++) {
                    if (YearMonth.from(TODAY.minusDays(d)).equals(m)) {
                        begun += run[2];
                        earned += run[3];
                    }
                }
            }
            if (earned > 0) {
                rows.add(0, String.format(Locale.ROOT, "%s %,.2f %,.2f 0.00 0.00", m, (double) begun, (double) earned));
            }
        }
        return rows;
    }
}
