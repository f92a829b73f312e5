/*
 * Drives the profit screens under Robolectric and checks what they show against figures computed
 * in the test itself. The day, month and quarter tests host TwoFrm in a bare FragmentActivity and
 * reach its three child pages. They compare the rows read by rows() with the list that expected()
 * builds from one map of per-day amounts, and tap the picker dialogs to move each page to an
 * earlier period. The other tests page through an agent's daily list, check the day picker that
 * allows today and later days, and read the historic monthly amounts and the floating-earnings
 * list with its refresh and load-more. Each check after an action waits through App.waitFor,
 * because loading is asynchronous.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.dialog.DataPickerDialog;
import com.evtanor.qiuxin.fragment.RecordsFrm;
import com.evtanor.qiuxin.fragment.RecordsFrm2;
import com.evtanor.qiuxin.fragment.RecordsFrm3;
import com.evtanor.qiuxin.fragment.TwoFrm;
import com.evtanor.qiuxin.ui.FloatEarningsAty;
import com.evtanor.qiuxin.ui.HistoricAmoutAty;
import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/** Jobs 38, 41 and 42: profit by day, month and quarter (TwoFrm), historic issued amounts, floating earnings. */
@RunWith(RobolectricTestRunner.class)
public class ProfitRecordsTest {

    @Test
    public void pointSeesProfitByDayMonthAndQuarter() {
        App.login("13900000112");
        // host() returns only once TwoFrm has created all three child pages, so the App.fragment
        // calls below can find them before any tab is selected.
        TwoFrm two = host();
        // The point's issued orders (出单金额) in the stand-in data: today, two and five days ago.
        LocalDate today = LocalDate.now();
        // Amounts are keyed by day; expected() sums them per day, or per month for quarters,
        // inside a date range.
        Map<LocalDate, Integer> issued = Map.of(today, 500, today.minusDays(2), 30, today.minusDays(5), 384);

        Fragment day = App.fragment(two, RecordsFrm.class);
        // The day page lists every day up to the chosen one, hence LocalDate.MIN as the lower
        // bound; with three days holding amounts, three rows are awaited.
        App.waitFor(() -> rows(day).size() == 3);
        assertEquals(expected(issued, LocalDate.MIN, today, false), rows(day));
        assertEquals("一 " + today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 一", text(day.getView(), R.id.time_txt));
        App.tap(day.getView().findViewById(R.id.time_rel));
        // Choosing two days ago leaves out today's 500, so two rows remain: 30 and 384.
        App.tapDay(App.dialog(R.id.imcv_tem_mater_calendar_week).getWindow().getDecorView(), today.minusDays(2));
        App.waitFor(() -> rows(day).size() == 2);
        assertEquals(expected(issued, LocalDate.MIN, today.minusDays(2), false), rows(day));
        assertEquals("一 " + today.minusDays(2).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 一", text(day.getView(), R.id.time_txt));

        Fragment month = App.fragment(two, RecordsFrm2.class);
        // Tab 1 is the month page; its fragment was fetched before the tap because host() has
        // already created every page.
        selectTab(two, 1);
        LocalDate first = today.withDayOfMonth(1);
        App.waitFor(() -> !rows(month).isEmpty());
        // Only amounts from the first of this month through today count; for example, on the 4th
        // the day five days ago falls in the previous month, so the rows are 500 and 30.
        assertEquals(expected(issued, first, today, false), rows(month));
        LocalDate before = first.minusMonths(1);
        App.tap(month.getView().findViewById(R.id.time_rel));
        Dialog months = ShadowDialog.getLatestDialog();
        // The month grid shows one year, so when the previous month is last December (today is in
        // January) the left arrow moves back a year first.
        if (before.getYear() < today.getYear()) {
            App.tap(months.findViewById(R.id.left_lin));
        }
        // Grid rows are months 0 to 11, so March is row 2.
        App.tap(App.row(months.findViewById(R.id.listView), before.getMonthValue() - 1).findViewById(R.id.content_txt));
        assertEquals("一 " + before.getYear() + "年" + String.format("%02d", before.getMonthValue()) + "月 一", text(month.getView(), R.id.time_txt));
        // The previous month may hold no amounts, and then assertShows expects the no-data view
        // instead of rows.
        assertShows(month, expected(issued, before, first.minusDays(1), false));

        Fragment quarter = App.fragment(two, RecordsFrm3.class);
        selectTab(two, 2);
        // First day of the current quarter: in August, (8 - 1) / 3 * 3 + 1 = 7, giving July 1.
        LocalDate q = today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
        App.waitFor(() -> !rows(quarter).isEmpty());
        assertEquals(expected(issued, q, today, true), rows(quarter));
        // Quarter number (month + 2) / 3: August gives 10 / 3 = 3.
        assertEquals("一 " + today.getYear() + "年" + ((today.getMonthValue() + 2) / 3) + "季度 一", text(quarter.getView(), R.id.time_txt));
        LocalDate earlier = q.minusMonths(3);
        App.tap(quarter.getView().findViewById(R.id.time_rel));
        Dialog quarters = ShadowDialog.getLatestDialog();
        if (earlier.getYear() < today.getYear()) {
            App.tap(quarters.findViewById(R.id.left_lin));
        }
        // Quarter tiles are rows 0 to 3; for April, (4 - 1) / 3 = 1 picks the second tile.
        App.tap(App.row(quarters.findViewById(R.id.listView), (earlier.getMonthValue() - 1) / 3).findViewById(R.id.content_txt));
        assertEquals("一 " + earlier.getYear() + "年" + ((earlier.getMonthValue() + 2) / 3) + "季度 一", text(quarter.getView(), R.id.time_txt));
        assertShows(quarter, expected(issued, earlier, q.minusDays(1), true));
    }

    /** An agent's daily profit comes from its customers, ten days a page: pull up for more, pull down for the first page again. */
    @Test
    public void agentPagesThroughDailyProfit() {
        App.login("13800000002");
        TwoFrm two = host();
        Fragment day = App.fragment(two, RecordsFrm.class);
        // The first page holds exactly ten rows.
        App.waitFor(() -> rows(day).size() == 10);
        assertDescending(rows(day));

        // A pull with false is a pull up, which appends the next page.
        App.pull(day, false);
        App.waitFor(() -> rows(day).size() > 10);
        List<String> more = rows(day);
        assertDescending(more);

        App.pull(day, true);
        App.waitFor(() -> rows(day).size() == 10);
        // A pull with true, a pull down, replaces the list with the first page instead of
        // appending to it, so it equals the first ten rows of the longer list.
        assertEquals(more.subList(0, 10), rows(day));
    }

    /** The day picker that allows today and later days (type 1) takes today and turns yesterday down. */
    @Test
    public void dayPickerFromTodayOnTakesToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Date> picked = new ArrayList<>();
        // The listener only collects the dates the dialog hands out.
        new DataPickerDialog(activity, 1).setmIOnItemClickListener(picked::add);
        View calendar = App.dialog(R.id.imcv_tem_mater_calendar_week).getWindow().getDecorView();
        App.tapDay(calendar, LocalDate.now().minusDays(1));
        // Yesterday is refused with a toast and never reaches the listener; the size check below
        // confirms that only today was added.
        assertEquals("只能选择当前时间及之后的时间", App.toast());
        App.tapDay(calendar, LocalDate.now());
        assertEquals(1, picked.size());
        // Only the date part is compared, through the yyyy-MM-dd format.
        assertEquals(LocalDate.now().toString(), new SimpleDateFormat("yyyy-MM-dd").format(picked.get(0)));
    }

    @Test
    public void pointSeesHistoricIssuedAmounts() {
        App.login("13900000110");
        HistoricAmoutAty screen = App.start(HistoricAmoutAty.class, new Intent());
        // The point's issued orders in the stand-in data (count times bet amount): today, two and ten days ago.
        LocalDate today = LocalDate.now();
        // Index 0 is the current month, and 1 to 3 are the three months before it.
        double[] months = new double[4];
        // The index is the distance in months. On March 3, ten days ago is February 21, giving 0 *
        // 12 + 3 - 2 = 1; on January 5 it is December 26 of the year before, giving 1 * 12 + 1 -
        // 12 = 1.
        Map.of(today, 40, today.minusDays(2), 200, today.minusDays(10), 384).forEach((date, amount) ->
                months[(today.getYear() - date.getYear()) * 12 + today.getMonthValue() - date.getMonthValue()] += amount);
        // txt1 reads "0元" until the data arrives.
        App.waitFor(() -> !"0元".equals(text(screen, R.id.txt1)));
        assertEquals(String.format("%.2f元", months[0]), text(screen, R.id.txt1));
        int[] labels = {R.id.txt2, R.id.txt3, R.id.txt4};
        int[] amounts = {R.id.txt5, R.id.txt6, R.id.txt7};
        for (int i = 0; i < 3; i++) {
            // Each label names the month number of one of the three previous months, in order.
            assertEquals(today.minusMonths(i + 1).getMonthValue() + "月金额", text(screen, labels[i]));
            assertEquals(String.format("%.2f元", months[i + 1]), text(screen, amounts[i]));
        }
    }

    @Test
    public void agentSeesFloatingEarningsOfMonthAndDay() {
        App.login("13800000002");
        FloatEarningsAty screen = App.start(FloatEarningsAty.class, new Intent());
        ListView list = screen.findViewById(R.id.listView);
        // The test waits for more than one row before it takes the count that the later steps
        // compare against.
        App.waitFor(() -> list.getAdapter().getCount() > 1);
        int count = list.getAdapter().getCount();
        // 张伟 follows 50000 (2 per 10000 a day) for 90 days since five days ago.
        long days = Math.min(6, LocalDate.now().getDayOfMonth());
        assertEquals("张伟 900.00元 " + String.format("%.2f元", 10.0 * days) + " 50000.00元", row(list, 0));

        // btn2 switches to the day view, where a single day earns 10.00 and the row count stays
        // the same.
        App.tap(screen, R.id.btn2);
        App.waitFor(() -> list.getAdapter().getCount() > 0 && row(list, 0).equals("张伟 900.00元 10.00元 50000.00元"));
        assertEquals(count, list.getAdapter().getCount());
        assertTrue(!screen.findViewById(R.id.btn2).isEnabled());

        // ultra-ptr animates the header with a Scroller that Robolectric's frozen clock never finishes; instant, as with animations off.
        PtrFrameLayout pr = screen.findViewById(R.id.pr);
        // Zero durations make the header close at once.
        pr.setDurationToClose(0);
        pr.setDurationToCloseHeader(0);
        App.pull(pr, true);
        // Idling the main looper 2 seconds runs the callbacks the pull posted.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        App.waitFor(() -> list.getAdapter().getCount() == count);
        assertEquals("张伟 900.00元 10.00元 50000.00元", row(list, 0));
        // Scrolling to the bottom lets the pull up start.
        screen.findViewById(R.id.scrollView).scrollTo(0, 100000);
        App.pull(pr, false);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // An always-true wait lets pending work run once.
        App.waitFor(() -> true);
        // Loading more after the last page adds no rows.
        assertEquals(count, list.getAdapter().getCount());
    }

    /** TwoFrm placed in a plain FragmentActivity, as the app places its pages. */
    private static TwoFrm host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TwoFrm two = new TwoFrm();
        // commitNow attaches the fragment synchronously, so its view exists once this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, two).commitNow();
        App.waitFor(() -> two.getChildFragmentManager().getFragments().size() == 3);
        return two;
    }

    private static void selectTab(TwoFrm two, int position) {
        TabLayout tabs = two.getView().findViewById(R.id.tabLayout2);
        // TabLayout's first child is the strip holding one view per tab, in tab order.
        App.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    /** Rows as "date ¥issued" of the dates in [from, to], newest first; by month for quarters. */
    private static List<String> expected(Map<LocalDate, Integer> issued, LocalDate from, LocalDate to, boolean byMonth) {
        // The TreeMap is keyed by ISO date text, which sorts chronologically, so descendingMap
        // lists the newest first.
        TreeMap<String, Integer> rows = new TreeMap<>();
        issued.forEach((date, amount) -> {
            if (!date.isBefore(from) && !date.isAfter(to)) {
                // The key "yyyy-MM" (the first seven characters) merges every day of a month into
                // one summed row.
                rows.merge(byMonth ? date.toString().substring(0, 7) : date.toString(), amount, Integer::sum);
            }
        });
        List<String> out = new ArrayList<>();
        // The format matches rows(): content_txt and txt6 joined by a space, the amount with
        // ".00".
        rows.descendingMap().forEach((date, amount) -> out.add(date + " ¥" + amount + ".00"));
        return out;
    }

    private static List<String> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = App.row(list, i);
            // Each row becomes its date text and amount text joined by a space, the same shape
            // that expected() produces.
            out.add(text(row, R.id.content_txt) + " " + text(row, R.id.txt6));
        }
        return out;
    }

    /** After a pick: the rows of the period, or the no-data view when it has none. */
    private static void assertShows(Fragment page, List<String> expected) {
        View noData = page.getView().findViewById(R.id.common_no_data_layout);
        // With no expected rows, the wait is for the no-data view; otherwise it is for the rows to
        // match exactly.
        App.waitFor(() -> expected.isEmpty() ? noData.getVisibility() == View.VISIBLE : rows(page).equals(expected));
        // The refresh layout is hidden when the period is empty and shown otherwise.
        assertEquals(expected.isEmpty() ? View.GONE : View.VISIBLE, page.getView().findViewById(R.id.refreshLayout).getVisibility());
    }

    private static void assertDescending(List<String> rows) {
        for (int i = 1; i < rows.size(); i++) {
            // The comparison is strict, so equal neighbours fail; the rows begin with ISO dates,
            // so string order is date order.
            assertTrue(rows.get(i - 1) + " then " + rows.get(i), rows.get(i - 1).compareTo(rows.get(i)) > 0);
        }
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row; txt1 to txt4 are joined with
        // single spaces.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4}) {
            s.append(s.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }
}
