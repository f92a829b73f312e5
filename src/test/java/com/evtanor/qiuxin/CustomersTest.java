package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtanor.qiuxin.fragment.GuideApplyFrm;
import com.evtanor.qiuxin.fragment.GuideListFrm;
import com.evtanor.qiuxin.fragment.ThreeFrm;
import com.evtanor.qiuxin.ui.CustomApplyAty;
import com.evtanor.qiuxin.ui.ExampleActivity;
import com.evtanor.qiuxin.ui.GuideApplyAty;
import com.evtanor.qiuxin.ui.SearchMoibleAty;
import com.evtanor.qiuxin.ui.ShowImgActivity;
import com.evtanor.qiuxin.ui.StopOrderAty;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdateNumActivity;
import com.evtanor.qiuxin.utils.FileManager;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /** District agent 望京 (level "2"), owner of most customers; province agent (level "3"), the only reviewer. */
    static final String A2 = "13800000013", A3 = "13800000001";

    static ThreeFrm three(MainActivity main) {
        App.tap(main, R.id.rel3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeFrm) return (ThreeFrm) f;
        }
        throw new AssertionError("no ThreeFrm");
    }

    static RecyclerView list(ThreeFrm three, Class<?> page) {
        App.waitFor(() -> three.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment f : three.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no page");
    }

    /** The 客户审核 page, opened by its tab. */
    static RecyclerView reviews(MainActivity main) {
        ThreeFrm three = three(main);
        App.tap(((TabLayout) three.getView().findViewById(R.id.tabLayout1)).getTabAt(1).view);
        return loaded(list(three, GuideApplyFrm.class));
    }

    static RecyclerView loaded(RecyclerView list) {
        App.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 客户申请, opened by ThreeFrm's add icon. */
    static CustomApplyAty applyForm(MainActivity main) {
        App.tap(three(main).getView().findViewById(R.id.add_img));
        return App.next(main, CustomApplyAty.class);
    }

    static String field(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int image(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The row whose name (txt7) is the given one. */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(App.row(list, i), R.id.txt7))) return App.row(list, i);
        }
        throw new AssertionError("no row " + name);
    }

    static void waitToast(String text) {
        App.waitFor(() -> text.equals(App.toast()));
    }

    /** A field of the form through UpdateNumActivity. */
    static void edit(Activity form, int field, String value) {
        App.tap(form, field);
        UpdateNumActivity editor = App.next(form, UpdateNumActivity.class);
        App.type(editor, R.id.edt, value);
        App.tap(editor, R.id.finish_txt);
        App.returnResult(form, editor);
    }

    /** 拍照 (0) or 相册 (1) in the SelectDialog, then the system screen's answer and the upload. */
    static void photo(Activity form, int field, int choice) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App.tap(form, field);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
        Intent system = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = choice == 0 ? new File(FileManager.readpic()) : new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        shadowOf(form).receiveResult(system, Activity.RESULT_OK, choice == 0 ? null : new Intent().setData(Uri.fromFile(picture)));
        waitToast("上传成功");
    }

    /** What the system does to the screen below when a screen opened over it closes. */
    static void pauseAndResume(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        App.waitFor(() -> true);
    }

    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        App.tap(d.findViewById(R.id.sure_txt));
    }

    // Job 20
    @Test
    public void customerListShowsFollowedCustomers() {
        RecyclerView list = loaded(list(three(App.login(A2)), GuideListFrm.class));
        View following = row(list, "张伟");
        assertEquals("50,000.00", text(following, R.id.txt1));
        assertTrue(text(following, R.id.content_txt).matches("\\d{4}-\\d{2}-\\d{2}一\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.VISIBLE, following.findViewById(R.id.btn).getVisibility());
        View stopped = row(list, "陈静");
        assertEquals(View.GONE, stopped.findViewById(R.id.btn).getVisibility());
        assertEquals(R.mipmap.yzzgd_img, image(stopped, R.id.status_img));
    }

    // Job 21
    @Test
    public void stoppingFollowIsForOwnCustomers() {
        MainActivity main = App.login(A3);
        RecyclerView list = loaded(list(three(main), GuideListFrm.class));
        App.tap(row(list, "张伟").findViewById(R.id.btn));
        assertEquals("非所属客户无此权限", App.toast());

        App.tap(row(list, "郭峰").findViewById(R.id.btn));
        StopOrderAty stop = App.next(main, StopOrderAty.class);
        assertEquals("郭峰", text(stop.getWindow().getDecorView(), R.id.txt1));
        App.tap(stop, R.id.btn);
        waitToast("终止跟单成功");
        assertTrue(stop.isFinishing());
        App.waitFor(() -> row(list, "郭峰").findViewById(R.id.btn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, "郭峰").findViewById(R.id.status_img).getVisibility());
    }

    // Job 22
    @Test
    public void reviewListShowsWhatIsReviewed() {
        RecyclerView list = reviews(App.login(A2));
        assertEquals(R.mipmap.wsh_img, image(row(list, "孙丽"), R.id.status_img));
        assertEquals(R.mipmap.ysh_img, image(row(list, "张伟"), R.id.status_img));
        App.tap(row(list, "孙丽"));
        assertEquals("请联系省代审核此客户", App.toast());
    }

    // Job 23
    @Test
    public void provinceAgentReviewsRemittance() throws IOException {
        MainActivity main = App.login(A3);
        RecyclerView list = reviews(main);
        App.tap(row(list, "朱琳"));
        GuideApplyAty review = App.next(main, GuideApplyAty.class);
        App.tap(review, R.id.btn);
        assertEquals("请输入汇款金额", App.toast());
        edit(review, R.id.money_rel, "50000");
        App.tap(review, R.id.time_rel);
        TimeSelectAty time = App.next(review, TimeSelectAty.class);
        String day = firstOfNextMonth(time);
        App.returnResult(review, time);
        assertEquals(day, field(review, R.id.txt6));
        photo(review, R.id.img_lin1, 0);
        photo(review, R.id.img_lin2, 1);
        App.tap(review, R.id.btn);
        waitToast("审核成功");
        assertTrue(review.isFinishing());
        pauseAndResume(main);
        App.waitFor(() -> image(row(list, "朱琳"), R.id.status_img) == R.mipmap.ysh_img);

        App.tap(row(list, "朱琳"));
        GuideApplyAty done = App.next(main, GuideApplyAty.class);
        View v = done.getWindow().getDecorView();
        assertEquals("50,000.00", text(v, R.id.txt5));
        assertEquals(day, text(v, R.id.txt6));
        assertEquals(View.GONE, v.findViewById(R.id.btn).getVisibility());
        App.tap(done, R.id.img2);
        assertTrue(App.started(done, ShowImgActivity.class).getStringExtra("path").contains("/uploads/"));
    }

    // Job 24
    @Test
    public void applicationGoesToReview() throws IOException {
        MainActivity main = App.login(A2);
        CustomApplyAty form = applyForm(main);
        App.tap(form, R.id.btn1);
        assertEquals("请输入姓名", App.toast());
        edit(form, R.id.lin1, "钱七");
        edit(form, R.id.lin2, "110105199003071239");
        edit(form, R.id.lin3, "13512345678");
        edit(form, R.id.lin4, "30000");
        App.tap(form, R.id.spinner);
        ListView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        App.tap(modes.getAdapter().getView(1, null, modes));
        assertEquals("按半年跟单(180自然日)", field(form, R.id.spinner));
        edit(form, R.id.lin6, "北京市朝阳区望京东园1号楼");
        edit(form, R.id.lin7, "6217000010123456785");
        edit(form, R.id.lin8, "中国建设银行北京望京支行");
        photo(form, R.id.img_lin1, 1);
        photo(form, R.id.img_lin2, 0);
        App.tap(form, R.id.btn1);
        waitToast("提交成功");
        assertTrue(form.isFinishing());
        ThreeFrm three = three(main);
        App.waitFor(() -> ((ViewPager) three.getView().findViewById(R.id.viewPager)).getCurrentItem() == 1);
        RecyclerView list = list(three, GuideApplyFrm.class);
        App.waitFor(() -> list.getAdapter().getItemCount() > 1 && "钱七".equals(text(App.row(list, 0), R.id.txt7)));
        assertEquals("30,000.00", text(App.row(list, 0), R.id.txt1));
        assertEquals("180", text(App.row(list, 0), R.id.txt2));
    }

    // Job 25
    @Test
    public void draftIsSavedToDraftBox() {
        CustomApplyAty form = applyForm(App.login(A2));
        App.tap(form, R.id.btn2);
        confirm();
        assertEquals("请输入姓名", App.toast());
        edit(form, R.id.lin1, "草稿-钱七");
        edit(form, R.id.lin3, "13512345678");
        App.tap(form, R.id.btn2);
        confirm();
        waitToast("保存成功");
        ExampleActivity box = App.next(form, ExampleActivity.class);
        assertEquals("请输入客户姓名", field(form, R.id.txt1));
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        assertEquals("草稿-钱七", text(App.row(list, 0), R.id.name_txt));
    }

    // Job 26
    @Test
    public void draftsAreEditedAndDeleted() {
        CustomApplyAty form = applyForm(App.login(A3));
        App.waitFor(() -> shadowOf(((ImageView) form.findViewById(R.id.add_img)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_draftsred);
        App.tap(form, R.id.right_lin);
        ExampleActivity box = App.next(form, ExampleActivity.class);
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        int rows = list.getAdapter().getItemCount();
        assertEquals("草稿-张伟", text(App.row(list, 0), R.id.name_txt));
        App.tap(App.row(list, 0).findViewById(R.id.btn));
        CustomApplyAty draft = App.next(box, CustomApplyAty.class);
        App.waitFor(() -> "草稿-张伟".equals(field(draft, R.id.txt1)));
        assertEquals("110105199001012012", field(draft, R.id.txt2));
        assertEquals("100000", field(draft, R.id.txt4));
        assertEquals("按季度跟单(90自然日)", field(draft, R.id.spinner));
        assertEquals(View.VISIBLE, draft.findViewById(R.id.img2).getVisibility());

        App.tap(App.row(list, 1).findViewById(R.id.delete_btn));
        confirm();
        waitToast("删除成功");
        App.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        assertEquals("草稿-张伟", text(App.row(list, 0), R.id.name_txt));
    }

    // Job 27
    @Test
    public void earlierApplicationFillsForm() {
        CustomApplyAty form = applyForm(App.login(A2));
        App.tap(form, R.id.return_lin);
        SearchMoibleAty search = App.next(form, SearchMoibleAty.class);
        App.tap(search, R.id.search_txt);
        assertEquals("请输入手机号码", App.toast());
        App.type(search, R.id.edt, "1350000000");
        App.tap(search, R.id.search_txt);
        ListView found = search.findViewById(R.id.listView);
        App.waitFor(() -> found.getAdapter().getCount() > 1);
        assertEquals("13500000002", found.getAdapter().getItem(1));
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        App.returnResult(form, search);
        App.waitFor(() -> "王芳".equals(field(form, R.id.txt1)));
        assertEquals("13500000002", field(form, R.id.txt3));
        assertEquals("100000", field(form, R.id.txt4));
        assertEquals("按半年跟单(180自然日)", field(form, R.id.spinner));
        assertEquals("6217000010123400002", field(form, R.id.txt7));
    }

    /** Rules of the amount (跟单金额): after the form is reset, for a draft without one, and typed with a decimal point. */
    @Test
    public void amountIsCheckedWithoutCrashing() {
        CustomApplyAty form = applyForm(App.login(A2));
        edit(form, R.id.lin1, "草稿-周八");
        App.tap(form, R.id.btn2);
        confirm();
        waitToast("保存成功");
        edit(form, R.id.lin1, "草稿-吴九");
        edit(form, R.id.lin2, "110105199003071239");
        edit(form, R.id.lin3, "13512345678");
        App.tap(form, R.id.btn1);
        assertEquals("请输入跟单金额", App.toast());
        App.tap(form, R.id.btn2);
        confirm();
        waitToast("保存成功");

        App.tap(form, R.id.right_lin);
        ExampleActivity box = App.next(form, ExampleActivity.class);
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("草稿-赵敏".equals(text(App.row(list, i), R.id.name_txt))) {
                App.tap(App.row(list, i).findViewById(R.id.btn));
                break;
            }
        }
        CustomApplyAty draft = App.next(box, CustomApplyAty.class);
        App.waitFor(() -> "草稿-赵敏".equals(field(draft, R.id.txt1)));
        ShadowToast.reset();
        App.tap(draft, R.id.btn2);
        confirm();
        waitToast("保存成功");

        App.tap(draft, R.id.lin4);
        UpdateNumActivity editor = App.next(draft, UpdateNumActivity.class);
        EditText amount = editor.findViewById(R.id.edt);
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("15", amount.getText().toString());
        App.tap(editor, R.id.finish_txt);
        assertEquals("跟单金额是万元的倍数", App.toast());
    }

    /** Taps the calendar's next-month arrow and the 1st of that month. */
    static String firstOfNextMonth(Activity picker) {
        MaterialCalendarView calendar = picker.findViewById(R.id.imcv_tem_mater_calendar_week);
        App.waitFor(() -> views(calendar, ImageView.class).size() >= 2);
        App.tap(views(calendar, ImageView.class).get(1));
        CalendarDay first = CalendarDay.from(calendar.getCurrentDate().getYear(), calendar.getCurrentDate().getMonth(), 1);
        for (CheckedTextView day : views(calendar, CheckedTextView.class)) {
            try {
                java.lang.reflect.Method date = day.getClass().getMethod("getDate");
                date.setAccessible(true);
                if (first.equals(date.invoke(day))) {
                    App.tap(day);
                    return new SimpleDateFormat("yyyy-MM-dd").format(first.getDate());
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no day");
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
