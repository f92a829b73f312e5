/*
 * Exercises the customer pages under Robolectric: the followed-customer list, stopping a follow,
 * the review list, a province agent's review, the application form with its draft box, and the
 * lookup of an earlier application. Each test logs in as A2 or A3 and reaches ThreeFrm through the
 * bottom tab. It then drives taps, edits, photo answers and result hand-backs through App, and
 * asserts on the texts, toasts, icons and visibilities the screens show. The static helpers build
 * on one another: three opens the tab, list finds a page's RecyclerView, loaded waits for its
 * rows, and reviews and applyForm combine these.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.evtanor.qiuxin.ui.UpdateNumActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;

/**
 * Tests share only the two logins and the static helpers below. Every test starts from its own
 * login, so none relies on screens left open by another.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /** District agent 望京 (level "2"), owner of most customers; province agent (level "3"), the only reviewer. */
    static final String A2 = "13800000013", A3 = "13800000001";

    /**
     * Taps the bottom tab rel3 and returns the ThreeFrm shown after it; every helper that reaches
     * a customer page goes through here.
     */
    static ThreeFrm three(MainActivity main) {
        App.tap(main, R.id.rel3);
        return App.fragment(main, ThreeFrm.class);
    }

    /**
     * Reads the listView of one of ThreeFrm's child pages: GuideListFrm for followed customers,
     * GuideApplyFrm for reviews. It does not wait for rows, so callers that read rows wrap it in
     * loaded.
     */
    static RecyclerView list(ThreeFrm three, Class<? extends Fragment> page) {
        return App.fragment(three, page).getView().findViewById(R.id.listView);
    }

    /** The 客户审核 page, opened by its tab. */
    static RecyclerView reviews(MainActivity main) {
        ThreeFrm three = three(main);
        // Tab index 1 of tabLayout1 is the review tab, so the GuideApplyFrm list read next is the
        // one it shows.
        App.tap(((TabLayout) three.getView().findViewById(R.id.tabLayout1)).getTabAt(1).view);
        return loaded(list(three, GuideApplyFrm.class));
    }

    static RecyclerView loaded(RecyclerView list) {
        // Loaded means more than one item; a list holding zero or one item keeps the wait going,
        // so later reads of rows 0 and 1 don't run before the data arrives.
        App.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** 客户申请, opened by ThreeFrm's add icon. */
    static CustomApplyAty applyForm(MainActivity main) {
        // add_img lives in ThreeFrm's view; App.next then expects the screen started from main to
        // be CustomApplyAty.
        App.tap(three(main).getView().findViewById(R.id.add_img));
        return App.next(main, CustomApplyAty.class);
    }

    static int image(View v, int id) {
        // Gives the resource id Robolectric's shadow recorded for the ImageView's drawable, so a
        // row's icon compares directly with R.mipmap ids such as yzzgd_img or ysh_img.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A photo for a field from the camera or the gallery (App.CAMERA, App.GALLERY), permissions granted beforehand. */
    static void photo(Activity form, int field, int source) {
        // Camera and both storage permissions are granted whichever source is used, before the
        // chooser opens, so that no permission request comes between the choice and its answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        App.choose(form.findViewById(field), source);
        // The answer comes only after the chooser was opened on this field, so it goes to the
        // request that field started.
        App.answerWithImage(form, source);
    }

    /** What the system does to the screen below when a screen opened over it closes. */
    static void pauseAndResume(Activity activity) {
        // performResume is hidden, so it is reached by reflection with the boolean and String
        // arguments its two parameters take. Pausing first keeps the order the system uses: pause,
        // then resume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        // The condition is already true; the call only gives the work queued by the resume a pass
        // before the caller reads the screen.
        App.waitFor(() -> true);
    }

    static void confirm() {
        // The dialog is found by the id of its confirm button, and that same button is tapped;
        // each draft save and delete here is confirmed this way.
        App.tap(App.dialog(R.id.sure_txt).findViewById(R.id.sure_txt));
    }

    // Job 20
    @Test
    public void customerListShowsFollowedCustomers() {
        // A2 owns both 张伟 and 陈静, so both rows are in its followed list.
        RecyclerView list = loaded(list(three(App.login(A2)), GuideListFrm.class));
        View following = App.rowWith(list, R.id.txt7, "张伟");
        // Amounts show thousands separators and two decimals: 50000 becomes 50,000.00.
        assertEquals("50,000.00", text(following, R.id.txt1));
        // The period is two ISO dates joined by 一, and a running follow keeps its stop button.
        assertTrue(text(following, R.id.content_txt).matches("\\d{4}-\\d{2}-\\d{2}一\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.VISIBLE, following.findViewById(R.id.btn).getVisibility());
        View stopped = App.rowWith(list, R.id.txt7, "陈静");
        // 陈静's follow has ended, so her stop button is gone and status_img shows yzzgd_img.
        assertEquals(View.GONE, stopped.findViewById(R.id.btn).getVisibility());
        assertEquals(R.mipmap.yzzgd_img, image(stopped, R.id.status_img));
    }

    // Job 21
    @Test
    public void stoppingFollowIsForOwnCustomers() {
        MainActivity main = App.login(A3);
        RecyclerView list = loaded(list(three(main), GuideListFrm.class));
        App.tap(App.rowWith(list, R.id.txt7, "张伟").findViewById(R.id.btn));
        // A3 sees 张伟 too, but stopping is refused because A2 owns that customer.
        assertEquals("非所属客户无此权限", App.toast());

        // The same button on a customer A3 owns opens StopOrderAty, headed with that customer's
        // name.
        App.tap(App.rowWith(list, R.id.txt7, "郭峰").findViewById(R.id.btn));
        StopOrderAty stop = App.next(main, StopOrderAty.class);
        assertEquals("郭峰", text(stop.getWindow().getDecorView(), R.id.txt1));
        App.tap(stop, R.id.btn);
        App.waitForToast("终止跟单成功");
        assertTrue(stop.isFinishing());
        // The list under the closed stop screen is expected to update: the row's button goes and
        // its status image appears. The test waits because this happens only after the stop screen
        // finishes.
        App.waitFor(() -> App.rowWith(list, R.id.txt7, "郭峰").findViewById(R.id.btn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, App.rowWith(list, R.id.txt7, "郭峰").findViewById(R.id.status_img).getVisibility());
    }

    // Job 22
    @Test
    public void reviewListShowsWhatIsReviewed() {
        RecyclerView list = reviews(App.login(A2));
        // 孙丽 carries wsh_img (not yet reviewed) and 张伟 carries ysh_img (reviewed).
        assertEquals(R.mipmap.wsh_img, image(App.rowWith(list, R.id.txt7, "孙丽"), R.id.status_img));
        assertEquals(R.mipmap.ysh_img, image(App.rowWith(list, R.id.txt7, "张伟"), R.id.status_img));
        App.tap(App.rowWith(list, R.id.txt7, "孙丽"));
        // A district agent tapping an unreviewed row gets a toast naming the province agent, not
        // the review screen.
        assertEquals("请联系省代审核此客户", App.toast());
    }

    // Job 23
    @Test
    public void provinceAgentReviewsRemittance() {
        MainActivity main = App.login(A3);
        RecyclerView list = reviews(main);
        App.tap(App.rowWith(list, R.id.txt7, "朱琳"));
        GuideApplyAty review = App.next(main, GuideApplyAty.class);
        App.tap(review, R.id.btn);
        // Submitting an empty review is refused, starting with the remittance amount.
        assertEquals("请输入汇款金额", App.toast());
        App.edit(review, R.id.money_rel, "50000");
        // The first day of next month always exists and always lies ahead of today, so the test
        // picks a valid future day whenever it runs.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        App.pickDay(review, review.findViewById(R.id.time_rel), day);
        // txt6 shows the picked day in the same ISO form that LocalDate.toString gives.
        assertEquals(day.toString(), text(review, R.id.txt6));
        // One proof photo comes from each source, so both the camera and the gallery answers are
        // handled before submitting.
        photo(review, R.id.img_lin1, App.CAMERA);
        photo(review, R.id.img_lin2, App.GALLERY);
        App.tap(review, R.id.btn);
        App.waitForToast("审核成功");
        assertTrue(review.isFinishing());
        // The review screen has finished; main is paused and resumed as the system would do on
        // returning to it, and that resume is what refreshes the list.
        pauseAndResume(main);
        App.waitFor(() -> image(App.rowWith(list, R.id.txt7, "朱琳"), R.id.status_img) == R.mipmap.ysh_img);

        App.tap(App.rowWith(list, R.id.txt7, "朱琳"));
        GuideApplyAty done = App.next(main, GuideApplyAty.class);
        View v = done.getWindow().getDecorView();
        // Reopened after its review, the screen shows the stored amount (50000 as 50,000.00) and
        // the chosen day. It has no submit button.
        assertEquals("50,000.00", text(v, R.id.txt5));
        assertEquals(day.toString(), text(v, R.id.txt6));
        assertEquals(View.GONE, v.findViewById(R.id.btn).getVisibility());
        App.tap(done, R.id.img2);
        // The path handed to ShowImgActivity must contain /uploads/, so the photo shown is the
        // uploaded copy, not the picked local file.
        assertTrue(App.started(done, ShowImgActivity.class).getStringExtra("path").contains("/uploads/"));
    }

    /** Job 23: a picked picture that can't be opened (gone from the phone) leaves the field as it was; the next one is taken. */
    @Test
    public void unreadablePictureLeavesTheField() {
        MainActivity main = App.login(A3);
        App.tap(App.rowWith(reviews(main), R.id.txt7, "马超"));
        GuideApplyAty review = App.next(main, GuideApplyAty.class);
        // The gallery needs only read storage, granted before the chooser opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        App.choose(review.findViewById(R.id.img_lin1), App.GALLERY);
        // The gallery answers with no readable picture, and the photo call on the same field must
        // still be accepted after it.
        App.answerWithoutImage(review, App.GALLERY);
        photo(review, R.id.img_lin1, App.GALLERY);
        // After the good picture, img1 shows it and the placeholder img_lin1 is hidden, so the
        // failed pick left nothing blocking the next one.
        assertEquals(View.VISIBLE, review.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.img_lin1).getVisibility());
    }

    // Job 24
    @Test
    public void applicationGoesToReview() {
        MainActivity main = App.login(A2);
        CustomApplyAty form = applyForm(main);
        App.tap(form, R.id.btn1);
        // An empty application is refused, with the name asked for first.
        assertEquals("请输入姓名", App.toast());
        App.edit(form, R.id.lin1, "钱七");
        App.edit(form, R.id.lin2, "110105199003071239");
        App.edit(form, R.id.lin3, "13512345678");
        // The amount 30000 later comes back in the review list as 30,000.00.
        App.edit(form, R.id.lin4, "30000");
        App.tap(form, R.id.spinner);
        // The spinner opens a popup whose content holds a ListView. Item 1 is tapped, and the next
        // line checks it is the half-year mode.
        ListView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        App.tap(modes.getAdapter().getView(1, null, modes));
        assertEquals("按半年跟单(180自然日)", text(form, R.id.spinner));
        App.edit(form, R.id.lin6, "北京市朝阳区望京东园1号楼");
        App.edit(form, R.id.lin7, "6217000010123456785");
        App.edit(form, R.id.lin8, "中国建设银行北京望京支行");
        // Gallery first and camera second, the reverse of the review test, so each field is filled
        // from both sources across the tests.
        photo(form, R.id.img_lin1, App.GALLERY);
        photo(form, R.id.img_lin2, App.CAMERA);
        App.tap(form, R.id.btn1);
        App.waitForToast("提交成功");
        assertTrue(form.isFinishing());
        ThreeFrm three = three(main);
        // After submitting, the customers page is expected to switch to its second page, index 1,
        // the review list.
        App.waitFor(() -> ((ViewPager) three.getView().findViewById(R.id.viewPager)).getCurrentItem() == 1);
        RecyclerView list = list(three, GuideApplyFrm.class);
        // The new application must reach row 0. Also requiring more than one item keeps the wait
        // from reading a list that has not reloaded.
        App.waitFor(() -> list.getAdapter().getItemCount() > 1 && "钱七".equals(text(App.row(list, 0), R.id.txt7)));
        assertEquals("30,000.00", text(App.row(list, 0), R.id.txt1));
        // txt2 holds the follow period in days taken from the chosen mode: 180 for half-year.
        assertEquals("180", text(App.row(list, 0), R.id.txt2));
    }

    // Job 25
    @Test
    public void draftIsSavedToDraftBox() {
        CustomApplyAty form = applyForm(App.login(A2));
        App.tap(form, R.id.btn2);
        confirm();
        // A draft is also confirmed first, and even then it is refused without a name.
        assertEquals("请输入姓名", App.toast());
        App.edit(form, R.id.lin1, "草稿-钱七");
        // A name and a mobile are enough for a draft. The 草稿- prefix keeps draft names apart from
        // customer names in these data.
        App.edit(form, R.id.lin3, "13512345678");
        App.tap(form, R.id.btn2);
        confirm();
        App.waitForToast("保存成功");
        ExampleActivity box = App.next(form, ExampleActivity.class);
        // Saving opens the draft box over the form, and the form behind it is cleared: txt1 is
        // back to the empty form's prompt.
        assertEquals("请输入客户姓名", text(form, R.id.txt1));
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        // The newest draft is listed first.
        assertEquals("草稿-钱七", text(App.row(list, 0), R.id.name_txt));
    }

    // Job 26
    @Test
    public void draftsAreEditedAndDeleted() {
        CustomApplyAty form = applyForm(App.login(A3));
        // A3 already has drafts, and the form's add_img turns to icon_draftsred once they are
        // known. Waiting for that icon ensures the box has rows to list.
        App.waitFor(() -> shadowOf(((ImageView) form.findViewById(R.id.add_img)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_draftsred);
        App.tap(form, R.id.right_lin);
        ExampleActivity box = App.next(form, ExampleActivity.class);
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        // The row count is taken before the delete, so a drop of exactly one can be checked.
        int rows = list.getAdapter().getItemCount();
        assertEquals("草稿-张伟", text(App.row(list, 0), R.id.name_txt));
        App.tap(App.row(list, 0).findViewById(R.id.btn));
        CustomApplyAty draft = App.next(box, CustomApplyAty.class);
        // Row 0's edit button opens a second CustomApplyAty filled from the draft; the wait covers
        // that load.
        App.waitFor(() -> "草稿-张伟".equals(text(draft, R.id.txt1)));
        assertEquals("110105199001010125", text(draft, R.id.txt2));
        // The amount returns as a plain number, 100000, not in the 100,000.00 list format; the
        // quarterly mode and the second photo come back too.
        assertEquals("100000", text(draft, R.id.txt4));
        assertEquals("按季度跟单(90自然日)", text(draft, R.id.spinner));
        assertEquals(View.VISIBLE, draft.findViewById(R.id.img2).getVisibility());

        // Row 1 is deleted, not row 0, so the draft open in the edit form stays in the box beneath
        // it.
        App.tap(App.row(list, 1).findViewById(R.id.delete_btn));
        confirm();
        App.waitForToast("删除成功");
        App.waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        // The count falls by one and 草稿-张伟 keeps row 0.
        assertEquals("草稿-张伟", text(App.row(list, 0), R.id.name_txt));
        // The edit form, opened before the delete, can still save its draft afterwards.
        App.tap(draft, R.id.btn2);
        confirm();
        App.waitForToast("保存成功");
    }

    // Job 27
    @Test
    public void earlierApplicationFillsForm() {
        CustomApplyAty form = applyForm(App.login(A2));
        App.tap(form, R.id.return_lin);
        SearchMoibleAty search = App.next(form, SearchMoibleAty.class);
        App.tap(search, R.id.search_txt);
        // An empty search is refused.
        assertEquals("请输入手机号码", App.toast());
        // Ten digits, one short of a full mobile, are enough to list 13500000002 among the
        // matches.
        App.type(search, R.id.edt, "1350000000");
        App.tap(search, R.id.search_txt);
        ListView found = search.findViewById(R.id.listView);
        App.waitFor(() -> found.getAdapter().getCount() > 1);
        // getItem returns the mobile number itself, so position 1 is the match used.
        assertEquals("13500000002", found.getAdapter().getItem(1));
        // performItemClick with a view built by the adapter calls the list's item listener for
        // position 1, as a tap on that row would.
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        // App.returnResult passes the search screen's result back to the form that opened it.
        App.returnResult(form, search);
        App.waitFor(() -> "王芳".equals(text(form, R.id.txt1)));
        assertEquals("13500000002", text(form, R.id.txt3));
        // The form fills from 王芳's earlier application: mobile, amount 100000 unformatted,
        // half-year mode and bank card.
        assertEquals("100000", text(form, R.id.txt4));
        assertEquals("按半年跟单(180自然日)", text(form, R.id.spinner));
        assertEquals("6217000010123600002", text(form, R.id.txt7));
        App.tap(form, R.id.btn1);
        App.waitForToast("提交成功");
    }

    /** Rules of the amount (跟单金额): after the form is reset, for a draft without one, and typed with a decimal point. */
    @Test
    public void amountIsCheckedWithoutCrashing() {
        CustomApplyAty form = applyForm(App.login(A2));
        App.edit(form, R.id.lin1, "草稿-周八");
        App.tap(form, R.id.btn2);
        confirm();
        // A draft with only a name is saved first, which clears the form. The rest of the test
        // checks that the cleared form still validates its amount.
        App.waitForToast("保存成功");
        App.edit(form, R.id.lin1, "草稿-吴九");
        App.edit(form, R.id.lin2, "110105199003071239");
        App.edit(form, R.id.lin3, "13512345678");
        App.tap(form, R.id.btn1);
        // Name, ID and mobile are filled but no amount, so the submit is refused on the amount.
        assertEquals("请输入跟单金额", App.toast());
        App.tap(form, R.id.btn2);
        confirm();
        // The same form without an amount can still be saved as a draft.
        App.waitForToast("保存成功");

        App.tap(form, R.id.right_lin);
        ExampleActivity box = App.next(form, ExampleActivity.class);
        RecyclerView list = loaded(box.findViewById(R.id.listView));
        // 草稿-赵敏 is a stored draft with no amount; it is opened for editing and then saved again.
        App.tap(App.rowWith(list, R.id.name_txt, "草稿-赵敏").findViewById(R.id.btn));
        CustomApplyAty draft = App.next(box, CustomApplyAty.class);
        App.waitFor(() -> "草稿-赵敏".equals(text(draft, R.id.txt1)));
        // Toasts are cleared so that the wait below can't be met by the 保存成功 already shown earlier
        // in this test.
        ShadowToast.reset();
        App.tap(draft, R.id.btn2);
        confirm();
        App.waitForToast("保存成功");

        App.tap(draft, R.id.lin4);
        // Tapping the amount field opens UpdateNumActivity, where the amount is typed.
        UpdateNumActivity editor = App.next(draft, UpdateNumActivity.class);
        EditText amount = editor.findViewById(R.id.edt);
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            // Each key goes as a down and up pair, as a keyboard sends it.
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The keys 1, period and 5 leave 15, so the decimal point is not taken.
        assertEquals("15", amount.getText().toString());
        App.tap(editor, R.id.finish_txt);
        // 15 is refused because the amount must be a whole multiple of ten thousand (万元).
        assertEquals("跟单金额是万元的倍数", App.toast());
    }
}
