package com.evtanor.qiuxin;

import static com.evtanor.qiuxin.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtanor.qiuxin.fragment.FourFrm;
import com.evtanor.qiuxin.fragment.MainFrm;
import com.evtanor.qiuxin.fragment.MyFrm;
import com.evtanor.qiuxin.fragment.OrderApplyFrm;
import com.evtanor.qiuxin.fragment.ThreeFrm;
import com.evtanor.qiuxin.fragment.ddFrm;
import com.evtanor.qiuxin.fragment.gdFrm;
import com.evtanor.qiuxin.im.WebSocketService;
import com.evtanor.qiuxin.ui.CustomApplyAty;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 6-7: the profile and the home shell (tabs, pages, badges and their push, Back to leave). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Job 6: a network point's profile names its terminal number and its address. */
    @Test
    public void showsTheProfile() {
        MainActivity main = App.login("13900000112");
        App.tap(main, R.id.rel5);
        assertProfile(main, "服务点-望京12", "终端编号", "T2-0112", "网点地址", "北京市朝阳区望京路112号");
        assertEquals("13900000112", text(App.fragment(main, MyFrm.class).getView(), R.id.phone_txt));
    }

    /**
     * Job 7: a district agent with level "3" has all five tabs; its order badge counts the order that
     * point 113 has still to place today, and goes when the point places it (pushed as orderTotal).
     */
    @Test
    public void homeShellShowsTabsAndItsBadgeFollowsThePush() throws Exception {
        MainActivity main = App.login("13800000014");
        assertTabs(main, MainFrm.class, ddFrm.class, ThreeFrm.class, FourFrm.class, MyFrm.class);
        TextView orders = main.findViewById(R.id.msg_txt1);
        App.waitFor(() -> orders.getVisibility() == View.VISIBLE);
        assertEquals("1", orders.getText().toString());

        App.waitFor(() -> socketOpen(main.webSocketService));
        String point = token("13900000113");
        assertTrue(App.post("/mobile/networkOrderPlay", "token", point, "id", "29", "number", "12").contains("\"200\""));
        App.waitFor(() -> orders.getVisibility() == View.GONE);

        App.back(main);
        assertEquals("再按一次退出", App.toast());
        assertFalse(main.isFinishing());
        App.back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * A home screen made anew (as when the phone is turned) leaves no page of the old one listening:
     * a new application, announced by the form, reaches only the new customers page.
     */
    @Test
    public void recreatedHomeLeavesNoOldPageListening() {
        MainActivity main = App.login("13800000014");
        App.fragment(main, MainFrm.class);
        App.tap(main, R.id.rel3);
        App.fragment(main, ThreeFrm.class);
        List<BroadcastReceiver> old = pageReceivers();
        assertEquals(2, old.size());
        main.recreate();
        App.waitFor(() -> true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(CustomApplyAty.action));
        App.waitFor(() -> true);
        old.retainAll(pageReceivers());
        assertEquals(List.of(), old);
    }

    /** Pages, tabs, badges and profile labels of the other user types and levels. */
    @Test
    public void tabsBadgesAndLabelsFollowTypeAndLevel() {
        // City agent, type "2" with level "1": no customers tab; four of its points have a network status above 0.
        MainActivity agent = App.login("13800000002");
        assertTabs(agent, MainFrm.class, ddFrm.class, null, FourFrm.class, MyFrm.class);
        TextView area = agent.findViewById(R.id.msg_txt4);
        App.waitFor(() -> area.getVisibility() == View.VISIBLE);
        assertEquals("4", area.getText().toString());
        assertProfile(agent, "市代理-朝阳", "用户级别", "市代理", "代理地址", "北京市朝阳区建设路10号");

        // District agent, type "3" with level "2": statistics, customers and profile only.
        assertTabs(App.login("13800000013"), null, ddFrm.class, ThreeFrm.class, null, MyFrm.class);

        // Network point on channel 2: one order of today still to place.
        MainActivity point = App.login("13900000111");
        assertTabs(point, MainFrm.class, ddFrm.class, null, null, MyFrm.class);
        TextView orders = point.findViewById(R.id.msg_txt1);
        App.waitFor(() -> orders.getVisibility() == View.VISIBLE);
        assertEquals("1", orders.getText().toString());

        MainActivity reviewer = App.login("13700000011");
        assertTabs(reviewer, null, gdFrm.class, null, null, MyFrm.class);
        assertEquals("出单", text(reviewer.getWindow().getDecorView(), R.id.tab2));

        MainActivity issuer = App.login("13700000012");
        assertTabs(issuer, null, OrderApplyFrm.class, null, null, MyFrm.class);
        assertProfile(issuer, "出单员-李强", "身份证号", "110105********5677", "角色", "出单员");
    }

    /** Taps every visible bottom tab, last first; a null page means the tab is hidden. */
    private static void assertTabs(MainActivity main, Class<?>... pages) {
        int[] rels = {R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5};
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                assertEquals(pages[i], shown(main).getClass());
                assertTrue(main.findViewById(tabs[i]).isSelected());
                break;
            }
        }
        for (int i = pages.length - 1; i >= 0; i--) {
            View rel = main.findViewById(rels[i]);
            if (pages[i] == null) {
                assertEquals("rel" + (i + 1), View.GONE, rel.getVisibility());
                continue;
            }
            assertEquals("rel" + (i + 1), View.VISIBLE, rel.getVisibility());
            App.tap(rel);
            assertEquals(pages[i], shown(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    private static Fragment shown(MainActivity main) {
        return ((FragmentPagerAdapter) main.viewpager.getAdapter()).getItem(main.viewpager.getCurrentItem());
    }

    private static void assertProfile(MainActivity main, String name, String codeLabel, String code, String addressLabel, String address) {
        View my = App.fragment(main, MyFrm.class).getView();
        assertEquals(name, text(my, R.id.name_txt));
        assertEquals(codeLabel, text(my, R.id.txt));
        assertEquals(code, text(my, R.id.num_txt));
        assertEquals(addressLabel, text(my, R.id.type_txt));
        assertEquals(address, text(my, R.id.address_txt));
    }

    /** The broadcast receivers that MainFrm and ThreeFrm pages have registered. */
    private static List<BroadcastReceiver> pageReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().map(r -> r.broadcastReceiver)
                .filter(r -> r.getClass().getEnclosingClass() == MainFrm.class || r.getClass().getEnclosingClass() == ThreeFrm.class)
                .collect(Collectors.toList());
    }

    /** Whether the service's socket is open, so that a push reaches it. */
    private static boolean socketOpen(WebSocketService service) {
        try {
            Field client = WebSocketService.class.getDeclaredField("client");
            client.setAccessible(true);
            return service != null && ((WebSocketClient) client.get(service)).isOpen();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a user in by plain HTTP, as another phone would, and gives its token. */
    private static String token(String mobile) throws Exception {
        App.post("/mobile/sendCode", "mobile", mobile);
        return new JSONObject(App.post("/mobile/login", "mobile", mobile, "code", App.smsCode(mobile))).getJSONObject("data").getString("token");
    }
}
