package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.com.aienglish.aienglish.R;
import cn.com.velnolor.module.login.LoginActivity;

/**
 * Test rule: starts the stand-in backend (stubs/server) on a free port and points the JVM's HTTP proxy at it,
 * so every host the app names reaches it; stops it after the test. Also drives the real login screen.
 */
public class Backend extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Fills in the login screen and taps login (ticking the privacy box when asked). */
    public static LoginActivity login(String account, String password, boolean tickPrivacy) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        if (tickPrivacy) {
            login.findViewById(R.id.iv_useragre_check2).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in as the seed's admin and waits until the login screen has opened the main screen. */
    public static void loginAsAdmin() throws InterruptedException {
        LoginActivity login = login("admin", "Admin@123", true);
        waitUntil(login::isFinishing);
    }

    /** Opens the screen an activity started last, after checking it is the expected one. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first ListView in a view tree (a picker's or dialog's list). */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a view tree shows, in order, each followed by '|'. */
    public static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper with real sleeps: the network answers on OkHttp's threads. */
    public static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
