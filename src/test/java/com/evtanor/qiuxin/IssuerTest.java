/*
 * Drives the issuer's allocation page under Robolectric: narrowing the cash pools and channels
 * behind its totals, picking plans and allocating them, reading a rejected plan's reason and
 * detail table, and keeping choices on rows scrolled away and back. Each test logs in as ISSUER
 * and works on OrderApplyFrm's view. The pickers open as CashPoolAty and hand their choice back to
 * main through App.returnResult, after which the headers txt3 and txt4 are expected to recompute.
 * choiceHoldsOnRowsDrawnAgain is static and takes the activity and view as arguments, so its
 * checks can run on any page with these ids.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.fragment.OrderApplyFrm;
import com.evtanor.qiuxin.ui.CashPoolAty;
import com.evtanor.qiuxin.ui.CauseDetailsAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The issuer (type 12) on OrderApplyFrm: allocating plans, a rejected plan's reason and details. */
@RunWith(RobolectricTestRunner.class)
public class IssuerTest {

    /**
     * The issuer's login mobile, shared by all three tests.
     */
    static final String ISSUER = "13700000012";

    @Test
    public void issuerAllocatesChosenPlansToChosenPoolAndChannel() {
        MainActivity main = App.login(ISSUER);
        View v = App.fragment(main, OrderApplyFrm.class).getView();
        RecyclerView plans = v.findViewById(R.id.listView);
        // More than one plan must be listed before the headers and rows are read.
        App.waitFor(() -> plans.getAdapter().getItemCount() > 1);
        // Default pools A and B (3,000,000 + 2,000,000) feed channels A, B and C (2,400,000).
        assertEquals("5,000,000.00", text(v, R.id.txt1));
        // txt3 gives the pools' total in 万: 5,000,000 is 500万. txt4 gives the channels' 2,400,000
        // as 240万, followed by a hundredth of it, 2.4万.
        assertEquals("500万", text(v, R.id.txt3));
        assertEquals("240万/2.4万", text(v, R.id.txt4));

        App.tap(v.findViewById(R.id.btn1));
        CashPoolAty pools = App.next(main, CashPoolAty.class);
        RecyclerView poolList = pools.findViewById(R.id.listView);
        // The picker lists three pools, one more than the two the default uses.
        assertEquals(3, poolList.getAdapter().getItemCount());
        assertEquals("资金池B", text(App.row(poolList, 1), R.id.txt1));
        // 全选 twice: every pool on, then off; confirming none is refused.
        App.tap(pools, R.id.right_lin);
        App.tap(pools, R.id.right_lin);
        App.tap(pools, R.id.btn);
        assertEquals("至少选择一个资金池", App.toast());
        // Confirming with none picked only shows a toast; the picker stays open.
        assertFalse(pools.isFinishing());
        // Tapping row 1's item_lin picks pool B alone.
        App.tap(App.row(poolList, 1).findViewById(R.id.item_lin));
        App.tap(pools, R.id.btn);
        App.returnResult(main, pools);
        // Pool B alone: 200万, with its channels B and C (800,000 + 600,000).
        App.waitFor(() -> text(v, R.id.txt4).equals("140万/1.4万"));
        assertEquals("200万", text(v, R.id.txt3));

        App.tap(v.findViewById(R.id.btn2));
        CashPoolAty channels = App.next(main, CashPoolAty.class);
        RecyclerView channelList = channels.findViewById(R.id.listView);
        // The channel picker now lists only pool B's two channels.
        assertEquals(2, channelList.getAdapter().getItemCount());
        assertEquals("渠道C", text(App.row(channelList, 1), R.id.txt1));
        App.tap(channels, R.id.right_lin);
        App.tap(channels, R.id.right_lin);
        App.tap(channels, R.id.btn);
        assertEquals("至少选择一个渠道", App.toast());
        App.tap(App.row(channelList, 1).findViewById(R.id.item_lin));
        App.tap(channels, R.id.btn);
        App.returnResult(main, channels);
        // Channel C alone, 600,000, gives 60万 and a hundredth of that, 0.6万.
        App.waitFor(() -> text(v, R.id.txt4).equals("60万/0.6万"));

        App.tap(v.findViewById(R.id.btn));
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
        // With no plan picked, allocating is refused only after the confirm dialog.
        assertEquals("请选择出单方案", App.toast());

        List<String> chosen = new ArrayList<>();
        double sum = 0;
        for (int i = 0; i < 2; i++) {
            View row = App.row(plans, i);
            App.tap(row.findViewById(R.id.name_txt));
            chosen.add(text(row, R.id.name_txt));
            // Each of the first two plans is picked by its name. Its amount is read with
            // separators stripped, so 1,200.00 parses as 1200.0, and added to the sum.
            sum += Double.parseDouble(text(row, R.id.money_txt).replace(",", ""));
        }
        // txt2 must show the sum in the same separator and two-decimal format.
        assertEquals(String.format("%,.2f", sum), text(v, R.id.txt2));
        App.tap(v.findViewById(R.id.btn));
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
        App.waitForToast("分配成功");
        // The whole chain reloads from the default pools, without the allocated plans.
        App.waitFor(() -> text(v, R.id.txt3).equals("500万") && !names(plans).contains(chosen.get(0)));
        // The second allocated plan must be gone too; this is checked once the wait has seen the
        // reload.
        assertFalse(names(plans).contains(chosen.get(1)));
    }

    @Test
    public void issuerSeesWhyAPlanWasRejectedAndOpensItsDetails() {
        MainActivity main = App.login(ISSUER);
        View v = App.fragment(main, OrderApplyFrm.class).getView();
        RecyclerView plans = v.findViewById(R.id.listView);
        App.waitFor(() -> plans.getAdapter().getItemCount() > 1);
        // Plan 012, the rejected one, sorts after the ten plans of page 1 unless some were
        // allocated: pulling up loads the next page.
        App.pull(v, false);
        // A one-element array lets the lambda keep the index it found, so the row can be fetched
        // after the wait.
        int[] at = {-1};
        App.waitFor(() -> (at[0] = names(plans).indexOf("组号：012")) >= 0);
        View row = App.row(plans, at[0]);
        // Only a rejected plan shows reason_btn.
        assertEquals(View.VISIBLE, row.findViewById(R.id.reason_btn).getVisibility());

        App.tap(row.findViewById(R.id.reason_btn));
        // The reason dialog is found by its close_lin, and its btn closes it.
        Dialog reason = App.dialog(R.id.close_lin);
        assertEquals("第012组01场赔率有误，请核对后重新提交", text(reason, R.id.content_txt));
        App.tap(reason.findViewById(R.id.btn));
        assertFalse(reason.isShowing());

        App.tap(row.findViewById(R.id.cause_btn));
        CauseDetailsAty details = App.next(main, CauseDetailsAty.class);
        assertEquals("方案号：P240012", text(details, R.id.num_txt));
        RecyclerView header = details.findViewById(R.id.rv_tab_right);
        RecyclerView table = details.findViewById(R.id.recycler_content);
        App.waitFor(() -> table.getAdapter().getItemCount() == 2);
        // The table has two rows and the header six columns; column 3 is the expected prize.
        assertEquals(6, header.getAdapter().getItemCount());
        assertEquals("预中奖金额(元)", text(App.row(header, 3), R.id.tv_right_scroll));
        View first = App.row(table, 0);
        assertEquals("01", text(first, R.id.tv_left_title));
        RecyclerView cells = first.findViewById(R.id.rv_item_right);
        // 胜平负 at 2.37 with 8 yuan a bet: 18.96 to win; 50 bets for 400.
        assertEquals("胜平负", text(App.row(cells, 0), R.id.tv_right_scroll));
        assertEquals("18.96", text(App.row(cells, 3), R.id.tv_right_scroll));
        assertEquals("400", text(App.row(cells, 5), R.id.tv_right_scroll));

        // A row scrolled sideways takes the header and the other row along.
        ((View) first.findViewById(R.id.hor_item_scrollview)).scrollTo(120, 0);
        // Scrolling the first row's strip to 120 moves the header strip and the second row to the
        // same offset.
        assertEquals(120, details.findViewById(R.id.hor_scrollview).getScrollX());
        assertEquals(120, App.row(table, 1).findViewById(R.id.hor_item_scrollview).getScrollX());
    }

    @Test
    public void issuerChoiceHoldsOnRowsDrawnAgain() {
        MainActivity main = App.login(ISSUER);
        // Runs the shared choice checks on the issuer's own page.
        choiceHoldsOnRowsDrawnAgain(main, App.fragment(main, OrderApplyFrm.class).getView());
    }

    /**
     * A pool picker that ends without an answer (the system's RESULT_CANCELED, no data) changes
     * nothing. Plans picked one by one, then 全选 less one: rows scrolled away and back keep their
     * marks, and the headers the total of what is picked.
     */
    static void choiceHoldsOnRowsDrawnAgain(MainActivity main, View v) {
        RecyclerView plans = v.findViewById(R.id.listView);
        // More than two plans are required, so rows 0 and 1 both exist and the list has something
        // to scroll.
        App.waitFor(() -> plans.getAdapter().getItemCount() > 2);
        String shown = text(v, R.id.txt4);
        App.tap(v.findViewById(R.id.btn1));
        CashPoolAty pools = App.next(main, CashPoolAty.class);
        pools.finish();
        App.returnResult(main, pools);
        // A picker finished with no result must leave txt4 as it was before the picker opened.
        assertEquals(shown, text(v, R.id.txt4));

        App.tap(App.row(plans, 0).findViewById(R.id.name_txt));
        App.tap(App.row(plans, 1).findViewById(R.id.name_txt));
        String picked = text(v, R.id.txt2);
        App.scrollAwayAndBack(plans);
        assertTrue(App.row(plans, 1).findViewById(R.id.name_txt).isSelected());
        // After scrolling away and back, row 1 must still be selected and txt2 keep its total, so
        // the mark is kept with the data, not the recycled row.
        assertEquals(picked, text(v, R.id.txt2));

        App.tap(v.findViewById(R.id.checkall_txt));
        App.tap(App.row(plans, 0).findViewById(R.id.name_txt));
        picked = text(v, R.id.txt2);
        App.scrollAwayAndBack(plans);
        assertFalse(App.row(plans, 0).findViewById(R.id.name_txt).isSelected());
        assertTrue(App.row(plans, 1).findViewById(R.id.name_txt).isSelected());
        // After checkall_txt picks all, row 0 is tapped off. Once redrawn, row 0 stays off, row 1
        // stays on and the total holds.
        assertEquals(picked, text(v, R.id.txt2));
    }

    /**
     * Collects name_txt for every position in order, to find a plan by name or to show that
     * allocated plans are gone.
     */
    static List<String> names(RecyclerView plans) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < plans.getAdapter().getItemCount(); i++) {
            names.add(text(App.row(plans, i), R.id.name_txt));
        }
        return names;
    }
}
