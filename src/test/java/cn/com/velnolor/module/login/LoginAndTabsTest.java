package cn.com.velnolor.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.storage.UserConfiguration;
import stubserver.StubServer;

/** J1 and J2 through the real screens and the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class LoginAndTabsTest {

    private StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = new StubServer();
        int port = server.start(0);
        // the app's hosts (R.string.host_*, monitor.example, ...) all reach the stand-in through the proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void loginOpensMainTabAndSavesToken() throws Exception {
        LoginActivity login = login("admin", "Admin@123", true);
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
        assertEquals("", UserConfiguration.getInstance().getToken());
    }

    @Test
    public void privacyUntickedSendsNothing() throws Exception {
        LoginActivity login = login("admin", "Admin@123", false);
        idle(300);
        assertEquals("请阅读并同意《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unauthorizedReturnsToLogin() throws Exception {
        UserConfiguration.getInstance().saveToken("expired");   // the backend knows no such token: 401
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserConfiguration.getInstance().getToken());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        LoginActivity login = login("admin", "Admin@123", true);
        waitUntil(login::isFinishing);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            idle(200);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(page.getView() != null && page.getView().getGlobalVisibleRect(new Rect()));
        }
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static LoginActivity login(String account, String password, boolean tickPrivacy) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        if (tickPrivacy) {
            login.findViewById(R.id.iv_useragre_check2).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Runs the main looper with real sleeps: the network answers on OkHttp's threads. */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
