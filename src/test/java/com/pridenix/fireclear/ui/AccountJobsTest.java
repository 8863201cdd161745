/*
 * Exercises login, registration, password recovery and password change through the app's own
 * screens against the local server. Codes are read off the server log: captcha for the image code,
 * sms for text codes, served for the server's answer to a path. Each screen started by another is
 * opened from the started intents with next. Waits run the main looper until a toast, a finish or
 * a new fragment appears. failed holds a request in OkHttp's dispatcher queue so that it can be
 * cancelled. Before each test the server starts, shared state is reset and the login preferences
 * are opened.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.tabs.TabListsDivid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;

import static com.pridenix.fireclear.Screens.click;
import static com.pridenix.fireclear.Sessions.captcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13-J16: login, register, find password, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The "userLogin" preferences that Sessions also uses; tests read the saved token, role,
     * mobile and company status from it.
     */
    private SharePreferenceUtil session;

    @Before
    public void start() throws Exception {
        TestServer.start();
        Screens.reset();
        session = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
    }

    /**
     * setup runs create, start and resume; tests pass a null intent for screens opened directly,
     * without extras.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen from started last (other intents, e.g. implicit ones, skipped), opened. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Pops intents from the activity's started list until one names cls. Implicit intents and
        // other screens are consumed along the way, and when the list runs out, the assertion
        // fails with the class name.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(cls.getName(), intent);
        return open(cls, intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the error set on the field, or null if none; the tests wrap it in String.valueOf, so
     * a missing error compares as "null".
     */
    static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * A log line "SMS to <phone> (type <digit>): code <digits>" yields the digits; the last such
     * line for that phone wins.
     */
    static String sms(String phone) throws Exception {
        return TestServer.lastMatch("SMS to " + phone + " \\(type \\d\\): code (\\d+)");
    }

    /**
     * Returns the first non-space token after "path -> "; for example, a line ending
     * "/exapi/user/menus -> 1" gives "1".
     */
    static String served(String path) throws Exception {
        return TestServer.lastMatch(path + " -> (\\S+)");
    }

    static Fragment home(MenuActivity menu) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            // Unlike MenuActivityTest's check, this requires isVisible, so a home fragment that is
            // added but hidden is not returned.
            if (f instanceof TabListsDivid && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void j13LoginFromMineTabRebuildsHome() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A copy taken before login, so the rebuilt home fragment can be told from the old one.
        List<Fragment> before = new ArrayList<>(menu.getSupportFragmentManager().getFragments());
        // Taken before the login screen opens, because opening it asks for a new captcha; enter
        // then waits for a code different from this one.
        String captchaBefore = captcha();
        click(menu, R.id.rbtn_tab4);
        LoginActivity login = next(menu, LoginActivity.class);
        Sessions.enter(login, captchaBefore, "13800000002", Sessions.PASSWORD);
        Screens.settle(() -> home(menu) != null && !before.contains(home(menu)));

        assertTrue(login.isFinishing());
        assertFalse(session.getToken().isEmpty());
        // The seed user has role 10; the server answered 1 for the menus, and the saved menu data
        // begins as a JSON array.
        assertEquals("10", session.getRoleId());
        assertEquals("1", served("/exapi/user/menus"));
        assertTrue(session.getMenuactionurl().startsWith("["));
        Fragment home = home(menu);
        assertNotNull(home);
        assertFalse(before.contains(home));

        // A fresh login screen must come prefilled with the phone and password from the last
        // successful login.
        LoginActivity again = open(LoginActivity.class, null);
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.mPhoneNum)).getText().toString());
        assertEquals(Sessions.PASSWORD, ((EditText) again.findViewById(R.id.mPassword)).getText().toString());
    }

    @Test
    public void j13UnapprovedCompanyGetsTheFormNotTheMenus() throws Exception {
        String captchaBefore = captcha();
        LoginActivity login = open(LoginActivity.class, null);
        Sessions.enter(login, captchaBefore, "13800000007", Sessions.PASSWORD);
        // peek leaves the intent in place so that the assertion below can still take it.
        Screens.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("资料审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(CompantDetailActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Company status "0" leads to the company form: no menus are saved, and the login screen
        // stays open.
        assertEquals("0", session.getCompanyStatus());
        assertEquals("", session.getMenuactionurl());
        assertFalse(login.isFinishing());
    }

    @Test
    public void j13LoginRefusals() throws Exception {
        String captchaBefore = captcha();
        LoginActivity login = open(LoginActivity.class, null);
        // The empty checks run before any request: the phone error comes first, then, once a phone
        // is typed, the password error.
        click(login, R.id.mLoginBtn);
        assertEquals(login.getString(R.string.login_username_empty), String.valueOf(error(login, R.id.mPhoneNum)));
        type(login, R.id.mPhoneNum, "13800000002");
        click(login, R.id.mLoginBtn);
        assertEquals(login.getString(R.string.login_password_empty), String.valueOf(error(login, R.id.mPassword)));

        // Waits for the captcha the screen asked for, so the wrong code is refused by the server
        // rather than raced against a missing image.
        Screens.settle(() -> !String.valueOf(captcha()).equals(captchaBefore));
        type(login, R.id.mPassword, Sessions.PASSWORD);
        type(login, R.id.mCheckCode, "0000x");
        click(login, R.id.mLoginBtn);
        Screens.settle(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        String again = captcha();
        // A tap requests a new captcha; enter waits for a code different from again and logs in as
        // the seed user the server refuses as disabled, which saves no token and starts no screen.
        click(login, R.id.mCheckCodeBtn);
        Sessions.enter(login, again, "13800000009", Sessions.PASSWORD);
        Screens.settle(() -> "用户已被禁用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("用户已被禁用", ShadowToast.getTextOfLatestToast());
        assertTrue(session.getToken().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j14RegisterWithSmsCodeThenCompanyForm() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The register button finishes the login screen and starts RegisterAccountActivity; the
        // two links start a screen with the policy and agreement URLs in news_id.
        click(login, R.id.mRegisterBtn);
        assertTrue(login.isFinishing());
        RegisterAccountActivity reg = next(login, RegisterAccountActivity.class);
        click(reg, R.id.ys);
        assertEquals("http://m.app.example/register/zhengce", shadowOf(reg).getNextStartedActivity().getStringExtra("news_id"));
        click(reg, R.id.xy);
        assertEquals("http://m.app.example/register/xieyi", shadowOf(reg).getNextStartedActivity().getStringExtra("news_id"));

        String phone = "13900000001";
        ((Spinner) reg.findViewById(R.id.mSpinner)).setSelection(1);
        type(reg, R.id.mPhoneNum, phone);
        click(reg, R.id.mGetCheckCode);
        Screens.settle(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the code button stays disabled.
        assertFalse(reg.findViewById(R.id.mGetCheckCode).isEnabled());
        type(reg, R.id.mCheckCode, sms(phone));
        type(reg, R.id.mPasswordOne, "pass123");
        type(reg, R.id.mPasswordTwo, "pass123");
        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        click(reg, R.id.mNextStep);
        // A valid registration saves the phone, type and token, finishes the screen and starts the
        // company form.
        Screens.settle(reg::isFinishing);

        assertTrue(reg.isFinishing());
        assertEquals(CompantDetailActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, session.getMobile());
        assertEquals(10, session.getUserType());
        assertFalse(session.getToken().isEmpty());
    }

    @Test
    public void j14RegisterRefusals() throws Exception {
        RegisterAccountActivity reg = open(RegisterAccountActivity.class, null);
        // Local checks run first: a missing phone blocks the code request, and unticked terms
        // block the next step, before any other field is checked.
        click(reg, R.id.mGetCheckCode);
        assertEquals("请输入手机号", String.valueOf(error(reg, R.id.mPhoneNum)));
        click(reg, R.id.mNextStep);
        assertEquals("未同意条款政策", String.valueOf(error(reg, R.id.check)));

        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        type(reg, R.id.mPhoneNum, "13800000001");
        type(reg, R.id.mPasswordOne, "pass123");
        type(reg, R.id.mPasswordTwo, "pass124");
        click(reg, R.id.mNextStep);
        // A password mismatch is flagged on the second field before any request.
        assertEquals("两次输入密码不一致", String.valueOf(error(reg, R.id.mPasswordTwo)));

        // 13800000001 is already registered, so the server refuses to send a code.
        click(reg, R.id.mGetCheckCode);
        Screens.settle(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // The phone is new and the passwords now match, so only the server's code check can
        // refuse, and the screen stays open.
        type(reg, R.id.mPhoneNum, "13900000002");
        type(reg, R.id.mCheckCode, "000000");
        type(reg, R.id.mPasswordTwo, "pass123");
        click(reg, R.id.mNextStep);
        Screens.settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
    }

    /** J13-J16 send their passwords and codes over https; a request that fails closes the screen's progress dialog. */
    @Test
    public void j13To16RequestsGoOverHttpsAndAFailedOneClosesTheDialog() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.mPhoneNum, "13800000002");
        type(login, R.id.mPassword, Sessions.PASSWORD);
        type(login, R.id.mCheckCode, "0000");
        // The fields pass the login screen's local checks, so the tap reaches the network; "0000"
        // is never checked because failed cancels the request.
        failed(login, R.id.mLoginBtn, "/exapi/login");

        // All three screens are opened up front; the terms box on the register screen is ticked so
        // its local check passes.
        Activity[] screens = {open(RegisterAccountActivity.class, null), open(FindPasswordActivity.class, null), open(ModifyPasswordActivity.class, null)};
        String[] paths = {"/exapi/register/", "/exapi/getPassword", "/exapi/my/updatepwd"};
        ((CheckBox) screens[0].findViewById(R.id.check)).setChecked(true);
        for (int i = 0; i < screens.length; i++) {
            // Fills whichever of these fields a screen has. "abc1234" mixes letters and digits
            // within 6-16 characters, and both password fields get the same value, so the local
            // checks pass.
            for (int id : new int[]{R.id.mPhoneNum, R.id.mCheckCode, R.id.mPassword, R.id.mPasswordOne, R.id.mPasswordTwo}) {
                if (screens[i].findViewById(id) != null) {
                    type(screens[i], id, id == R.id.mPhoneNum ? "13900000003" : "abc1234");
                }
            }
            failed(screens[i], R.id.mNextStep, paths[i]);
        }
    }

    /**
     * Taps button while the HTTP client holds new requests back (a request to a socket that never answers takes its one
     * place), drops the request the tap made (to path, over https), then lets the client go on: the screen must close its
     * progress dialog.
     */
    static void failed(Activity a, int button, String path) throws Exception {
        // OkHttpUtils.CLIENT's dispatcher is shared by every screen, so its limits affect all of
        // them until restored.
        Dispatcher d = OkHttpUtils.CLIENT.dispatcher();
        // Port 0 picks a free port; the socket never accepts, so a request to it gets no answer
        // and holds the only request slot until the socket closes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // With at most one running request, the call made by the tap waits in the queue.
            d.setMaxRequests(1);
            OkHttpUtils.get().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build().execute(new ResponseCallback<String>() {
                @Override
                public void onResponse(String response, int id) {
                }
            });
            a.findViewById(button).performClick();
            // The tap's request is the last queued call; it is taken before it can run.
            Call call = d.queuedCalls().get(d.queuedCalls().size() - 1);
            // The latest dialog is the progress dialog that the tap showed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Cancelling while queued, then raising the limit back to OkHttp's default of 64, lets
            // the cancelled call run and fail at once, so the screen's failure path must close the
            // dialog.
            call.cancel();
            d.setMaxRequests(64);
            assertTrue(path, Screens.settle(() -> !dialog.isShowing()));
            // For example, the login button must have requested "https /exapi/login", with that
            // exact path.
            assertEquals("https " + path, call.request().url().scheme() + " " + call.request().url().encodedPath());
        } finally {
            // Restored even when an assertion fails, so later requests on the shared client are
            // not held back; leaving the try also closes the silent socket, which ends the
            // blocking request.
            d.setMaxRequests(64);
        }
    }

    @Test
    public void j15FindPasswordThenLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.mForgetPwd);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        String phone = "13800000012";
        type(find, R.id.mPhoneNum, phone);
        click(find, R.id.mGetCheckCode);
        Screens.settle(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.mCheckCode, sms(phone));
        type(find, R.id.mPasswordOne, "find123");
        type(find, R.id.mPasswordTwo, "find123");
        click(find, R.id.mNextStep);
        Screens.settle(find::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Taken before next opens LoginActivity, which asks for a captcha when it opens.
        String captchaBefore = captcha();
        LoginActivity relogin = next(find, LoginActivity.class);
        Sessions.enter(relogin, captchaBefore, phone, "find123");
        Screens.settle(() -> !session.getToken().isEmpty());
        assertFalse(session.getToken().isEmpty());
    }

    @Test
    public void j15FindPasswordRefusals() throws Exception {
        // Local checks in order: a missing code, then a password of digits only ("123456")
        // breaking the letters-and-digits rule; "abc999" passes both, so the server then refuses
        // code "000000".
        FindPasswordActivity find = open(FindPasswordActivity.class, null);
        type(find, R.id.mPhoneNum, "13800000012");
        click(find, R.id.mNextStep);
        assertEquals("请输入验证码", String.valueOf(error(find, R.id.mCheckCode)));
        type(find, R.id.mCheckCode, "000000");
        type(find, R.id.mPasswordOne, "123456");
        type(find, R.id.mPasswordTwo, "123456");
        click(find, R.id.mNextStep);
        assertEquals("请输入6-16位字母和数字组合", String.valueOf(error(find, R.id.mPasswordOne)));
        type(find, R.id.mPasswordOne, "abc999");
        type(find, R.id.mPasswordTwo, "abc999");
        click(find, R.id.mNextStep);
        Screens.settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
    }

    @Test
    public void j16ChangePasswordFromMine() throws Exception {
        // Login saves a session, so the mine tab opens in place; the wait lets the tab's view
        // exist before the password row is tapped.
        Sessions.login("13800000013");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        click(menu, R.id.rbtn_tab4);
        Screens.settle(() -> menu.findViewById(R.id.mPasswordLayout) != null);
        click(menu, R.id.mPasswordLayout);
        ModifyPasswordActivity modify = next(menu, ModifyPasswordActivity.class);

        // A mismatch is refused locally. Once the new passwords match, the server refuses the
        // wrong old password, and with the right one the screen finishes and the server answers 1
        // for updatepwd.
        type(modify, R.id.mPassword, "wrong1");
        type(modify, R.id.mPasswordOne, "new1234");
        type(modify, R.id.mPasswordTwo, "new1235");
        click(modify, R.id.mNextStep);
        assertEquals("两次输入密码不一致", String.valueOf(error(modify, R.id.mPasswordTwo)));
        type(modify, R.id.mPasswordTwo, "new1234");
        click(modify, R.id.mNextStep);
        Screens.settle(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.mPassword, Sessions.PASSWORD);
        click(modify, R.id.mNextStep);
        Screens.settle(modify::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", served("/exapi/my/updatepwd"));
    }
}
