/*
 * Runs the Me screen and the profile editor through Robolectric against the Backend rule's server.
 * It checks both the screens and the user record left in the server's store. admin() rereads user
 * 8 from the store on each call, so assertions see every update. confirm() taps the latest dialog
 * and must follow the tap that opens it. Two tests hold the store's lock around setup to see how
 * the screens act while answers are held back, and one stops the server to see how they act when
 * loading fails.
 */
package cn.com.velnolor.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.findList;
import static stubserver.Backend.idle;
import static stubserver.Backend.login;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.startNext;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.velnolor.module.home.UserInfoActivity;
import cn.com.velnolor.module.login.HtmlActivity;
import cn.com.velnolor.module.login.LoginActivity;
import stubserver.Backend;

/** Me (account, log out, delete the account) and editing the profile against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Rule
    public final Backend backend = new Backend();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of the dialog shown last (MessageDialog). */
    private static void confirm() {
        // getLatestDialog is whichever dialog was shown last, so this only works right after the
        // tap that opens the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_posi).performClick();
    }

    private JsonObject admin() {
        // This returns null once the record is gone, which the delete tests check.
        return backend.server.store().find("users", "id", "8");
    }

    @Test
    public void meShowsAccountLogsOutAndDeletesIt() throws Exception {
        loginAsAdmin();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.iv_more).performClick();
        MeActivity me = startNext(main, MeActivity.class);
        waitUntil(() -> "王磊".equals(text(me, R.id.tv_username)));
        assertEquals("账号：admin", text(me, R.id.tv_org));
        me.findViewById(R.id.btn_p).performClick();
        // btn_p opens the privacy text screen.
        assertEquals(HtmlActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

        me.findViewById(R.id.btn_logout).performClick();
        confirm();
        Intent toLogin = shadowOf(me).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(me.isFinishing());
        // Logging out clears the token but keeps the account name.
        assertEquals("", UserConfiguration.getInstance().getToken());
        assertEquals("admin", UserConfiguration.getInstance().getAccount());

        loginAsAdmin();
        // A second MeActivity is built because the first one finished on logout.
        MeActivity again = Robolectric.buildActivity(MeActivity.class).setup().get();
        waitUntil(() -> "王磊".equals(text(again, R.id.tv_username)));
        again.findViewById(R.id.btn_de).performClick();
        confirm();
        waitUntil(again::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // User 8 is gone from the store, so logging in with the same password now fails.
        assertNull(admin());
        login("admin", "Admin@123", true);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editProfileSavesAndUserInfoShowsIt() throws Exception {
        loginAsAdmin();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.edit).performClick();
        UserInfoActivity info = startNext(me, UserInfoActivity.class);
        waitUntil(() -> "admin".equals(text(info, R.id.account)));
        assertEquals("王磊", text(info, R.id.nick));
        assertEquals("男", text(info, R.id.gender));
        assertEquals("1988-06-12", text(info, R.id.birth));

        info.findViewById(R.id.nick).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("王小磊");
        input.findViewById(R.id.btn_opt).performClick();

        info.findViewById(R.id.gender).performClick();
        Dialog genders = ShadowDialog.getLatestDialog();
        ListView list = findList(genders.findViewById(R.id.optionspicker));
        // Position 1 of the gender options is the one shown as 女 by the next check.
        list.performItemClick(null, 1, 1);
        genders.findViewById(R.id.btn_confirm).performClick();
        assertEquals("女", text(info, R.id.gender));

        info.findViewById(R.id.birth).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 200 main-looper tasks are run. A dialog that keeps posting work leaves the
        // looper busy and fails the assertion instead of hanging the test.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();                                         // the open dialog settles
        }
        assertTrue("the date dialog lays out without end", looper.isIdle());
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1990, 4, 1);
        date.findViewById(R.id.btn_confirm).performClick();
        assertEquals("1990-05-01", text(info, R.id.birth));

        info.findViewById(R.id.done).performClick();
        confirm();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小磊", admin().get("nickname").getAsString());
        assertEquals("女", admin().get("gender").getAsString());   // the app sends "1"
        // The server stores the birthday with a midnight time added.
        assertEquals("1990-05-01 00:00:00", admin().get("birthday").getAsString());
        // The phone was not edited and must come through the save unchanged.
        assertEquals("13800000008", admin().get("phone").getAsString());

        // A fresh screen reloads from the server, so it shows what was stored, not what was typed.
        UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitUntil(() -> "王小磊".equals(text(reopened, R.id.nick)));
        assertEquals("女", text(reopened, R.id.gender));
        assertEquals("1990-05-01", text(reopened, R.id.birth));
    }

    /** Offline, the profile does not load: tapping its fields and saving must not crash. */
    @Test
    public void profileFieldsTappedWhenItCouldNotLoad() throws Exception {
        loginAsAdmin();
        // The server is stopped after login, so a token exists but every load fails.
        backend.server.stop();
        // The count is taken first, so the wait below detects the failure toast as a new one.
        int toasts = ShadowToast.shownToastCount();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);   // the load failed
        info.findViewById(R.id.nick).performClick();
        info.findViewById(R.id.birth).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // With no profile the date dialog may not open, so confirm is tapped only when it does.
        if (date.isShowing()) {
            date.findViewById(R.id.btn_confirm).performClick();
        }
        info.findViewById(R.id.done).performClick();
        confirm();
        // Saving with nothing loaded must leave the screen open.
        assertFalse(info.isFinishing());
    }

    /** Delete confirmed before the account has loaded: no request for user "null", no false success. */
    @Test
    public void deleteConfirmedBeforeTheAccountLoads() throws Exception {
        loginAsAdmin();
        MeActivity me;
        synchronized (backend.server.store()) {   // a slow backend: nothing is answered yet
            // Setup, the delete tap and its confirmation all happen while answers are held back.
            me = Robolectric.buildActivity(MeActivity.class).setup().get();
            me.findViewById(R.id.btn_de).performClick();
            confirm();
        }
        // The username appearing shows that the held answers came through after the block ended.
        waitUntil(() -> "王磊".equals(text(me, R.id.tv_username)));
        idle(300);
        // No success finished the screen, and user 8 is still in the store.
        assertFalse(me.isFinishing());
        assertNotNull(admin());
    }

    @Test
    public void genderCodeKeptWhenSavedTwice() throws Exception {
        loginAsAdmin();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitUntil(() -> "admin".equals(text(info, R.id.account)));
        // Two unchanged saves check that the gender shown after the first save goes back as the
        // same code.
        for (int save = 0; save < 2; save++) {
            // The count is taken each round, so each save's own toast is awaited.
            int toasts = ShadowToast.shownToastCount();
            info.findViewById(R.id.done).performClick();
            confirm();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("男", admin().get("gender").getAsString()); // sent as "0" both times, kept as 男
        }
    }
}
