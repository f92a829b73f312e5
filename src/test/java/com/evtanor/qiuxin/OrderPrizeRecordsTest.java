/*
 * Robolectric tests that log in by phone number as an agent or a network point, open MainFrm's
 * order page or prize page, and drive each screen through the App helpers. The tests cover paging,
 * day picking, confirming and correcting orders and prizes in child activities, phoning a point,
 * switching channel, an ended session and the full-screen photo. Child screens are reached with
 * App.next, and their answers are handed back with App.returnResult before the caller's fields
 * change. The page and rows helpers make every test wait for the first load before it reads any
 * row.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.OrderFrm;
import com.evtanor.qiuxin.fragment.PrizeFrm;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.QDSelectActivity;
import com.evtanor.qiuxin.ui.ShowImgActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdateNumActivity;
import com.evtanor.qiuxin.ui.UpdateOrderAty;
import com.evtanor.qiuxin.ui.UpdatePrizeAty;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Jobs 8-14: MainFrm's order and prize records, what they open, and the channel switch. */
@RunWith(RobolectricTestRunner.class)
public class OrderPrizeRecordsTest {

    @Test
    public void agentBrowsesADaysOrderRecordsPageByPage() {
        // On an agent's login the order row hides order_lin and shows call_lin, which is what the
        // two visibility checks pin down.
        MainActivity main = App.login("13800000001");
        OrderFrm orders = page(main, 0);
        RecyclerView list = rows(orders);
        // A fresh day list holds one page of exactly 10 rows, so a count above 10 after the pull
        // proves a second page was appended.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = App.row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.order_lin).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.call_lin).getVisibility());
        App.pull(orders, false);
        App.waitFor(() -> list.getAdapter().getItemCount() > 10);

        TextView date = orders.getView().findViewById(R.id.time_txt);
        String today = date.getText().toString();
        // Opening the date picker and backing out without a choice still returns a result, and the
        // label must keep today's date.
        App.tap(orders.getView().findViewById(R.id.rili_lin));
        TimeSelectAty picker = App.next(main, TimeSelectAty.class);
        App.back(picker);
        App.returnResult(main, picker);
        assertEquals(today, date.getText().toString());

        // Picking a day two back must restart paging, since the count is back to 10 even though a
        // second page had been loaded.
        LocalDate day = LocalDate.now().minusDays(2);
        App.pickDay(main, orders.getView().findViewById(R.id.rili_lin), day);
        // The label uses the year, month and day pattern with the Chinese unit characters, so it
        // is compared with the same formatter.
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), date.getText().toString());
        App.waitFor(() -> firstRow(list, "周二086 国米VS米兰 主胜"));
        assertEquals("服务点-酒仙桥14", text(App.row(list, 0), R.id.txt7));
        assertEquals("北京市朝阳区酒仙桥", text(App.row(list, 0), R.id.qyname_txt));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** A load-more right after a refresh, before its answer: each order shows once. */
    @Test
    public void loadMoreRightAfterARefreshShowsEachOrderOnce() {
        MainActivity main = App.login("13800000001");
        OrderFrm orders = page(main, 0);
        RecyclerView list = rows(orders);
        // contents joins each row's match with its network point, so two orders on the same match
        // at different points are not taken for one order twice.
        App.refreshWithMoreAtOnce(orders, () -> contents(list));
    }

    @Test
    public void networkPointConfirmsAnOrderCount() {
        // Rows are found by match text, not position, because this point's list order is not what
        // is under test.
        MainActivity main = App.login("13900000103");
        OrderFrm orders = page(main, 0);
        RecyclerView list = rows(orders);
        View row = App.rowWith(list, R.id.content_txt, "周六020 国米VS尤文 4球");
        // The button text sets the mode: an unconfirmed order opens UpdateOrderAty to confirm it,
        // and txt3 shows the planned count of 20.
        assertEquals("确认打单", text(row, R.id.btn));
        App.tap(row.findViewById(R.id.btn));
        UpdateOrderAty update = App.next(main, UpdateOrderAty.class);
        assertEquals("20", text(update, R.id.txt3));

        App.tap(update, R.id.number_rel);
        UpdateNumActivity number = App.next(update, UpdateNumActivity.class);
        // 19 differs from the planned 20, so the number screen refuses it with a toast and stays
        // open for a second try.
        App.type(number, R.id.edt, "19");
        App.tap(number, R.id.finish_txt);
        assertEquals("打单量与（预）打单量不等，望检查后重新提交！", App.toast());
        App.type(number, R.id.edt, "20");
        App.tap(number, R.id.finish_txt);
        // Until UpdateNumActivity's result is handed back, update still shows its old values; only
        // after that do txt5 and txt4 show 20 and 640.
        App.returnResult(update, number);
        assertEquals("20", text(update, R.id.txt5));
        assertEquals("640", text(update, R.id.txt4));

        App.tap(update, R.id.btn);
        // Submitting is asynchronous, so the toast is read only once the activity has begun
        // finishing.
        App.waitFor(update::isFinishing);
        assertEquals("打单成功", App.toast());
        // The row is looked up afresh on each poll because the list reloads and rebinds its views
        // after the confirm.
        App.waitFor(() -> "修改打单".equals(text(App.rowWith(list, R.id.content_txt, "周六020 国米VS尤文 4球"), R.id.btn)));
        assertEquals("20", text(App.rowWith(list, R.id.content_txt, "周六020 国米VS尤文 4球"), R.id.txt4));
    }

    @Test
    public void correctingAnOrderCountAcceptsOnlyZeroOrThePlannedCount() {
        // An already confirmed order opens in modify mode, and the number screen comes prefilled
        // with 5.
        MainActivity main = App.login("13900000106");
        OrderFrm orders = page(main, 0);
        View row = App.rowWith(rows(orders), R.id.content_txt, "周二023 拜仁VS巴黎 平胜");
        App.tap(row.findViewById(R.id.btn));
        UpdateOrderAty update = App.next(main, UpdateOrderAty.class);
        assertEquals("修改打单", text(update, R.id.title_txt));
        assertEquals("40", text(update, R.id.txt4));

        App.tap(update, R.id.number_rel);
        UpdateNumActivity number = App.next(update, UpdateNumActivity.class);
        assertEquals("5", text(number, R.id.edt));
        // 3 is neither zero nor the planned count, so it is refused; 0 is accepted and cancels the
        // order.
        App.type(number, R.id.edt, "3");
        App.tap(number, R.id.finish_txt);
        assertEquals("打单量必须等于零或（预）打单量，望检查后重新提交！", App.toast());
        App.type(number, R.id.edt, "0");
        App.tap(number, R.id.finish_txt);
        App.returnResult(update, number);
        assertEquals("0", text(update, R.id.txt4));

        App.tap(update, R.id.btn);
        App.waitFor(update::isFinishing);
        // A zero count gives the cancel toast, and the row goes back to its unconfirmed button
        // text.
        assertEquals("已取消打单", App.toast());
        App.waitFor(() -> "确认打单".equals(text(App.rowWith(rows(orders), R.id.content_txt, "周二023 拜仁VS巴黎 平胜"), R.id.btn)));
    }

    @Test
    public void agentPhonesANetworkPointFromAnOrderRecord() {
        MainActivity main = App.login("13800000014");
        View row = App.rowWith(rows(page(main, 0)), R.id.content_txt, "周三031 切尔西VS多特 客胜");
        // call_lin opens a dialog that shows the point's phone number; the view with id cancle_txt
        // is the one that then starts dialing.
        App.tap(row.findViewById(R.id.call_lin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13900000114", text(dialog, R.id.content_txt));
        App.tap(dialog.findViewById(R.id.cancle_txt));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI only fills the dialer, so no call is placed during the test.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000114", dial.getDataString());
    }

    @Test
    public void networkPointSwitchesChannelAndTheOrderListReloads() {
        MainActivity main = App.login("13900000101");
        OrderFrm orders = page(main, 0);
        RecyclerView list = rows(orders);
        // Every row starts on the first channel, and the msg_txt1 badge settles at 3 for it.
        assertEquals("渠道A", text(App.row(list, 0), R.id.qdnum_txt));
        TextView badge = main.findViewById(R.id.msg_txt1);
        App.waitFor(() -> "3".equals(badge.getText().toString()));
        MainFrm home = App.fragment(main, MainFrm.class);
        App.tap(home.getView().findViewById(R.id.rel));
        QDSelectActivity channels = App.next(main, QDSelectActivity.class);
        RecyclerView choices = rows(channels.findViewById(R.id.listView));
        // The channel list offers two entries, and the current one is marked by a visible msg_txt.
        assertEquals(2, choices.getAdapter().getItemCount());
        assertEquals("渠道A", text(App.row(choices, 0), R.id.name_txt));
        assertEquals(View.VISIBLE, App.row(choices, 0).findViewById(R.id.msg_txt).getVisibility());
        App.tap(App.row(choices, 1).findViewById(R.id.item_rel));
        App.waitFor(channels::isFinishing);

        // Picking the second channel stores its type_level preference, and the order list reloads
        // for it.
        assertEquals("T2-0101", App.pref("type_level"));
        App.waitFor(() -> "渠道B".equals(text(App.row(list, 0), R.id.qdnum_txt)));
        // Every row is checked, not only the first, so no stale row from the old channel can
        // remain.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals("渠道B", text(App.row(list, i), R.id.qdnum_txt));
        }
        // The badge count follows the channel too, dropping to 2.
        App.waitFor(() -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void anEndedSessionSendsTheUserToLogIn() throws IOException {
        MainActivity main = App.login("13900000107");
        OrderFrm orders = page(main, 0);
        rows(orders);
        // Logging out straight on the server with the stored token ends the session while the app
        // still holds the token; the body must contain a quoted 200.
        assertTrue(App.post("/mobile/loginOut", "token", App.pref("token")).contains("\"200\""));

        App.tap(App.fragment(main, MainFrm.class).getView().findViewById(R.id.rel));
        QDSelectActivity channels = App.next(main, QDSelectActivity.class);
        // The channel screen's load meets the ended session and prompts for login with a toast.
        App.waitForToast("请登录");
        // The channel screen is closed by hand so that the pull below acts on the order page.
        channels.finish();

        // A refresh on the ended session starts OneLoginActivity and empties the stored token.
        App.pull(orders, true);
        App.started(main, OneLoginActivity.class);
        assertEquals("", App.pref("token"));
    }

    @Test
    public void agentBrowsesADaysPrizeRecords() {
        MainActivity main = App.login("13800000002");
        // Tab 1 is the prize page; page selects its tab so the page is showing.
        PrizeFrm prizes = page(main, 1);
        RecyclerView list = rows(prizes);
        App.pickDay(main, prizes.getView().findViewById(R.id.rili_lin), LocalDate.now().minusDays(2));
        App.waitFor(() -> firstRow(list, "周二086 国米VS米兰 主胜"));
        // Prize records page like orders: 10 rows per day, and a pull grows the list past 10.
        assertEquals(10, list.getAdapter().getItemCount());
        App.pull(prizes, false);
        App.waitFor(() -> list.getAdapter().getItemCount() > 10);
        View row = App.rowWith(list, R.id.content_txt, "周六062 切尔西VS巴萨 让负");
        assertEquals("600", text(row, R.id.txt1));
        assertEquals("257", text(row, R.id.txt2));
        assertEquals("服务点-望京02", text(row, R.id.name_txt));

        App.tap(row.findViewById(R.id.call_lin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13900000102", text(dialog, R.id.content_txt));
        App.tap(dialog.findViewById(R.id.cancle_txt));
        // As with orders, the dialog's cancle_txt leads to a dial intent for the point's number.
        assertEquals("tel:13900000102", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void networkPointConfirmsAPrizeWithAnAlbumPhoto() {
        MainActivity main = App.login("13900000103");
        PrizeFrm prizes = page(main, 1);
        App.pickDay(main, prizes.getView().findViewById(R.id.rili_lin), LocalDate.now().minusDays(2));
        RecyclerView list = prizes.getView().findViewById(R.id.listView);
        App.waitFor(() -> firstRow(list, "周一064 米兰VS曼联 2:1"));
        View row = App.row(list, 0);
        assertEquals("确认兑奖", text(row, R.id.btn));
        App.tap(row.findViewById(R.id.btn));
        UpdatePrizeAty claim = App.next(main, UpdatePrizeAty.class);
        // txt1 is read from the list row, not from the claim screen.
        assertEquals("384", text(row, R.id.txt1));
        assertEquals("32", text(claim, R.id.txt2));
        assertEquals("12", text(claim, R.id.txt3));

        // The claim checks the amount first, then the photo, so each empty field gives its own
        // toast in that order.
        App.tap(claim, R.id.btn);
        assertEquals("请输入兑奖金额", App.toast());
        App.edit(claim, R.id.number_rel, "66.6");
        App.tap(claim, R.id.btn);
        assertEquals("请上传兑奖图片", App.toast());

        App.choose(claim.findViewById(R.id.uploadimg_lin), App.GALLERY);
        // Refusing the album permission gives a toast; choosing again and granting it lets the
        // picked image arrive.
        App.answerPermissions(claim, false);
        assertEquals("未开启相册权限", App.toast());
        App.choose(claim.findViewById(R.id.uploadimg_lin), App.GALLERY);
        App.answerPermissions(claim, true);
        App.answerWithImage(claim, App.GALLERY);

        App.tap(claim, R.id.btn);
        App.waitFor(claim::isFinishing);
        assertEquals("兑奖成功", App.toast());
        App.waitFor(() -> "修改兑奖".equals(text(App.row(list, 0), R.id.btn)));
        // After the success broadcast the first row shows the modify button and the entered amount
        // as typed.
        assertEquals("66.6", text(App.row(list, 0), R.id.txt2));
    }

    @Test
    public void editingAPrizeTakesANewCameraPhoto() {
        MainActivity main = App.login("13900000105");
        PrizeFrm prizes = page(main, 1);
        App.pickDay(main, prizes.getView().findViewById(R.id.rili_lin), LocalDate.now().minusDays(2));
        RecyclerView list = prizes.getView().findViewById(R.id.listView);
        App.waitFor(() -> firstRow(list, "周五068 拜仁VS里昂 平胜"));
        App.tap(App.row(list, 0).findViewById(R.id.btn));
        UpdatePrizeAty claim = App.next(main, UpdatePrizeAty.class);
        assertEquals("修改兑奖", text(claim, R.id.title_txt));
        // Modify mode comes prefilled, with txt4 showing the stored amount to two decimals.
        assertEquals("210.00", text(claim, R.id.txt4));

        App.choose(claim.findViewById(R.id.uploadimg_lin), App.CAMERA);
        App.answerPermissions(claim, false);
        // A refused camera permission and a cancelled capture each give their own toast and leave
        // the claim screen open.
        assertEquals("已拒绝相机权限", App.toast());
        App.choose(claim.findViewById(R.id.uploadimg_lin), App.CAMERA);
        App.answerPermissions(claim, true);
        shadowOf(claim).receiveResult(shadowOf(claim).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消", App.toast());
        // A photo that can't be compressed (the camera saved none, the picked file is gone) leaves the form as it was.
        int shown = claim.findViewById(R.id.img).getVisibility();
        App.choose(claim.findViewById(R.id.uploadimg_lin), App.CAMERA);
        App.answerWithoutImage(claim, App.CAMERA);
        // Storage permissions are granted directly so the gallery pick below needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        App.choose(claim.findViewById(R.id.uploadimg_lin), App.GALLERY);
        App.answerWithoutImage(claim, App.GALLERY);
        // The condition is already true, so the visibility check runs only after one pass of
        // App.waitFor.
        App.waitFor(() -> true);
        assertEquals(shown, claim.findViewById(R.id.img).getVisibility());

        App.choose(claim.findViewById(R.id.uploadimg_lin), App.CAMERA);
        App.answerWithImage(claim, App.CAMERA);
        App.tap(claim, R.id.btn);
        App.waitFor(claim::isFinishing);
        assertEquals("修改兑奖成功", App.toast());

        // The list reloads on the claim's broadcast; once its answer is in, the first row opens the new photo.
        String[] path = new String[1];
        App.waitFor(() -> {
            App.tap(App.row(list, 0).findViewById(R.id.img));
            path[0] = App.started(main, ShowImgActivity.class).getStringExtra("path");
            // Each poll opens the photo again until its path is no longer the seeded one, and the
            // path must then be an upload.
            return !path[0].contains("/seed/");
        });
        assertTrue(path[0], path[0].contains("/uploads/"));
    }

    @Test
    public void networkPointViewsATicketPhotoFullScreenAndSavesIt() {
        MainActivity main = App.login("13900000101");
        RecyclerView list = rows(page(main, 1));
        assertTrue(list.getAdapter().getItemCount() > 1);
        View row = App.rowWith(list, R.id.content_txt, "周二009 国米VS米兰 1:1");
        // This row is already claimed, so it shows the modify button and a photo.
        assertEquals("修改兑奖", text(row, R.id.btn));
        App.tap(row.findViewById(R.id.img));
        ShowImgActivity photo = App.next(main, ShowImgActivity.class);
        // The row passes the photo's path to ShowImgActivity as the path extra.
        assertTrue(photo.getIntent().getStringExtra("path").endsWith("/uploads/seed/ticket1.jpg"));

        View image = photo.findViewById(R.id.imgview);
        image.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("否要保存图片到相册?", text(dialog, R.id.content_txt));
        App.tap(dialog.findViewById(R.id.sure_txt));
        assertEquals("图片保存成功", App.toast());
        // Saving keeps the viewer open; a plain tap on the image is what closes it.
        assertFalse(photo.isFinishing());
        App.tap(image);
        assertTrue(photo.isFinishing());
    }

    // ---- helpers ----

    /** MainFrm's page 0 (出单记录) or 1 (兑奖记录), as its tab shows it. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, int tab) {
        // The fragment is looked up before its tab is selected, so the page exists even while
        // another tab is showing.
        MainFrm home = App.fragment(main, MainFrm.class);
        // Any tab other than 0 gives PrizeFrm, but only 1 also selects the tab; the caller's T
        // must match or the cast fails where it is used.
        Class<? extends Fragment> type = tab == 0 ? OrderFrm.class : PrizeFrm.class;
        Fragment page = App.fragment(home, type);
        if (tab == 1) {
            ((TabLayout) home.getView().findViewById(R.id.tabLayout1)).getTabAt(1).select();
        }
        return (T) page;
    }

    private static RecyclerView rows(Fragment page) {
        // The listView is cast from the fragment's view, and the call then waits for the first
        // load.
        return rows((RecyclerView) page.getView().findViewById(R.id.listView));
    }

    private static RecyclerView rows(RecyclerView list) {
        // This blocks until at least one row is bound, so a list that stays empty never passes
        // this step.
        App.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Each row's match and network point. */
    private static List<String> contents(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(App.row(list, i), R.id.content_txt) + " " + text(App.row(list, i), R.id.txt7));
        }
        return texts;
    }

    private static boolean firstRow(RecyclerView list, String content) {
        // The count is checked first so that row 0 of an empty list is never read.
        return list.getAdapter().getItemCount() > 0 && content.equals(text(App.row(list, 0), R.id.content_txt));
    }
}
