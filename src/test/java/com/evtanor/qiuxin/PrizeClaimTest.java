/*
 * Robolectric tests for a network point entering a prize claim against an order number and editing
 * it, and for two dialogs shown on a bare Activity. The entry screen checks its fields in order,
 * fills its number spinner from the server, takes a photo from the camera or gallery, and on
 * submit gives way to ChangeInfoAty, whose rows open the edit screen. The edit screen loads a
 * claim by its site_id extra. orderNumber and row build the strings that the tests expect to see.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtanor.qiuxin.dialog.LocationPermissionDialog;
import com.evtanor.qiuxin.dialog.SeePhotoDialog;
import com.evtanor.qiuxin.ui.ChangeInfoAty;
import com.evtanor.qiuxin.ui.EnterPrizeInfoAtys;
import com.evtanor.qiuxin.ui.UpdatePrizeInfoAty;
import com.yanzhenjie.permission.SettingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Jobs 39 and 40: a network point enters a prize claim for a ticket number and edits it; the photo dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PrizeClaimTest {

    @Test
    public void pointEntersPrizeClaimForTicketNumber() {
        // Logging in comes first because each screen loads its data for the session.
        App.login("13900000114");
        EnterPrizeInfoAtys enter = App.start(EnterPrizeInfoAtys.class, new Intent());
        // Submitting before any number is picked gives the pick-a-number toast.
        App.tap(enter, R.id.submitbtn);
        assertEquals("请选择单号!", App.toast());

        // The numbers come with the server's answer; until then a tap only says 暂无数据.
        App.waitFor(() -> {
            App.tap(enter, R.id.spinner1);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The spinner's popup is a ListView of the two claimable numbers, the first from today and
        // the second from seven days back.
        ListView numbers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, numbers.getAdapter().getCount());
        assertEquals(orderNumber(0, 30), numbers.getAdapter().getItem(0));
        shadowOf(numbers).performItemClick(1);
        TextView plan = enter.findViewById(R.id.nums_txt);
        // The plan text comes from a second load once a number is picked, so the test waits for
        // it.
        App.waitFor(() -> plan.length() > 0);
        assertEquals(orderNumber(7, 86), text(enter, R.id.spinner1));
        assertEquals("让球胜平负    周三087 巴萨VS皇马 让平", plan.getText().toString());
        App.type(enter, R.id.money_edt, "88.5");

        // Only the storage read permission is granted, which is all the gallery pick needs here,
        // so no prompt is answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        App.choose(enter.findViewById(R.id.uptxt), App.GALLERY);
        App.answerWithImage(enter, App.GALLERY);
        App.tap(enter, R.id.submitbtn);
        App.waitForToast("提交成功!");
        // A successful submit finishes the entry screen and starts ChangeInfoAty.
        assertTrue(enter.isFinishing());

        ChangeInfoAty claims = App.next(enter, ChangeInfoAty.class);
        RecyclerView list = claims.findViewById(R.id.listView);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The amount is shown to two decimals, so 88.5 appears as ¥88.50; the second row is an
        // earlier claim from the day before.
        assertEquals("订单号：" + orderNumber(7, 86) + " ¥88.50 " + LocalDate.now(), row(list, 0));
        assertEquals("订单号：" + orderNumber(2, 85) + " ¥354.00 " + LocalDate.now().minusDays(1), row(list, 1));
        App.tap(App.row(list, 0).findViewById(R.id.item_lin));
        UpdatePrizeInfoAty edit = App.next(claims, UpdatePrizeInfoAty.class);
        // The edit screen fills its fields after its own load, so the amount is polled.
        App.waitFor(() -> "88.50".equals(text(edit, R.id.money_edt)));
        assertEquals("让球胜平负    周三087 巴萨VS皇马 让平", text(edit, R.id.nums_txt));
        assertEquals(orderNumber(7, 86), text(edit, R.id.number_txt));
    }

    @Test
    public void pointEditsPrizeClaimAmountAndPhoto() {
        App.login("13900000111");
        // The site_id extra picks the claim to load; claim 18 comes with 468.00 and a photo.
        UpdatePrizeInfoAty edit = App.start(UpdatePrizeInfoAty.class, new Intent().putExtra("site_id", "18"));
        App.waitFor(() -> "468.00".equals(text(edit, R.id.money_edt)));
        assertEquals("总进球    周三080 尤文VS切尔西 3球", text(edit, R.id.nums_txt));
        ImageView img = edit.findViewById(R.id.img);
        App.waitFor(() -> img.getDrawable() != null);

        // A single space counts as empty, so the amount toast shows.
        App.type(edit, R.id.money_edt, " ");
        App.tap(edit, R.id.submitbtn);
        assertEquals("请输入金额!", App.toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        App.choose(img, App.CAMERA);
        App.answerWithImage(edit, App.CAMERA);
        App.type(edit, R.id.money_edt, "500");
        App.tap(edit, R.id.submitbtn);
        App.waitForToast("修改成功!");
        assertTrue(edit.isFinishing());

        // A fresh screen for the same claim shows 500.00, so the change was stored, not only
        // shown.
        UpdatePrizeInfoAty again = App.start(UpdatePrizeInfoAty.class, new Intent().putExtra("site_id", "18"));
        App.waitFor(() -> "500.00".equals(text(again, R.id.money_edt)));
    }

    /** A point with no ticket that can still be claimed; the camera photo is uploaded all the same. */
    @Test
    public void pointWithoutOpenTicketsIsToldSoAndCameraPhotoUploads() {
        App.login("13900000111");
        EnterPrizeInfoAtys enter = App.start(EnterPrizeInfoAtys.class, new Intent());
        // With no claimable order the spinner reads 暂无数据, a tap repeats it as a toast, and submit
        // gives its own toast.
        App.waitFor(() -> "暂无数据".equals(text(enter, R.id.spinner1)));
        App.tap(enter, R.id.spinner1);
        assertEquals("暂无数据", App.toast());
        App.tap(enter, R.id.submitbtn);
        assertEquals("暂无单号", App.toast());

        // The photo path works without any order number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        App.choose(enter.findViewById(R.id.uptxt), App.CAMERA);
        App.answerWithImage(enter, App.CAMERA);
    }

    @Test
    public void cancelledPhotoPickCanBeChosenAgain() {
        App.login("13900000108");
        UpdatePrizeInfoAty edit = App.start(UpdatePrizeInfoAty.class, new Intent().putExtra("site_id", "17"));
        App.waitFor(() -> "183.00".equals(text(edit, R.id.money_edt)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        App.choose(edit.findViewById(R.id.img), App.GALLERY);
        // A cancelled result with no data stands for backing out of the picker.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消", App.toast());
        // uptxt stays visible after a cancel so a photo can be chosen again; once one arrives, img
        // shows and uptxt hides.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.uptxt).getVisibility());

        App.choose(edit.findViewById(R.id.uptxt), App.GALLERY);
        App.answerWithImage(edit, App.GALLERY);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.uptxt).getVisibility());
    }

    /** A photo that can't be read (the camera saved none, the gallery's file is gone) is dropped; the next one uploads. */
    @Test
    public void unreadablePhotoIsDroppedAndTheNextOneUploads() {
        App.login("13900000111");
        // All three permissions are granted first, so no prompt interrupts the camera and gallery
        // answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        UpdatePrizeInfoAty edit = App.start(UpdatePrizeInfoAty.class, new Intent().putExtra("site_id", "18"));
        ImageView img = edit.findViewById(R.id.img);
        App.waitFor(() -> img.getDrawable() != null);
        App.choose(img, App.CAMERA);
        App.answerWithoutImage(edit, App.CAMERA);
        App.choose(img, App.GALLERY);
        App.answerWithoutImage(edit, App.GALLERY);
        App.choose(img, App.GALLERY);
        App.answerWithImage(edit, App.GALLERY);

        // The entry screen is put through the same sequence: a camera and a gallery answer with no
        // image, then a gallery pick that carries one.
        EnterPrizeInfoAtys enter = App.start(EnterPrizeInfoAtys.class, new Intent());
        App.choose(enter.findViewById(R.id.uptxt), App.CAMERA);
        App.answerWithoutImage(enter, App.CAMERA);
        App.choose(enter.findViewById(R.id.img), App.GALLERY);
        App.answerWithoutImage(enter, App.GALLERY);
        App.choose(enter.findViewById(R.id.img), App.GALLERY);
        App.answerWithImage(enter, App.GALLERY);
    }

    @Test
    public void seePhotoDialogShowsPhotoAndSavesItOnLongPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor shows the dialog itself, with no call to show.
        new SeePhotoDialog(activity, "https://prize-api.example/uploads/seed/ticket1.jpg");
        Dialog dialog = ShadowDialog.getLatestDialog();
        App.waitFor(() -> true);
        View decor = dialog.getWindow().getDecorView();
        // Glide waits for its target view to have a size, so the decor is measured, laid out and
        // given a pre-draw pass before the load can finish.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        decor.getViewTreeObserver().dispatchOnPreDraw();
        ImageView img = dialog.findViewById(R.id.img);
        App.waitFor(() -> img.getDrawable() != null);

        img.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片", menu.getListView().getAdapter().getItem(0));
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The output stream is registered on the MediaStore image with id 1, and the save's bytes
        // land in gallery, whose size is checked below.
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        // Permissions are granted after the menu shows but before its item is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(menu.getListView()).performItemClick(0);
        assertEquals("图片保存成功", App.toast());
        assertTrue(gallery.size() > 0);
        // A successful save dismisses the photo dialog.
        assertTrue(!dialog.isShowing());
    }

    /** returnBitMap hands back the photo it downloads and shows it, leaving the view to the main thread. */
    @Test
    public void seePhotoDialogReturnsTheDownloadedPhotoAndShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SeePhotoDialog photo = new SeePhotoDialog(activity, "https://prize-api.example/uploads/seed/ticket1.jpg");
        ImageView img = ShadowDialog.getLatestDialog().findViewById(R.id.img);
        // The dialog's own load is called off, so that only returnBitMap sets the view.
        Glide.with(activity).clear(img);
        Bitmap bitmap = photo.returnBitMap("https://prize-api.example/uploads/seed/ticket1.jpg");
        assertNotNull(bitmap);
        // The view is still empty straight after the return, so the bitmap is set on the main
        // thread later and the test waits for it.
        assertNull(img.getDrawable());
        App.waitFor(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap() == bitmap);
    }

    @Test
    public void locationPermissionDialogSendsUserToSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> settings = new ArrayList<>();
        // The service records which of its callbacks ran, so the test can check that only execute
        // was called.
        new LocationPermissionDialog(activity, new SettingService() {
            @Override
            public void execute() {
                settings.add("execute");
            }

            @Override
            public void cancel() {
                settings.add("cancel");
            }
        }).show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请失败", shadowOf(dialog).getTitle().toString());
        // The positive button calls execute, not cancel, and the dialog closes.
        App.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("execute"), settings);
        assertTrue(!dialog.isShowing());
    }

    /** The order number the server gives an order: its day and its id. */
    private static String orderNumber(int daysAgo, int id) {
        // The number is the day in BASIC_ISO_DATE form followed by the id padded to five digits,
        // so id 86 ends in 00086; %05d only pads, so a longer id keeps all its digits.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", id);
    }

    private static String row(RecyclerView list, int position) {
        View row = App.row(list, position);
        // Name, amount and time are joined with single spaces to match the expected strings in the
        // entry test.
        return text(row, R.id.name_txt) + " " + text(row, R.id.money_txt) + " " + text(row, R.id.time_txt);
    }
}
