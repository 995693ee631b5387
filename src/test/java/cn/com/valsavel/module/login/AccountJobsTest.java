/*
 * Drives the register, password reset and region screens against the server held by the Backend
 * rule, reading issued codes from its store. Each flow moves screen by screen: a finished activity
 * marks that a step passed, and startNext is handed that screen and the class of the next one.
 * Failed checks are shown by their toast and by no next activity being started. For checks made
 * before any request, they are also shown by the server request count not rising.
 */
package cn.com.valsavel.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Backend.login;
import static stubserver.Backend.startNext;
import static stubserver.Backend.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.login.bean.RegionBean;
import cn.com.valsavel.module.login.ui.LngEditText;
import cn.com.velnolor.module.login.LoginActivity;
import stubserver.Backend;

/** The account screens of cn.com.valsavel (register, reset password, region) against the stand-in account service. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public final Backend backend = new Backend();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void typePasswords(Activity activity, String password, String confirm) {
        ((LngEditText) activity.findViewById(R.id.edit_new_pwd)).getEditText().setText(password);
        ((LngEditText) activity.findViewById(R.id.edit_confirm_pwd)).getEditText().setText(confirm);
    }

    /** The code the backend printed for that phone or e-mail (its stand-in for the SMS/mail). */
    private String issuedCode(String value) {
        // Looks up the captcha record whose value is the phone or address. Phone records use the
        // area code and number joined by a dash, as in 86-13612345678.
        return backend.server.store().find("captchas", "value", value).get("code").getAsString();
    }

    /** After "get code" on a send screen: the code screen with the issued code, then the password screen with it twice. */
    private Activity codeThenPassword(Activity send, Class<? extends Activity> codeScreen, Class<? extends Activity> passwordScreen,
                                      String value, String password) throws InterruptedException {
        // Each screen is waited on until it finishes before the next one is opened, so the issued
        // code is read only after the send step is done.
        waitUntil(send::isFinishing);
        Activity check = startNext(send, codeScreen);
        type(check, R.id.et_code, issuedCode(value));
        check.findViewById(R.id.btn_opt).performClick();
        waitUntil(check::isFinishing);
        Activity pwd = startNext(check, passwordScreen);
        typePasswords(pwd, password, password);
        pwd.findViewById(R.id.btn_opt).performClick();
        waitUntil(pwd::isFinishing);
        // Returned so callers can check which activity the password screen started.
        return pwd;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Toasts that follow a server reply arrive later, so this waits for the latest toast to
        // match instead of reading it once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        RegisterCodeSendActivity send = Robolectric.buildActivity(RegisterCodeSendActivity.class).setup().get();
        type(send, R.id.edit_phone, "13612345678");
        send.findViewById(R.id.btn_get_code).performClick();
        // The number is registered with area code 86 in front, so the code lookup and the later
        // login both use that combined value.
        Activity pwd = codeThenPassword(send, RegisterCodeCheckActivity.class, RegisterPwdSetActivity.class, "86-13612345678", "Qx@2024");
        // A finished registration hands over to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = login("86-13612345678", "Qx@2024", true);
        waitUntil(login::isFinishing);
    }

    @Test
    public void resetPasswordByEmailThenOnlyTheNewOneLogsIn() throws Exception {
        ResetCodeSendActivity send = Robolectric.buildActivity(ResetCodeSendActivity.class).setup().get();
        send.findViewById(R.id.ly_tab_email).performClick();
        ((LngEditText) send.findViewById(R.id.email_edit)).getEditText().setText("zhangmin@station.test");
        send.findViewById(R.id.btn_get_code).performClick();
        codeThenPassword(send, ResetCodeCheckActivity.class, ResetPwdSetActivity.class, "zhangmin@station.test", "Zm#2025");
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // After the reset the old password is refused, then the new one logs in and the login
        // screen finishes.
        login("zhangmin", "Zm@2024", true);
        waitForToast("账号或密码错误");
        LoginActivity login = login("zhangmin", "Zm#2025", true);
        waitUntil(login::isFinishing);
    }

    @Test
    public void regionPickedByLetterReturnsToTheCaller() throws Exception {
        RegisterCodeSendActivity send = Robolectric.buildActivity(RegisterCodeSendActivity.class).setup().get();
        send.findViewById(R.id.ly_country).performClick();
        // Peeking leaves the intent queued so startNext can still take it, and keeps it for
        // delivering the result back to that request.
        Intent pick = shadowOf(send).peekNextStartedActivity();
        RegionActivity regions = startNext(send, RegionActivity.class);
        RecyclerView list = regions.findViewById(R.id.recyleview);
        // The list fills asynchronously, so the test waits until all 20 expected rows are present.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        RecyclerView letters = regions.findViewById(R.id.view_alpha_list);
        letters.findViewHolderForAdapterPosition(9).itemView.performClick(); // "J"
        // Gives the list time to jump to the chosen letter before its first visible row is read.
        Backend.idle(50);
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder japan = list.findViewHolderForAdapterPosition(top);
        // The first visible row after the jump is the J header with Japan and its dialing code.
        assertEquals("J|Japan|+81|", Backend.shownTexts(japan.itemView));
        japan.itemView.findViewById(R.id.ly_info).performClick();

        Intent result = shadowOf(regions).getResultIntent();
        // The area code comes back without the plus sign; the caller adds it when showing it.
        assertEquals("81", ((RegionBean) result.getSerializableExtra("phone_area_bean")).getArea_code());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("+81", text(send, R.id.tv_country_code));
    }

    @Test
    public void checksStopRegisterAndReset() throws Exception {
        RegisterCodeSendActivity send = Robolectric.buildActivity(RegisterCodeSendActivity.class).setup().get();
        // Waits for the one request made on opening, so later counts can show that the format
        // checks send nothing.
        waitUntil(() -> backend.server.requestCount() == 1); // the region of the device
        type(send, R.id.edit_phone, "12345");
        send.findViewById(R.id.btn_get_code).performClick();
        // A five-digit phone number is refused on the screen with a toast.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.ly_tab_email).performClick();
        ((LngEditText) send.findViewById(R.id.email_edit)).getEditText().setText("wanglei@station");
        send.findViewById(R.id.btn_get_code).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // Still one request, because both format checks stopped before contacting the server.
        assertEquals(1, backend.server.requestCount());

        ((LngEditText) send.findViewById(R.id.email_edit)).getEditText().setText("wanglei@station.test");
        send.findViewById(R.id.btn_get_code).performClick();
        // An address that already has an account is refused by the server, and no code screen
        // opens.
        waitForToast("该账号已注册");
        assertNull(shadowOf(send).getNextStartedActivity());

        ((LngEditText) send.findViewById(R.id.email_edit)).getEditText().setText("new@station.test");
        send.findViewById(R.id.btn_get_code).performClick();
        waitUntil(send::isFinishing);
        RegisterCodeCheckActivity check = startNext(send, RegisterCodeCheckActivity.class);
        // Adding one modulo 1,000,000 and padding to six digits gives a code unlike the issued
        // one: 123456 becomes 123457 and 999999 becomes 000000.
        type(check, R.id.et_code, String.format("%06d", (Integer.parseInt(issuedCode("new@station.test")) + 1) % 1_000_000));
        check.findViewById(R.id.btn_opt).performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(check).getNextStartedActivity());

        // The password screen is opened directly with the code screen's intent, so its own checks
        // can be tested although the code was refused.
        RegisterPwdSetActivity pwd = Robolectric.buildActivity(RegisterPwdSetActivity.class, check.getIntent()).setup().get();
        int requests = backend.server.requestCount();
        typePasswords(pwd, "12345", "12345");
        pwd.findViewById(R.id.btn_opt).performClick();
        // A five-character password is refused by the length check.
        assertEquals("密码须为6-18位字符", ShadowToast.getTextOfLatestToast());
        typePasswords(pwd, "Ab@12345", "Ab@12346");
        pwd.findViewById(R.id.btn_opt).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither password check sent a request, and no user with that address was created.
        assertEquals(requests, backend.server.requestCount());
        assertNull(backend.server.store().find("users", "email", "new@station.test"));

        ResetCodeSendActivity reset = Robolectric.buildActivity(ResetCodeSendActivity.class).setup().get();
        ((LngEditText) reset.findViewById(R.id.phone_edit)).getEditText().setText("13512345678");
        reset.findViewById(R.id.btn_get_code).performClick();
        // Resetting for a phone with no account is refused by the server, and no next screen is
        // started.
        waitForToast("该账号不存在");
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
