/*
 * Drives the login screen and the main tab activity through Robolectric against the Backend rule's
 * server. It checks the saved session, the toasts and the screens that get started. Backend's
 * login helper fills the form and sets the privacy box, while the main-tab tests rely on
 * UserConfiguration keeping the token between calls.
 */
package cn.com.velnolor.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;
import static stubserver.Backend.login;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.content.Intent;
import android.graphics.Rect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.storage.UserConfiguration;
import stubserver.Backend;

/** Login and the main tabs through the real screens and the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class LoginAndTabsTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loginOpensMainTabAndSavesToken() throws Exception {
        // The third argument ticks the privacy box; the test that expects nothing to be sent
        // passes false.
        LoginActivity login = login("admin", "Admin@123", true);
        // Waiting for the screen to finish means the login answer has been handled.
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserConfiguration.getInstance().getToken().isEmpty());
        assertEquals("admin", UserConfiguration.getInstance().getAccount());
    }

    @Test
    public void wrongPasswordKeepsLoginAndShowsServerText() throws Exception {
        LoginActivity login = login("admin", "wrong", true);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the token as the empty string, not null.
        assertEquals("", UserConfiguration.getInstance().getToken());
    }

    @Test
    public void privacyUntickedSendsNothing() throws Exception {
        LoginActivity login = login("admin", "Admin@123", false);
        // Idling gives any request time to reach the server before the count is read.
        idle(300);
        assertEquals("请阅读并同意《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requestCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unauthorizedReturnsToLogin() throws Exception {
        UserConfiguration.getInstance().saveToken("expired");   // the backend knows no such token: 401
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity can still take it next.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the main screen does not stay on the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserConfiguration.getInstance().getToken());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        loginAsAdmin();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        // Tabs are clicked from last to first, so each click moves the pager away from where it
        // stands. Starting at tab 0 would prove nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            idle(200);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            // getGlobalVisibleRect is true only when the page's view is actually on screen.
            assertTrue(page.getView() != null && page.getView().getGlobalVisibleRect(new Rect()));
        }
        // The first back press must not finish; the second one must.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
