/*
 * Exercises the message list, message details and notification taps through Robolectric against
 * the Backend rule's store. openList logs in as admin, clears any activities started by the login
 * and waits for the admin's three messages. titles lays the list out and flattens its rows into
 * "title*|" strings, with the star marking an unread row. readStatus reads a message's read flag
 * straight from the store, so tests can check what the server recorded, not only what the list
 * shows. Because read marks and list reloads go through the backend asynchronously, tests poll
 * with waitUntil on these strings rather than asserting at once.
 */
package cn.com.valsavel.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.loginAsAdmin;
import static stubserver.Backend.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.config.AlConstants;
import cn.com.valsavel.module.main.MainTabActivity;
import cn.com.valsavel.third.jpush.NotificationInfoBean;
import cn.com.valsavel.third.jpush.NotificationUtils;
import cn.com.velnolor.module.login.LoginActivity;
import stubserver.Backend;

/** Messages (list, read one, read all) and notification taps, logged out and in, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Started activities are read from the application's shadow, which records every startActivity
     * made through it in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MessageListActivity list;

    /**
     * Messages are stored with string ids, so the int id is converted before the lookup; a
     * readStatus of 1 means read and 0 means unread.
     */
    private int readStatus(int id) {
        return backend.server.store().find("messages", "id", String.valueOf(id)).get("readStatus").getAsInt();
    }

    /** Logs in as admin, opens the message list and waits for the admin's three messages. */
    private RecyclerView openList() throws Exception {
        loginAsAdmin();
        // Clearing here drops any activities queued during login, so the next
        // getNextStartedActivity call returns one started by the list.
        shadowOf(app).clearNextStartedActivities();
        list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // Three is the admin's message count; waiting on the adapter rather than on views avoids
        // reading rows before the answer arrives.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        return rows;
    }

    /** The titles of the rows, each unread one marked with '*'. */
    private static String titles(RecyclerView rows) {
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // at 1080 by 1920 px findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // For example, an unread "月报已生成" row gives "月报已生成*|" and a read one "月报已生成|".
            out.append(((TextView) row.findViewById(R.id.tv_title)).getText())
                    .append(row.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE ? "*|" : "|");
        }
        return out.toString();
    }

    /**
     * Builds the bean a notification tap delivers; systemType and openType choose where the tap
     * leads.
     */
    private static NotificationInfoBean notice(String systemType, String openType, long messageId) {
        NotificationInfoBean notice = new NotificationInfoBean();
        notice.setSystemType(systemType);
        notice.setOpenType(openType);
        notice.setMessageId(messageId);
        return notice;
    }

    @Test
    public void listShowsTheUsersMessagesNewestFirst() throws Exception {
        // Row order shows newest first, and only the first two messages start unread.
        assertEquals("平台维护通知*|新的缺陷待处理*|月报已生成|", titles(openList()));
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensIt() throws Exception {
        RecyclerView rows = openList();
        // Row 0 is "平台维护通知", the newest message.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        assertEquals("平台维护通知", ((TextView) details.findViewById(R.id.tv_msg_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_time)).getText().toString().endsWith(" 09:30"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data.contains("监控平台升级维护"));
        // Opening the message sends the read mark to the backend; the list drops its star only
        // once that answer is back, and the store then holds readStatus 1 for message 1001.
        waitUntil(() -> titles(rows).equals("平台维护通知|新的缺陷待处理*|月报已生成|"));
        assertEquals(1, readStatus(1001));

        // A systemType 2, openType 0 message opens MainTabActivity on tab 2 rather than the
        // details screen.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();  // systemType 2, openType 0
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(AlConstants.EXTRA_TAB_TYPE, 0));
        // That tap also marks the message read, clearing the second star.
        waitUntil(() -> titles(rows).equals("平台维护通知|新的缺陷待处理|月报已生成|"));
    }

    @Test
    public void readAllMarksOnlyTheUsersMessagesRead() throws Exception {
        RecyclerView rows = openList();
        // The read-all control is pressed once for the whole list.
        list.findViewById(R.id.ly_hoverread).performClick();
        waitUntil(() -> titles(rows).equals("平台维护通知|新的缺陷待处理|月报已生成|"));
        // Message 1004 belongs to another user, so read-all must leave its status at 0 in the
        // store.
        assertEquals(0, readStatus(1004));  // zhangmin's
    }

    @Test
    public void expiredLoginAnsweredAfterLeavingTheListOpensLogin() throws Exception {
        ActivityController<MessageListActivity> screen = Robolectric.buildActivity(MessageListActivity.class).setup();
        // Without a login, the list's request is expected to be answered as an expired login.
        waitUntil(() -> backend.server.requestCount() == 1); // the list is asked for, logged out
        // Destroying the screen before the answer checks that the expired-login reply still leads
        // to login after the list is gone.
        screen.pause().stop().destroy();                      // the user leaves before the answer
        waitUntil(() -> {
            // peek leaves the intent queued, so the poll does not consume the intent it is looking
            // for.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void notificationTapLoggedOutOpensLogin() {
        NotificationUtils.handlerNotify(app, notice("2", "0", 1002));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Logged out, a notification tap goes straight to login without sending any request,
        // including a read mark.
        assertEquals(0, backend.server.requestCount());
    }

    @Test
    public void notificationTapLoggedInMarksReadAndOpensItsTab() throws Exception {
        loginAsAdmin();
        shadowOf(app).clearNextStartedActivities();
        NotificationUtils.handlerNotify(app, notice("2", "0", 1002));
        Intent tab = shadowOf(app).getNextStartedActivity();  // the latest first: MainTab with the tab, then MainTab
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tab intent is built into a real MainTabActivity to check that the extra selects page
        // 2 of its pager.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        assertEquals(2, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        // The logged-in tap also sends a read mark for 1002.
        waitUntil(() -> readStatus(1002) == 1);

        // systemType 1 with openType 1 opens the message list instead of a tab.
        NotificationUtils.handlerNotify(app, notice("1", "1", 1001));
        assertEquals(MessageListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
