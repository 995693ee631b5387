package stubshell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import cn.com.valsavel.third.jpush.NotificationInfoBean;
import cn.com.valsavel.third.jpush.NotificationUtils;
import stubserver.StubServer;

/**
 * Stand-in for the host (the Android device): starts the app in a plain JVM under Robolectric and
 * lets a person use it. It does the host's part and no more: starts the stand-in backend
 * (stubs/server) and points the JVM's HTTP proxy at it, boots the application the manifest names
 * and its launcher activity, turns typed commands into taps (a touch down and up at the view's
 * centre, through its window), swipes, key presses and text input, lets time pass (after each
 * command the main looper runs a bounded span of its clock, so a screen that never goes idle
 * holds nobody up), keeps the activity stack (startActivity from an activity or the application,
 * finish, back, results), starts registered activities by explicit intent (like {@code am start -n}),
 * hands the app a tapped push notification, answers runtime permissions as set, reports its one task
 * to ActivityManager.getRunningTasks, and draws the windows into a screenshot.
 *
 * <p>Usage (scripts/run-app.sh): no argument = read commands from stdin; an argument (or the
 * system property app.cmds) = a ';'-separated list of commands, run, then exit. Commands:
 * {@code type ID TEXT | click ID | clicktext TEXT | back | wait MS | shot FILE | ids | quit}, and
 * {@code start CLASS [KEY=VALUE ...]}: opens the activity the manifest registers under that full
 * class name, with extras like {@code am start -n ... --es/--ei/--esal}: {@code KEY=VALUE} a
 * string, {@code KEY:int=N} an int, {@code KEY:list=A,B,...} a string list;
 * {@code notify SYSTEMTYPE OPENTYPE [MESSAGEID]}: a tapped push notification with those fields,
 * handed to the app as its push receiver does; {@code grant PERMISSION | deny PERMISSION [never]}:
 * the answer the device gives to that runtime permission from now on (a bare name such as CAMERA
 * means android.permission.CAMERA; a refusal lets the app ask again, "never" is "don't ask again");
 * {@code swipe ID left|right|up|down}: a finger drag across that view (a pager turns a page, a
 * wheel a step); {@code enter ID}: the soft keyboard's action key in that field (its IME action).
 * click, clicktext and type take the view on screen, else one
 * that lies off screen, swiping its scrolling parents to bring it into view first. A destroyed
 * activity's windows (dialogs, popups) leave the screen with it. After each command it prints the
 * views on screen ({@code #id Class "text" [click]}; a WebView with the URL or HTML it
 * was given to load, a NumberPicker with the value its wheel draws), new toasts, and writes target/screen.png.
 * System property stub.port fixes the backend's port (default: any).
 *
 * <p>main() runs the @Test below through JUnitCore; Robolectric loads this class again in its
 * sandbox, so the commands are handed over as the system property app.cmds ("-" = stdin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppShell {

    private static final String SCREEN = "target/screen.png";
    /** Real milliseconds the looper runs after each command so callbacks and new screens land. */
    private static final int SETTLE_MS = 300;
    /** Most messages the main looper runs in one span of the clock. */
    private static final int MAX_TASKS = 2000;
    private static final String COMMANDS = "type ID TEXT | click ID | clicktext TEXT | swipe ID left|right|up|down | enter ID"
            + " | back | wait MS | shot FILE | ids | start CLASS [KEY=VALUE KEY:int=N KEY:list=A,B ...] | notify SYSTEMTYPE OPENTYPE [MESSAGEID]"
            + " | grant PERMISSION | deny PERMISSION [never] | quit";

    public static void main(String[] args) throws Exception {
        String cmds = args.length > 0 ? String.join(" ", args) : System.getProperty("app.cmds", "-");
        StubServer server = new StubServer();
        int port = server.start(Integer.getInteger("stub.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("app.cmds", cmds.trim().isEmpty() ? "-" : cmds);
        System.out.println("stand-in backend on 127.0.0.1:" + port + " (the app reaches it as its HTTP proxy)");
        Result result = new JUnitCore().run(AppShell.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity of the stack. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Entry caller;
        int requestCode = -1;
        boolean resumed;
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Set<View> activityDecors = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<ShadowActivity.PermissionsRequest> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());
    private Application app;
    private int toastsSeen;
    private boolean closed;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        System.out.println("app " + app.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
        open(launch, null, -1);
        settle(SETTLE_MS);
        show();

        String cmds = System.getProperty("app.cmds", "-");
        if (!"-".equals(cmds)) {
            for (String cmd : cmds.split(";")) {
                if (!cmd.trim().isEmpty() && !step(cmd.trim())) {
                    break;
                }
            }
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean console = System.console() != null;
        prompt(console);
        String line;
        while ((line = in.readLine()) != null) {
            boolean goOn = true;
            for (String cmd : line.split(";")) {
                if (!cmd.trim().isEmpty() && !(goOn = step(cmd.trim()))) {
                    break;
                }
            }
            if (!goOn) {
                break;
            }
            prompt(console);
        }
    }

    private static void prompt(boolean console) {
        if (console) {
            System.out.print("command (" + COMMANDS + "): ");
            System.out.flush();
        }
    }

    /** Runs one command; false when the run should end. */
    private boolean step(String cmd) throws Exception {
        System.out.println("> " + cmd);
        String[] parts = cmd.split("\\s+", 3);
        String verb = parts[0];
        String arg = cmd.length() > verb.length() ? cmd.substring(verb.length()).trim() : "";
        switch (verb) {
            case "quit":
                return false;
            case "type": {
                if (parts.length < 2) {
                    System.out.println("usage: type ID TEXT");
                    return true;
                }
                TextView view = field(parts[1]);
                if (view == null) {
                    return true;
                }
                view.requestFocus();
                view.setText(parts.length > 2 ? parts[2] : "");
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(((EditText) view).getText().length());
                }
                break;
            }
            case "click": {
                View view = findById(arg);
                if (view == null) {
                    System.out.println("no view #" + arg + " on screen");
                    return true;
                }
                tap(view);
                break;
            }
            case "clicktext": {
                View view = findByText(arg);
                if (view == null) {
                    System.out.println("no text \"" + arg + "\" on screen");
                    return true;
                }
                tap(view);
                break;
            }
            case "swipe": {
                String[] words = arg.split("\\s+");
                int way = words.length == 2 ? Arrays.asList("left", "right", "up", "down").indexOf(words[1]) : -1;
                if (way < 0) {
                    System.out.println("usage: swipe ID left|right|up|down");
                    return true;
                }
                View view = findById(words[0]);
                Rect area = view == null ? null : windowVisibleRect(view);
                if (area == null) {
                    System.out.println("no view #" + words[0] + " on screen");
                    return true;
                }
                // past the touch slop, the finger crosses two thirds of a pager (a page turns) or a third of
                // another view (a wheel turns a step)
                float span = (way < 2 ? area.width() : area.height()) * (view instanceof ViewPager ? 2 / 3f : 1 / 3f)
                        + ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                drag(view, area, way == 0 ? -span : way == 1 ? span : 0, way == 2 ? -span : way == 3 ? span : 0);
                break;
            }
            case "enter": {
                TextView view = field(arg);
                if (view == null) {
                    return true;
                }
                // the soft keyboard's action key: the field's IME action, through its input connection
                EditorInfo info = new EditorInfo();
                InputConnection connection = view.onCreateInputConnection(info);
                if (connection == null) {
                    System.out.println("#" + arg + " takes no keyboard input");
                    return true;
                }
                connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "back":
                pressBack();
                break;
            case "wait":
                settle(Math.max(0, Integer.parseInt(arg.isEmpty() ? "1000" : arg)));
                break;
            case "shot":
                settle(SETTLE_MS);
                if (!closed) {
                    screenshot(arg.isEmpty() ? SCREEN : arg);
                    System.out.println("screenshot " + (arg.isEmpty() ? SCREEN : arg));
                }
                return !closed;
            case "ids":
                for (View root : windows()) {
                    listIds(root);
                }
                return true;
            case "start":
                if (!startRegistered(arg.split("\\s+"))) {
                    return true;
                }
                break;
            case "notify": {
                String[] fields = arg.split("\\s+");
                if (fields.length < 2) {
                    System.out.println("usage: notify SYSTEMTYPE OPENTYPE [MESSAGEID]");
                    return true;
                }
                NotificationInfoBean bean = new NotificationInfoBean();
                bean.setSystemType(fields[0]);
                bean.setOpenType(fields[1]);
                if (fields.length > 2) {
                    bean.setMessageId(Long.parseLong(fields[2]));
                }
                NotificationUtils.handlerNotify(app.getApplicationContext(), bean);
                break;
            }
            case "grant":
            case "deny": {
                if (arg.isEmpty()) {
                    System.out.println("usage: " + verb + " PERMISSION");
                    return true;
                }
                String[] words = arg.split("\\s+");
                String permission = words[0].contains(".") ? words[0] : "android.permission." + words[0];
                boolean never = words.length > 1 && "never".equals(words[1]);
                if ("grant".equals(verb)) {
                    shadowOf(app).grantPermissions(permission);
                } else {
                    shadowOf(app).denyPermissions(permission);
                }
                // a refusal in the system's dialog lets the app ask again (rationale); "never" is "don't ask again"
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, "deny".equals(verb) && !never);
                System.out.println(permission + (verb.equals("grant") ? " granted" : never ? " denied, don't ask again" : " denied"));
                break;
            }
            default:
                System.out.println("commands: " + COMMANDS);
                return true;
        }
        settle(SETTLE_MS);
        show();
        return !closed;
    }

    // ---- the activity stack -------------------------------------------------------------------

    /** {@code start CLASS [KEY=VALUE ...]}: an explicit intent to a registered activity, as {@code am start -n}. */
    private boolean startRegistered(String[] words) {
        if (words.length == 0 || words[0].isEmpty()) {
            System.out.println("usage: start CLASS [KEY=VALUE KEY:int=N KEY:list=A,B ...]");
            return false;
        }
        ComponentName component = new ComponentName(app.getPackageName(), words[0]);
        try {
            app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("the manifest registers no activity " + words[0]);
            return false;
        }
        Intent intent = new Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < words.length; i++) {
            int equals = words[i].indexOf('=');
            if (equals <= 0) {
                System.out.println("extra " + words[i] + " is not KEY=VALUE");
                return false;
            }
            String key = words[i].substring(0, equals);
            String value = words[i].substring(equals + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":list")) {
                intent.putStringArrayListExtra(key.substring(0, key.length() - 5),
                        new ArrayList<>(value.isEmpty() ? Collections.emptyList() : Arrays.asList(value.split(","))));
            } else {
                intent.putExtra(key, value);
            }
        }
        open(intent, null, -1);
        return true;
    }

    private void open(Intent intent, Entry caller, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("(outside the app, not opened: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName(), true, AppShell.class.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + component.getClassName(), e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.pop());
            }
            caller = null;
        }
        if (bringToFront(type, component, intent)) {
            return;
        }
        Entry below = stack.peek();
        if (below != null && below.resumed) {
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.intent = intent;
        entry.caller = caller;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity(type, intent).setup();
        entry.activity = entry.controller.get();
        entry.resumed = true;
        activityDecors.add(entry.activity.getWindow().getDecorView());
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
        stack.push(entry);
        reportTask();
    }

    /**
     * A singleTask activity already in the stack: the ones above it close, and it gets the intent
     * (pause or restart, onNewIntent, resume) and comes back to the front, as on a device. False when the intent opens a new one.
     */
    private boolean bringToFront(Class<? extends Activity> type, ComponentName component, Intent intent) {
        Entry existing = null;
        for (Entry entry : stack) {
            if (entry.activity.getClass() == type) {
                existing = entry;
            }
        }
        try {
            if (existing == null || app.getPackageManager().getActivityInfo(component, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException notRegistered) {
            return false;
        }
        while (stack.peek() != existing) {
            close(stack.pop());
        }
        // as on a device: a resumed activity pauses for onNewIntent, a stopped one restarts first
        if (existing.resumed) {
            existing.controller.pause();
        } else {
            existing.controller.restart();
        }
        existing.controller.newIntent(intent);
        existing.controller.resume();
        existing.resumed = true;
        reportTask();
        return true;
    }

    /** What ActivityManager.getRunningTasks tells the app: its one task, the stack from bottom to top. */
    private void reportTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.peekLast().activity.getComponentName();
            task.topActivity = stack.peek().activity.getComponentName();
            task.numActivities = stack.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private void close(Entry entry) {
        if (entry.resumed) {
            entry.controller.pause().stop();
            entry.resumed = false;
        }
        destroy(entry);
    }

    /** Destroys the activity, and its windows (dialogs, popups) leave the screen with it, as on a device. */
    private void destroy(Entry entry) {
        entry.controller.destroy();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(all)) {
            if (!activityDecors.contains(root) && activityOf(root.getContext()) == entry.activity) {
                WindowManagerGlobal.getInstance().removeView(root, true);
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Applies what the app asked of the host since the last look: new activities, finished ones. */
    private void followActivities() {
        // finishes are taken before the starts: a thread that starts an activity and then finishes its own
        // has its start taken with its finish, never its finish alone
        List<Entry> finishing = new ArrayList<>();
        for (Entry entry : stack) {
            if (entry.activity.isFinishing()) {
                finishing.add(entry);
            }
        }
        // one record of starts for the whole app: from its activities and from the application context
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            started.add(0, next); // the newest comes first
        }
        // as on a device, the host's answer reaches the main thread after the messages already posted there
        runLooper(0);
        for (ShadowActivity.IntentForResult start : started) {
            open(start.intent, stack.peek(), start.requestCode);
        }
        boolean topGone = false;
        for (Entry entry : finishing) {
            boolean wasTop = entry == stack.peek();
            stack.remove(entry);
            if (entry.resumed) {
                entry.controller.pause();
            }
            Entry top = stack.peek();
            if (wasTop && top != null && !top.resumed) {
                top.controller.restart();
                if (entry.caller == top && entry.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(entry.activity);
                    shadowOf(top.activity).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
                }
                top.controller.resume();
                top.resumed = true;
            }
            if (entry.resumed) {
                entry.controller.stop();
                entry.resumed = false;
            }
            destroy(entry);
            topGone |= wasTop;
        }
        if (stack.isEmpty() && topGone) {
            closed = true;
        }
        reportTask();
    }

    /** Answers the top activity's pending requestPermissions as the device is set to (grant/deny). */
    private void answerPermissions() {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = stack.peek().activity;
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answeredRequests.add(request)) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void pressBack() {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View top = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        if (activityDecors.contains(top)) {
            Activity activity = stack.peek().activity;
            activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(up);
        } else {
            top.dispatchKeyEvent(down);
            top.dispatchKeyEvent(up);
        }
    }

    // ---- the looper ---------------------------------------------------------------------------

    /**
     * Lets about ms pass, real and on the app's clock, in steps of 10 ms (the network answers on
     * other threads meanwhile), following activity changes.
     */
    private void settle(int ms) throws InterruptedException {
        int steps = Math.max(1, ms / 10);
        for (int i = 0; i < steps && !closed; i++) {
            runLooper(10);
            followActivities();
            answerPermissions();
            Thread.sleep(10);
        }
        if (closed) {
            System.out.println("(the app closed its last activity)");
        }
    }

    /**
     * Runs the main looper for ms of its clock, as a device's frames keep coming: what falls due in
     * that span runs, at most MAX_TASKS messages, so a screen that never goes idle (one that asks
     * for a new layout on every layout pass) holds nobody up; then the clock stands at the end.
     */
    private static void runLooper(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        for (int i = 0; i < MAX_TASKS; i++) {
            // runOneTask moves the clock to the next message's time, so none past the span runs
            long next = looper.getNextScheduledTaskTime().toMillis();
            if ((next == 0 && looper.isIdle()) || next > end) {
                break;
            }
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) {
            SystemClock.setCurrentTimeMillis(end);
        }
    }

    // ---- windows and views --------------------------------------------------------------------

    /** The windows on screen, bottom first: the top activity and the dialogs/popups above it. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (stack.isEmpty()) {
            return roots;
        }
        View decor = stack.peek().activity.getWindow().getDecorView();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        roots.add(decor);
        boolean above = false;
        for (View root : new ArrayList<>(all)) {
            if (root == decor) {
                above = true;
            } else if (above && !activityDecors.contains(root) && root.getVisibility() == View.VISIBLE
                    && root.isAttachedToWindow()) {
                roots.add(root);
            }
        }
        return roots;
    }

    private void show() {
        if (closed || stack.isEmpty()) {
            return;
        }
        System.out.println("== " + stack.peek().activity.getClass().getSimpleName() + " ==");
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                System.out.println("-- window above --");
            }
            listVisible(roots.get(i));
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(i)), "text");
            System.out.println("toast: " + text);
        }
        toastsSeen = toasts.size();
        try {
            screenshot(SCREEN);
        } catch (IOException e) {
            System.out.println("(no screenshot: " + e + ")");
        }
    }

    private void listVisible(View view) {
        if (view instanceof WebView && view.isShown()) {
            // Robolectric's WebView draws nothing and has no size: what it was told to load stands for the page
            ShadowWebView web = shadowOf((WebView) view);
            String line = describe(view, idName(view), null) + " url:\"" + web.getLastLoadedUrl() + '"';
            if (web.getLastLoadDataWithBaseURL() != null) {
                line += " html:\"" + web.getLastLoadDataWithBaseURL().data.replace("\n", "\\n") + '"';
            }
            System.out.println(line);
            return;
        }
        if (!onScreen(view)) {
            return;
        }
        String name = idName(view);
        String text = textOf(view);
        boolean tappable = view.hasOnClickListeners() || view.isClickable();
        if (name != null || text != null || tappable) {
            System.out.println(describe(view, name, text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listVisible(group.getChildAt(i));
            }
        }
    }

    private void listIds(View view) {
        String name = idName(view);
        if (name != null) {
            String line = describe(view, name, textOf(view));
            System.out.println(onScreen(view) ? line : line + " (hidden)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listIds(group.getChildAt(i));
            }
        }
    }

    private static String describe(View view, String name, String text) {
        StringBuilder line = new StringBuilder();
        line.append(name != null ? "#" + name : "-").append(' ').append(view.getClass().getSimpleName());
        if (text != null) {
            line.append(" \"").append(text.replace("\n", "\\n")).append('"');
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0 && ((EditText) view).getHint() != null) {
            line.append(" hint:\"").append(((EditText) view).getHint()).append('"');
        }
        if (view.hasOnClickListeners() || view.isClickable()) {
            line.append(" [click]");
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            line.append(" [checked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        return line.toString();
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException notAResource) {
            return null;
        }
    }

    private static String textOf(View view) {
        if (view instanceof NumberPicker) {
            // a wheel draws its value itself; its text field hides once it is touched
            NumberPicker wheel = (NumberPicker) view;
            String[] shown = wheel.getDisplayedValues();
            return shown != null ? shown[wheel.getValue() - wheel.getMinValue()] : String.valueOf(wheel.getValue());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0 ? null : text.toString();
        }
        CharSequence description = view.getContentDescription();
        return description == null || description.length() == 0 ? null : description.toString();
    }

    /** The text field that typing into the view with that id name reaches (see inputOf); null, once said why, if none. */
    private TextView field(String name) throws InterruptedException {
        View view = inputOf(findById(name));
        if (!(view instanceof TextView)) {
            System.out.println(view == null ? "no view #" + name + " on screen" : "#" + name + " takes no text");
            return null;
        }
        return (TextView) view;
    }

    /** Where typing into a view lands: a field that wraps an EditText (with a title, an icon) types into it. */
    private static View inputOf(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View input = inputOf(((ViewGroup) view).getChildAt(i));
                if (input instanceof EditText) {
                    return input;
                }
            }
        }
        return view;
    }

    /**
     * The view with that id name, in the topmost window that has one on screen; else one that is
     * shown but lies off screen, brought into view by scrolling (null if none can be).
     */
    private View findById(String name) throws InterruptedException {
        List<View> roots = windows();
        for (boolean offScreen : new boolean[]{false, true}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), name, null, false, offScreen);
                if (found != null) {
                    return offScreen ? reveal(found) : found;
                }
            }
        }
        return null;
    }

    /** The view showing exactly that text (else containing it), as {@link #findById} looks. */
    private View findByText(String text) throws InterruptedException {
        List<View> roots = windows();
        for (boolean offScreen : new boolean[]{false, true}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), null, text, false, offScreen);
                if (found == null) {
                    found = find(roots.get(i), null, text, true, offScreen);
                }
                if (found != null) {
                    return offScreen ? reveal(found) : found;
                }
            }
        }
        return null;
    }

    private View find(View view, String name, String text, boolean part, boolean offScreen) {
        if (offScreen ? !view.isShown() : !onScreen(view)) {
            return null;
        }
        if (name != null && name.equals(idName(view))) {
            return view;
        }
        if (text != null) {
            String shown = textOf(view);
            if (shown != null && (part ? shown.contains(text) : shown.equals(text))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, text, part, offScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Brings an off-screen view into view as a person's swipes do: its scrolling parents (vertical
     * and horizontal, outermost first; a ViewPager pages rather than scrolls) are swiped until the
     * view lies whole in the middle of the scrolling area (as a person looks at it there) or no
     * swipe moves it further. Returns the view if some of it is then on screen, else null.
     */
    private View reveal(View view) throws InterruptedException {
        for (int attempt = 0; attempt < 40; attempt++) {
            Rect before = windowRect(view);
            boolean swiped = false;
            for (View scroller : scrollingParents(view)) {
                Rect area = windowVisibleRect(scroller);
                if (area == null) {
                    continue;
                }
                Rect target = windowRect(view);
                boolean vertical = scroller.canScrollVertically(1) || scroller.canScrollVertically(-1);
                boolean horizontal = scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1);
                int dy = vertical ? shortfall(target.top, target.bottom, area.top, area.bottom) : 0;
                int dx = horizontal && dy == 0 ? shortfall(target.left, target.right, area.left, area.right) : 0;
                if (dx != 0 || dy != 0) {
                    swipe(scroller, area, dx, dy);
                    swiped = true;
                    break;
                }
            }
            if (!swiped || windowRect(view).equals(before)) {
                break;
            }
        }
        return onScreen(view) ? view : null;
    }

    /** The ancestors that scroll their content, outermost first. */
    private static List<View> scrollingParents(View view) {
        List<View> scrollers = new ArrayList<>();
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            if (!(scroller instanceof ViewPager)
                    && (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)
                    || scroller.canScrollHorizontally(1) || scroller.canScrollHorizontally(-1))) {
                scrollers.add(0, scroller);
            }
        }
        return scrollers;
    }

    /**
     * How far the content must move (positive: towards the start) to bring [from, to] to the middle
     * of [low, high] (its start, if it is the longer); 0 once it lies whole in the middle half.
     */
    private static int shortfall(int from, int to, int low, int high) {
        if (to - from > high - low) {
            return from - low;
        }
        int quarter = (high - low) / 4;
        boolean placed = from >= low && to <= high && (from + to) / 2 >= low + quarter && (from + to) / 2 <= high - quarter;
        return placed ? 0 : (from + to) / 2 - (low + high) / 2;
    }

    /** The view's bounds in its window's coordinates. */
    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The part of the view on screen, in its window's coordinates; null if none is. */
    private static Rect windowVisibleRect(View view) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            return null;
        }
        int[] inWindow = new int[2];
        int[] onScreen = new int[2];
        view.getLocationInWindow(inWindow);
        view.getLocationOnScreen(onScreen);
        visible.offset(inWindow[0] - onScreen[0], inWindow[1] - onScreen[1]);
        return visible;
    }

    /**
     * A swipe across the scrolling view's visible area, moving its content by about dx, dy pixels
     * (past the touch slop).
     */
    private void swipe(View scroller, Rect area, int dx, int dy) throws InterruptedException {
        int slop = ViewConfiguration.get(scroller.getContext()).getScaledTouchSlop();
        float moveX = -Math.signum(dx) * Math.min(Math.abs(dx) + slop + 1, area.width() * 0.9f);
        float moveY = -Math.signum(dy) * Math.min(Math.abs(dy) + slop + 1, area.height() * 0.9f);
        drag(scroller, area, moveX, moveY);
    }

    /**
     * A finger drag by moveX, moveY pixels through the view's window, centred on its visible area;
     * the finger rests before it lifts, so nothing flings.
     */
    private void drag(View view, Rect area, float moveX, float moveY) throws InterruptedException {
        float x = area.exactCenterX() - moveX / 2;
        float y = area.exactCenterY() - moveY / 2;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            runLooper(16);
            touch(root, down, MotionEvent.ACTION_MOVE, x + moveX * i / steps, y + moveY * i / steps);
        }
        runLooper(300);
        touch(root, down, MotionEvent.ACTION_MOVE, x + moveX, y + moveY);
        runLooper(16);
        touch(root, down, MotionEvent.ACTION_UP, x + moveX, y + moveY);
        settle(SETTLE_MS);
    }

    /** A tap as a finger gives it: down and up at the centre of the view's part on screen, through its window. */
    private void tap(View view) {
        Rect area = windowVisibleRect(view);
        if (area == null) {
            return;
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY());
        runLooper(50);
        touch(root, down, MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY());
    }

    /** One touch event (window coordinates) given to the window's root, which hands it to its activity or dialog. */
    private static void touch(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    // ---- screenshot ---------------------------------------------------------------------------

    /** Draws the top activity and the windows above it (dialogs placed by their gravity) into a PNG. */
    private void screenshot(String file) throws IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            return;
        }
        View decor = roots.get(0);
        int width = decor.getWidth() > 0 ? decor.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (int i = 1; i < roots.size(); i++) {
            View root = roots.get(i);
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            int x = 0;
            int y = 0;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                x = horizontal == Gravity.CENTER_HORIZONTAL ? (width - root.getWidth()) / 2 + params.x
                        : horizontal == Gravity.RIGHT ? width - root.getWidth() - params.x : params.x;
                y = vertical == Gravity.CENTER_VERTICAL ? (height - root.getHeight()) / 2 + params.y
                        : vertical == Gravity.BOTTOM ? height - root.getHeight() - params.y : params.y;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        File out = new File(file).getAbsoluteFile();
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
