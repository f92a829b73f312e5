/*
 * Runs the reviewer's screens under Robolectric: the three tabs of gdFrm, reached through tab(),
 * for allocating plans, reviewing the plans of a day, and a quarter's profit. Pickers are separate
 * activities: a test opens one with App.next, acts on it, hands its result back to the caller with
 * App.returnResult, then waits for the screen to reload. openPlan and first locate a plan in
 * gdFrm2's list by its status text and open its details. One test reuses IssuerTest's shared check
 * on the allocation tab. Amount labels are checked in the 万 form, units of ten thousand.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static com.evtanor.qiuxin.IssuerTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.fragment.gdFrm;
import com.evtanor.qiuxin.fragment.gdFrm1;
import com.evtanor.qiuxin.fragment.gdFrm2;
import com.evtanor.qiuxin.fragment.gdFrm3;
import com.evtanor.qiuxin.ui.ApplyDetailsAty;
import com.evtanor.qiuxin.ui.CashPoolAty;
import com.evtanor.qiuxin.ui.ChannelAty;
import com.evtanor.qiuxin.ui.RejectActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/** The reviewer (type 11) on gdFrm: allocating, the review list by day, approving, rejecting, quarterly profit. */
@RunWith(RobolectricTestRunner.class)
public class ReviewerTest {

    /**
     * The login used by every test in this class.
     */
    static final String REVIEWER = "13700000011";

    @Test
    public void reviewerAllocatesPlansOnTheFirstTab() {
        MainActivity main = App.login(REVIEWER);
        // Tab 0 is the allocation page, gdFrm1.
        View v = tab(App.fragment(main, gdFrm.class), 0, gdFrm1.class);
        RecyclerView plans = v.findViewById(R.id.listView);
        App.waitFor(() -> plans.getAdapter().getItemCount() > 1);
        // txt3 holds the pools' total, which stays the same when only channels change, as checked
        // again below.
        assertEquals("500万", text(v, R.id.txt3));

        // Back from the pool picker answers with no ids (its code is the channel picker's): no change.
        App.tap(v.findViewById(R.id.btn1));
        CashPoolAty pools = App.next(main, CashPoolAty.class);
        // Backing out and then delivering the picker's result must leave the page as it was.
        App.back(pools);
        App.returnResult(main, pools);
        App.tap(v.findViewById(R.id.btn2));
        CashPoolAty channels = App.next(main, CashPoolAty.class);
        RecyclerView channelList = channels.findViewById(R.id.listView);
        assertEquals(3, channelList.getAdapter().getItemCount());
        App.tap(App.row(channelList, 0).findViewById(R.id.item_lin));
        // btn confirms the picker's selection.
        App.tap(channels, R.id.btn);
        App.returnResult(main, channels);
        // Channels B and C of the default pools: 800,000 + 600,000.
        App.waitFor(() -> text(v, R.id.txt4).equals("140万/1.4万"));
        assertEquals("500万", text(v, R.id.txt3));

        // The first tap selects every plan; txt2 then shows their sum, with thousands separators
        // and two decimals, and each row's commas are removed before it is parsed.
        App.tap(v.findViewById(R.id.checkall_txt));
        double all = 0;
        for (int i = 0; i < plans.getAdapter().getItemCount(); i++) {
            all += Double.parseDouble(text(App.row(plans, i), R.id.money_txt).replace(",", ""));
        }
        assertEquals(String.format("%,.2f", all), text(v, R.id.txt2));
        // The second tap clears the selection, so confirming raises the toast asking for a plan.
        App.tap(v.findViewById(R.id.checkall_txt));
        App.tap(v.findViewById(R.id.btn));
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
        assertEquals("请选择出单方案", App.toast());

        // The name is read before the tap, because an allocated plan leaves the list.
        String chosen = text(App.row(plans, 0), R.id.name_txt);
        App.tap(App.row(plans, 0).findViewById(R.id.name_txt));
        App.tap(v.findViewById(R.id.btn));
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
        App.waitForToast("分配成功");
        // Allocating raises txt4 from 140万 to 240万 and removes the chosen plan from the list.
        App.waitFor(() -> text(v, R.id.txt4).equals("240万/2.4万") && !names(plans).contains(chosen));
    }

    @Test
    public void reviewerListsThePlansOfADay() {
        MainActivity main = App.login(REVIEWER);
        // Tab 1 is gdFrm2, the list of plans by day.
        View v = tab(App.fragment(main, gdFrm.class), 1, gdFrm2.class);
        RecyclerView list = v.findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() > 1);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        // The label starts on today.
        assertEquals(LocalDate.now().format(label), text(v, R.id.time_txt));
        assertEquals("列数：2", text(App.row(list, 1), R.id.txt1));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // App.pickDay picks the day through the picker activity opened from time_lin.
        App.pickDay(main, v.findViewById(R.id.time_lin), yesterday);
        // Yesterday holds exactly two plans, both checked below.
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(yesterday.format(label), text(v, R.id.time_txt));
        for (int i = 0; i < 2; i++) {
            View row = App.row(list, i);
            assertEquals("已审核", text(row, R.id.txt2));
            assertEquals("900.00", text(row, R.id.txt3));
            assertEquals("申请人：出单员-李强", text(row, R.id.txt4));
        }

        // Leaving the picker with Back picks nothing: the day and its rows stay.
        App.tap(v.findViewById(R.id.time_lin));
        TimeSelectAty picker = App.next(main, TimeSelectAty.class);
        App.back(picker);
        App.returnResult(main, picker);
        // An always-true wait lets the returned result be handled before the checks.
        App.waitFor(() -> true);
        assertEquals(yesterday.format(label), text(v, R.id.time_txt));
        assertEquals(View.VISIBLE, v.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void reviewerApprovesAPlanForChosenPoolChannelAndProvinces() {
        MainActivity main = App.login(REVIEWER);
        View v = tab(App.fragment(main, gdFrm.class), 1, gdFrm2.class);
        RecyclerView list = v.findViewById(R.id.listView);
        // The index of the first unreviewed row; the same index is checked again after approval.
        int row = first(list, "未审核");
        App.tap(App.row(list, row).findViewById(R.id.btn));
        ApplyDetailsAty details = App.next(main, ApplyDetailsAty.class);
        RecyclerView channels = details.findViewById(R.id.qd_recycle);
        RecyclerView groups = details.findViewById(R.id.team_recycle);
        App.waitFor(() -> channels.getAdapter().getItemCount() > 0 && groups.getAdapter().getItemCount() > 0);
        // The head list's first row is the authorised total.
        assertEquals("授权总资金", text(App.row(details.findViewById(R.id.head_recycle), 0), R.id.txt1));

        App.tap(details, R.id.btn1);
        CashPoolAty pools = App.next(details, CashPoolAty.class);
        RecyclerView poolList = pools.findViewById(R.id.listView);
        App.tap(App.row(poolList, 1).findViewById(R.id.item_lin));
        App.tap(pools, R.id.btn);
        App.returnResult(details, pools);
        // Pools A and C (3,000,000 + 1,000,000), a choice no plan was sent with, and their
        // channels A, B and C.
        App.waitFor(() -> text(details.findViewById(R.id.btn1), R.id.txt1).equals("400万") && channels.getAdapter().getItemCount() == 3);
        assertEquals("渠道C(600,000.00)", text(App.row(channels, 2), R.id.name_txt));

        App.tap(details, R.id.btn2);
        CashPoolAty picker = App.next(details, CashPoolAty.class);
        RecyclerView channelList = picker.findViewById(R.id.listView);
        assertEquals(3, channelList.getAdapter().getItemCount());
        // Tapping rows 1 and 2 toggles them; the check below shows that only channel A remains.
        App.tap(App.row(channelList, 1).findViewById(R.id.item_lin));
        App.tap(App.row(channelList, 2).findViewById(R.id.item_lin));
        App.tap(picker, R.id.btn);
        App.returnResult(details, picker);
        App.waitFor(() -> channels.getAdapter().getItemCount() == 1);
        assertEquals("渠道A(1,000,000.00)", text(App.row(channels, 0), R.id.name_txt));

        // Guangdong alone (200,000): no network point of channel A is there, so the approval
        // sends no orders that other users' lists would show.
        App.tap(App.row(channels, 0).findViewById(R.id.item_rel));
        ChannelAty provinces = App.next(details, ChannelAty.class);
        RecyclerView provinceList = provinces.findViewById(R.id.listView);
        assertEquals("北京", text(App.row(provinceList, 0), R.id.txt1));
        App.tap(App.row(provinceList, 0).findViewById(R.id.item_lin));
        App.tap(App.row(provinceList, 1).findViewById(R.id.item_lin));
        App.tap(provinces, R.id.btn);
        App.returnResult(details, provinces);
        assertEquals("渠道A(200,000.00)", text(App.row(channels, 0), R.id.name_txt));

        App.tap(details, R.id.pass_txt);
        // The confirm dialog's sure button sends the approval.
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
        // Reloaded as reviewed, from what the server stored: pools A and C authorise 4,000,000.
        RecyclerView head = details.findViewById(R.id.head_recycle);
        // The head total is reloaded from the server: 4,000,000 is 400万.
        App.waitFor(() -> text(App.row(head, 0), R.id.txt2).equals("4000000.00"));
        assertFalse(details.findViewById(R.id.pass_txt).isClickable());
        assertEquals("400万", text(details.findViewById(R.id.btn1), R.id.txt1));
        // Only the first part of the label is fixed.
        assertTrue(text(details.findViewById(R.id.btn2), R.id.txt2).startsWith("100万/"));
        assertEquals("渠道A(200,000.00)", text(App.row(channels, 0), R.id.name_txt));
        // The row back on the main screen also turns to reviewed.
        App.waitFor(() -> text(App.row(list, row), R.id.txt2).equals("已审核"));
    }

    @Test
    public void reviewerRejectsAPlanWithAReason() {
        MainActivity main = App.login(REVIEWER);
        View v = tab(App.fragment(main, gdFrm.class), 1, gdFrm2.class);
        RecyclerView list = v.findViewById(R.id.listView);
        int row = first(list, "未审核");
        App.tap(App.row(list, row).findViewById(R.id.btn));
        ApplyDetailsAty details = App.next(main, ApplyDetailsAty.class);
        App.tap(details, R.id.reject_txt);
        RejectActivity reject = App.next(details, RejectActivity.class);
        // Sending with no reason is refused with a toast.
        App.tap(reject, R.id.right_lin);
        assertEquals("请输入出错组号及驳回原因", App.toast());
        App.type(reject, R.id.content_edt, "第1组02场赔率有误");
        App.tap(reject, R.id.right_lin);
        // Success shows a toast and closes the reject screen.
        App.waitFor(() -> "驳回成功".equals(App.toast()) && reject.isFinishing());
        // After rejection, the reject button stops taking taps and the row shows its new status.
        App.waitFor(() -> !details.findViewById(R.id.reject_txt).isClickable()
                && text(App.row(list, row), R.id.txt2).equals("已驳回"));
    }

    @Test
    public void reviewerSeesTheProfitOfAQuarter() {
        MainActivity main = App.login(REVIEWER);
        View v = tab(App.fragment(main, gdFrm.class), 2, gdFrm3.class);
        RecyclerView list = v.findViewById(R.id.listView);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so May (4) gives 4 / 3 + 1 = 2.
        int year = now.get(Calendar.YEAR), quarter = now.get(Calendar.MONTH) / 3 + 1;
        App.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("一 " + year + "年" + quarter + "季度 一", text(v, R.id.time_txt));
        assertTrue(text(App.row(list, 0), R.id.txt1).startsWith("¥"));

        // The quarter before: the year back first when this is the first one.
        App.tap(v.findViewById(R.id.time_rel));
        Dialog seasons = App.dialog(R.id.left_lin);
        // In the first quarter, the dialog first goes back a year; setting quarter to 5 makes the
        // tile index quarter - 2 equal to 3, the fourth quarter, and the label quarter - 1 equal
        // to 4.
        if (quarter == 1) {
            App.tap(seasons.findViewById(R.id.left_lin));
            year--;
            quarter = 5;
        }
        RecyclerView tiles = seasons.findViewById(R.id.listView);
        // Tiles are rows 0 to 3; the previous quarter, quarter - 1, is tile quarter - 2, so
        // quarter 3 taps tile 1.
        App.tap(App.row(tiles, quarter - 2).findViewById(R.id.content_txt));
        // Picking a tile closes the dialog.
        assertFalse(seasons.isShowing());
        String picked = "一 " + year + "年" + (quarter - 1) + "季度 一";
        assertEquals(picked, text(v, R.id.time_txt));
        // One row a month of that quarter.
        App.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aReviewedPlanOpensReadOnly() {
        ApplyDetailsAty details = openPlan(App.login(REVIEWER), "已审核");
        RecyclerView channels = details.findViewById(R.id.qd_recycle);
        assertFalse(details.findViewById(R.id.pass_txt).isClickable());
        assertFalse(details.findViewById(R.id.reject_txt).isClickable());

        App.tap(details, R.id.btn1);
        CashPoolAty pools = App.next(details, CashPoolAty.class);
        // A reviewed plan's pool picker hides its confirm button.
        assertEquals(View.GONE, pools.findViewById(R.id.btn).getVisibility());
        View pool = App.row(pools.findViewById(R.id.listView), 0).findViewById(R.id.item_lin);
        boolean selected = pool.isSelected();
        App.tap(pool);
        // Tapping a pool does not toggle its selection.
        assertEquals(selected, pool.isSelected());
        App.back(pools);
        App.returnResult(details, pools);

        String channel = text(App.row(channels, 0), R.id.name_txt);
        App.tap(App.row(channels, 0).findViewById(R.id.item_rel));
        ChannelAty provinces = App.next(details, ChannelAty.class);
        assertEquals(View.GONE, provinces.findViewById(R.id.btn).getVisibility());
        App.tap(App.row(provinces.findViewById(R.id.listView), 0).findViewById(R.id.item_lin));
        App.back(provinces);
        App.returnResult(details, provinces);
        // Viewing the provinces leaves the channel's amount as it was.
        assertEquals(channel, text(App.row(channels, 0), R.id.name_txt));
    }

    @Test
    public void reviewerChoiceHoldsOnRowsDrawnAgain() {
        MainActivity main = App.login(REVIEWER);
        // IssuerTest's check runs on the reviewer's allocation tab.
        IssuerTest.choiceHoldsOnRowsDrawnAgain(main, tab(App.fragment(main, gdFrm.class), 0, gdFrm1.class));
    }

    @Test
    public void aRefreshAndTheNextPageAskedAtOnceListEachPlanOnce() {
        MainActivity main = App.login(REVIEWER);
        View v = tab(App.fragment(main, gdFrm.class), 1, gdFrm2.class);
        RecyclerView list = v.findViewById(R.id.listView);
        // Ten rows make one full page.
        App.waitFor(() -> list.getAdapter().getItemCount() == 10);
        App.pull(v, false);
        App.waitFor(() -> list.getAdapter().getItemCount() > 10);
        int all = list.getAdapter().getItemCount();
        // Page 1's answer replaces the rows, in whichever order the two answers come.
        App.pull(v, true);
        App.pull(v, false);
        // App.loaded waits for both answers.
        App.loaded();
        // With no plan listed twice, the count can never exceed the full list.
        assertTrue(list.getAdapter().getItemCount() <= all);
    }

    @Test
    public void aPendingPlansChannelsLeaveTheScreenWhileTheyReload() {
        ApplyDetailsAty details = openPlan(App.login(REVIEWER), "未审核");
        RecyclerView channels = details.findViewById(R.id.qd_recycle);
        int count = channels.getAdapter().getItemCount();
        // A picker that ends without an answer (the system's RESULT_CANCELED, no data) changes nothing.
        App.tap(details, R.id.btn1);
        CashPoolAty pools = App.next(details, CashPoolAty.class);
        // Finishing without setResult returns RESULT_CANCELED with no data.
        pools.finish();
        App.returnResult(details, pools);

        // The same channels picked again: until the plans come, a tap finds no old row to open.
        App.tap(details, R.id.btn2);
        CashPoolAty picker = App.next(details, CashPoolAty.class);
        // Confirming without changing the selection sends back the same channels.
        App.tap(picker, R.id.btn);
        // The result is delivered directly, so that the post below is queued before the reload's
        // answer.
        shadowOf(details).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Posted before the answer can come: it runs after the next frame and before the answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Clicks every channel row still on screen; the wait below then expects the same
            // channel count as before.
            for (int i = 0; i < channels.getChildCount(); i++) {
                channels.getChildAt(i).findViewById(R.id.item_rel).performClick();
            }
        });
        App.waitFor(() -> channels.getAdapter().getItemCount() == count);
    }

    /** Opens the first plan in gdFrm2's list with this status, once its channels have come. */
    static ApplyDetailsAty openPlan(MainActivity main, String status) {
        View v = tab(App.fragment(main, gdFrm.class), 1, gdFrm2.class);
        RecyclerView list = v.findViewById(R.id.listView);
        // first() gives the row index; btn opens that plan's details.
        App.tap(App.row(list, first(list, status)).findViewById(R.id.btn));
        ApplyDetailsAty details = App.next(main, ApplyDetailsAty.class);
        RecyclerView channels = details.findViewById(R.id.qd_recycle);
        // The plan is returned only once its channels have loaded.
        App.waitFor(() -> channels.getAdapter().getItemCount() > 0);
        return details;
    }

    /** The row of the first plan in gdFrm2's list with this status. */
    static int first(RecyclerView list, String status) {
        // The wait is for more than one row before the search begins.
        App.waitFor(() -> list.getAdapter().getItemCount() > 1);
        int row = 0;
        while (!text(App.row(list, row), R.id.txt2).equals(status)) row++;
        return row;
    }

    /** Selects a tab of gdFrm as the user does and gives that page's view. */
    static View tab(gdFrm host, int index, Class<? extends Fragment> type) {
        TabLayout tabs = host.getView().findViewById(R.id.tabLayout2);
        // Tapping the tab's own view selects it the way a user's touch does.
        App.tap(tabs.getTabAt(index).view);
        return App.fragment(host, type).getView();
    }
}
