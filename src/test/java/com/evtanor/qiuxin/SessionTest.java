/*
 * Drives the sign-in flow through Robolectric against a backend reached through the App helpers:
 * the phone screen (OneLoginActivity) sends a code and opens the code screen (LoginActivity),
 * whose login opens MainActivity, and logout returns to OneLoginActivity. Outcomes are read back
 * from the latest toast, the next started activity and the saved preferences. Tests that need the
 * code screen reach it through codeScreen. Tests that need a session get it from App.login. The
 * 60-second resend countdown is driven by idling the main looper rather than by waiting in real
 * time.
 */
package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtanor.qiuxin.fragment.FourFrm;
import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.MyFrm;
import com.evtanor.qiuxin.fragment.ThreeFrm;
import com.evtanor.qiuxin.fragment.ddFrm;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs 1-5: SMS code, login, resend, the agreement pages and logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** Job 1: a mistyped phone is refused on the spot; a valid one gets a code and the code screen. */
    @Test
    public void requestsAnSmsCode() {
        // "1380000001" has ten digits, one short of a mobile number, so the launcher refuses it
        // itself; the null next activity shows the code screen was not opened.
        OneLoginActivity one = App.launch();
        App.type(one, R.id.phone_edt, "1380000001");
        App.tap(one, R.id.loginbtn);
        assertEquals("请输入正确的手机号", App.toast());
        assertNull(shadowOf(one).getNextStartedActivity());

        App.type(one, R.id.phone_edt, "13800000016");
        App.tap(one, R.id.loginbtn);
        LoginActivity login = App.next(one, LoginActivity.class);
        assertEquals("验证码发送成功", App.toast());
        // The shown number keeps the first three and last four digits and masks the middle four,
        // so 13800000016 becomes 138****0016.
        assertEquals("短信验证码已发送至 +86 138****0016", text(login, R.id.content_txt));
    }

    /** Job 2: the code must have 6 characters and the agreement be ticked; login saves the user and opens home. */
    @Test
    public void logsInWithTheSmsCode() {
        LoginActivity login = codeScreen("13800000003");
        // Five characters fail the six-character check, and that toast comes before the agreement
        // one, so the length is checked first.
        App.type(login, R.id.num_edt, "12345");
        App.tap(login, R.id.loginbtn);
        assertEquals("请输入6位数字验证码", App.toast());
        // App.smsCode reads the code the server sent to this number, so the next tap passes the
        // length check and can fail only on the unticked agreement.
        App.type(login, R.id.num_edt, App.smsCode("13800000003"));
        App.tap(login, R.id.loginbtn);
        assertEquals("请同意并勾选服务协议和隐私政策", App.toast());

        App.tap(login, R.id.check_img);
        App.tap(login, R.id.loginbtn);
        App.started(login, MainActivity.class);
        assertEquals("登录成功", App.toast());
        // The server's level is the app's type and its type the app's level.
        assertEquals("2", App.pref("type"));
        assertEquals("3", App.pref("level"));
        assertEquals("市代理", App.pref("type_level"));
        // The saved address and mobile come from the login answer, so a later screen can use them
        // without asking the server again.
        assertEquals("北京市海淀区建设路11号", App.pref("address"));
        assertEquals("13800000003", App.pref("MOBILE"));
    }

    /** Job 3: the resend link wakes after 60 s, sends a new code and counts down again. */
    @Test
    public void resendsTheCode() {
        LoginActivity login = codeScreen("13800000005");
        TextView getcode = login.findViewById(R.id.getcode_txt);
        // The countdown starts when the code is sent, so the link is disabled at once; idling 61
        // seconds runs past the 60-second timer and re-enables it.
        assertFalse(getcode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getcode.isEnabled());
        assertEquals("获取验证码", getcode.getText().toString());

        String first = App.smsCode("13800000005");
        // The count is taken before the tap because the new toast has the same text as the first
        // send's; only a rise in the count shows a new one.
        int toasts = ShadowToast.shownToastCount();
        App.tap(getcode);
        App.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码发送成功", App.toast());
        // A different code shows that the server issued a fresh one rather than repeating the
        // first.
        assertNotEquals(first, App.smsCode("13800000005"));
        assertFalse(getcode.isEnabled());
        // Two seconds into the new countdown the label shows the seconds left, ending in 秒后重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getcode.getText().toString().endsWith("秒后重新获取"));

        // The resent code is the one that logs in here.
        App.type(login, R.id.num_edt, App.smsCode("13800000005"));
        App.tap(login, R.id.check_img);
        App.tap(login, R.id.loginbtn);
        App.started(login, MainActivity.class);
    }

    /** Job 3: a resend that the server refuses shows its message and leaves the link to be tapped again. */
    @Test
    public void refusedResendCanBeAskedAgain() {
        // The code screen is started directly with the phone and num extras because the launcher
        // would refuse this unregistered number (see serverRefusalsShowTheirMessage).
        LoginActivity login = App.start(LoginActivity.class, new Intent().putExtra("phone", "13812345678").putExtra("num", "+86"));
        TextView getcode = login.findViewById(R.id.getcode_txt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        App.tap(getcode);
        App.waitForToast("该手机号未注册");
        // After the refusal the link is enabled with its original label, so the user can ask again
        // at once.
        assertTrue(getcode.isEnabled());
        assertEquals("获取验证码", getcode.getText().toString());
    }

    /** Job 4: both links of the code screen and of the profile open their page, closed by 返回 or by the page. */
    @Test
    public void readsTheAgreementAndPrivacyPages() {
        LoginActivity login = codeScreen("13800000007");
        TextView check = login.findViewById(R.id.check_txt);
        Spanned links = (Spanned) check.getText();
        // The ranges 8-14 and 17-23 are the character offsets of the two links inside check_txt;
        // calling the span's onClick stands in for tapping that part of the text.
        links.getSpans(8, 14, ClickableSpan.class)[0].onClick(check);
        WebViewActivity page = App.next(login, WebViewActivity.class);
        assertEquals("服务协议", text(page, R.id.title_txt));
        assertEquals("https://www.service.example/user.html", loaded(page));
        // return_lin finishes the page.
        App.tap(page, R.id.return_lin);
        assertTrue(page.isFinishing());

        links.getSpans(17, 23, ClickableSpan.class)[0].onClick(check);
        page = App.next(login, WebViewActivity.class);
        assertEquals("隐私政策", text(page, R.id.title_txt));
        assertEquals("https://www.service.example/secret.html", loaded(page));

        // The profile links load from a different host (site.example) than the code screen's links
        // (service.example).
        MainActivity main = App.login("13800000007");
        App.tap(main, R.id.rel5);
        Fragment my = App.fragment(main, MyFrm.class);
        App.tap(my.getView().findViewById(R.id.txt1));
        page = App.next(main, WebViewActivity.class);
        assertEquals("隐私政策", text(page, R.id.title_txt));
        assertEquals("https://www.site.example/secret.html", loaded(page));
        ((WebViewActivity.CommonInterface) shadowOf((WebView) page.findViewById(R.id.x5_webview))
                .getJavascriptInterface("common")).back();
        // Calling back() on the bridge registered as "common", as page script would, finishes the
        // page.
        assertTrue(page.isFinishing());
        App.tap(my.getView().findViewById(R.id.txt2));
        page = App.next(main, WebViewActivity.class);
        assertEquals("服务协议", text(page, R.id.title_txt));
        assertEquals("https://www.site.example/user.html", loaded(page));
    }

    /** Job 5: logout from the profile forgets the user, ends the session and leaves home for the launcher. */
    @Test
    public void logsOutFromTheProfile() throws Exception {
        MainActivity main = App.login("13800000009");
        // The token is kept before logout so that it can be sent to the server afterwards, proving
        // that the session ended there too and not only in the preferences.
        String token = App.pref("token");
        App.tap(main, R.id.rel5);
        App.tap(App.fragment(main, MyFrm.class).getView().findViewById(R.id.exit_txt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the profile's dialog sure_txt reads 确定 and confirms the logout. In the header dialogs
        // below, sure_txt reads 取消 and cancle_txt reads 退出登录, so the ids do not tell which button
        // does what.
        assertEquals("确定", text(dialog, R.id.sure_txt));
        App.tap(dialog.findViewById(R.id.sure_txt));

        App.started(main, OneLoginActivity.class);
        // Logout leaves the saved fields as empty strings.
        assertEquals("", App.pref("token"));
        assertEquals("", App.pref("type"));
        // The home screen can finish after the launcher is started, so the test waits for it.
        App.waitFor(main::isFinishing);
        // The old token now gets 请登录 from a statistics call.
        assertTrue(App.post("/mobile/dlsIndexTotal", "token", token).contains("请登录"));
    }

    /** Every page header's 退出 asks first: 取消 keeps the user, 退出登录 logs out to the launcher. */
    @Test
    public void logsOutFromEachPageHeader() {
        // headers and tabs run in parallel: the fragment at index i is shown under the tab at
        // index i.
        List<Class<? extends Fragment>> headers = List.of(MainFrm.class, ddFrm.class, ThreeFrm.class, FourFrm.class);
        int[] tabs = {R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4};
        for (int i = 0; i < headers.size(); i++) {
            Class<? extends Fragment> header = headers.get(i);
            // Each round logs in again because the previous round ended by logging out.
            MainActivity main = App.login("13800000011");
            App.tap(main, tabs[i]);
            App.tap(App.fragment(main, header).getView().findViewById(R.id.exit_txt));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("取消", text(dialog, R.id.sure_txt));
            App.tap(dialog.findViewById(R.id.sure_txt));
            assertFalse(dialog.isShowing());
            // Cancelling closes the dialog and starts no screen.
            assertNull(shadowOf(main).getNextStartedActivity());

            App.tap(App.fragment(main, header).getView().findViewById(R.id.exit_txt));
            dialog = ShadowDialog.getLatestDialog();
            assertEquals("退出登录", text(dialog, R.id.cancle_txt));
            App.tap(dialog.findViewById(R.id.cancle_txt));
            App.started(main, OneLoginActivity.class);
            // The header's class name is the assertion message, so a failure names the page.
            assertEquals(header.getSimpleName(), "", App.pref("token"));
        }
    }

    /** The launcher ignores an empty phone; the server's refusals of a phone or a code show its message. */
    @Test
    public void serverRefusalsShowTheirMessage() {
        OneLoginActivity one = App.launch();
        App.tap(one, R.id.loginbtn);
        // An empty phone gives no toast at all, unlike the ten-digit case, which warns.
        assertNull(App.toast());
        App.type(one, R.id.phone_edt, "13812345678");
        App.tap(one, R.id.loginbtn);
        // The refusal comes from the server, so the test waits for its toast instead of reading it
        // at once.
        App.waitFor(() -> "该手机号未注册".equals(App.toast()));
        assertNull(shadowOf(one).getNextStartedActivity());

        LoginActivity login = codeScreen("13800000010");
        String code = App.smsCode("13800000010");
        // The wrong code keeps the first five characters and changes the last to "0", or to "1"
        // when it is already "0": 482917 becomes 482910, and 482910 becomes 482911. It always has
        // six characters and never equals the real code.
        App.type(login, R.id.num_edt, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        App.tap(login, R.id.check_img);
        App.tap(login, R.id.loginbtn);
        App.waitFor(() -> "验证码错误".equals(App.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // type is still empty, so the refused login saved no user.
        assertEquals("", App.pref("type"));
    }

    /**
     * Goes launcher, phone, send; the caller's number must be one the server accepts, or App.next
     * finds no LoginActivity.
     */
    private static LoginActivity codeScreen(String mobile) {
        OneLoginActivity one = App.launch();
        App.type(one, R.id.phone_edt, mobile);
        App.tap(one, R.id.loginbtn);
        return App.next(one, LoginActivity.class);
    }

    /** The page that the screen's web view loaded, as the stand-in server serves it. */
    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.x5_webview)).getLastLoadedUrl();
    }
}
