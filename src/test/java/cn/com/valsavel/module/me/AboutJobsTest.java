/*
 * Checks the About screen's version check against the Backend rule's store. openAbout builds the
 * activity and waits until the server has counted a request made after it started, so each
 * assertion runs after the answer has been applied. tapUpdate clicks the update button and returns
 * the dialog that click raised. The first test walks the optional offer, dismissing it and then
 * ignoring version 7. The second marks the store's record mandatory after an ignore of 7 has been
 * saved and checks that the dialog still appears and cannot be closed.
 */
package cn.com.valsavel.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.idle;
import static stubserver.Backend.shownTexts;
import static stubserver.Backend.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.storage.AppConfiguration;
import stubserver.Backend;

/** About: the version check against the seed's published versions (app 1.0.2 = 6, seed 1.0.3 = 7). */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens About and waits for the backend's answer to its version check. */
    private AlAboutUsActivity openAbout() throws InterruptedException {
        // The count is taken before the build so the wait below reacts only to the request this
        // activity sends, not to earlier ones in the same test.
        int before = backend.server.requestCount();
        AlAboutUsActivity about = Robolectric.buildActivity(AlAboutUsActivity.class).setup().get();
        waitUntil(() -> backend.server.requestCount() > before);
        // The request being counted does not mean the answer has been shown; the extra 300 ms lets
        // the response reach the views.
        idle(300);
        return about;
    }

    private static Dialog tapUpdate(AlAboutUsActivity about) {
        about.findViewById(R.id.btn_update).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateIsOfferedUntilIgnored() throws Exception {
        AlAboutUsActivity about = openAbout();
        assertTrue(shownTexts(about.getWindow().getDecorView()).startsWith("关于我们|当前版本：1.0.2|立即更新|"));
        Dialog dialog = tapUpdate(about);
        assertEquals("发现新版本|1. 优化电站列表加载\n2. 修复日报日期筛选|立即更新|忽略此版本|下次再说|",
                shownTexts(dialog.getWindow().getDecorView()));
        // "下次再说" only closes the dialog; unlike ignore, it stores nothing, so the next tap on
        // update offers the dialog again.
        dialog.findViewById(R.id.upgrade_nexttime).performClick();
        assertFalse(dialog.isShowing());

        // Ignore saves the offered version code 7, and a fresh About screen then hides the update
        // button and shows the latest-version text.
        tapUpdate(about).findViewById(R.id.upgrade_ignore).performClick();
        assertEquals(7, AppConfiguration.getInstance().getUpdateVersion());
        AlAboutUsActivity again = openAbout();
        assertEquals(View.GONE, again.findViewById(R.id.btn_update).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.text_latest_version).getVisibility());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissedOrIgnored() throws Exception {
        // Version 7 is already ignored here, so the dialog appearing at all shows that the
        // mandatory flag outranks the saved ignore.
        AppConfiguration.getInstance().setUpdateIgnoreVersion(7);
        backend.server.store().find("appVersions", "id", "V7").addProperty("isMandatory", true);
        AlAboutUsActivity about = openAbout();
        Dialog dialog = tapUpdate(about);
        assertEquals("发现新版本|1. 优化电站列表加载\n2. 修复日报日期筛选|立即更新|", shownTexts(dialog.getWindow().getDecorView()));
        // Back must not close a mandatory dialog, and neither the ignore nor the later choice is
        // shown.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.upgrade_update).performClick();
        // Updating opens the download page in a browser with an ACTION_VIEW intent whose data is
        // the app's download URL string.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(about.getString(R.string.url_web_download_apk), browser.getDataString());
    }
}
