/*
 * Drives BindPhoneActivity under Robolectric against TestServer and checks each outcome through
 * toasts, dialogs, isFinishing and TestServer's log. lastMatch takes a regex and returns the text
 * caught by its group, as the asserts on findPassWord show. The helper fill writes only non-null
 * fields, so a later step can change one field and keep the rest. smsCode reads the code logged
 * for a zone and number, so mGetCheckCode must be clicked before it is called.
 */
package com.pridenix.itravel.ui.login;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.fireclear.TestServer;
import com.pridenix.itravel.httputils.MyAsyncHttp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 (BindPhoneActivity, started by nothing in the app): reset a password with a country code, an SMS code (the SMS service, played by the server stand-in, logs what the phone would get) and register/findPassWord. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * Static and run once for the class, so all three tests share one running TestServer and one
     * log; a later test can therefore still match lines that an earlier test left.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        Screens.reset();
    }

    @Test
    public void resetsPasswordWithCountryCodeAndSmsCode() throws Exception {
        // A screen is opened and closed with mCloseBtn first, so that the toast check at the end
        // can show that this closed screen has no effect on the SMS steps of the next one.
        ActivityController<BindPhoneActivity> closed = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        Screens.click(closed.get(), R.id.mCloseBtn);
        closed.destroy();
        // The screen under test is started through BindPhoneActivity.start from a plain host, and
        // the intent that start fired is replayed with buildActivity, so anything start puts in it
        // reaches the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.start(host);
        ActivityController<BindPhoneActivity> shown = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        BindPhoneActivity screen = shown.get();

        // Clicking mCode must start the country picker for a result with request code 100.
        Screens.click(screen, R.id.mCode);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // CountryActivity is built from that same intent, the item at position 1 in its list is
        // clicked, and its result code and intent are handed back through receiveResult, as the
        // system would do when it finishes.
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        ((ListView) ((ViewGroup) country.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        shadowOf(screen).receiveResult(pick.intent, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        // Position 1 in the country list gives +852, which later becomes zone 852 in the SMS log
        // lookup.
        assertEquals("+852", ((TextView) screen.findViewById(R.id.mCode)).getText().toString());

        // Phone and both passwords are set first; the code field stays empty until mGetCheckCode
        // has written the log line that smsCode reads.
        fill(screen, "13800000002", null, Sessions.PASSWORD, Sessions.PASSWORD);
        Screens.click(screen, R.id.mGetCheckCode);
        fill(screen, null, smsCode("852", "13800000002"), null, null);
        Screens.click(screen, R.id.mNextStep);
        // Success shows as the activity finishing within Screens.settle's wait, together with a
        // log line where findPassWord answered with status 0.
        assertTrue(Screens.settle(screen::isFinishing));
        assertEquals("m.appserver.example/register/findPassWord", TestServer.lastMatch("POST (\\S+/findPassWord) -> 0 "));
        assertEquals("+852", ShadowToast.getTextOfLatestToast()); // the closed screen answered no SMS event
        shown.destroy();
    }

    /** Missing phone, code or passwords, mismatched passwords and a wrong SMS code stop with a message; an unknown phone keeps the screen. */
    @Test
    public void inputErrorsAndServerRefusalKeepTheScreen() throws Exception {
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Screens.click(screen, R.id.mGetCheckCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The phone is filled in, the code is left empty and the passwords differ, so the missing
        // code is reported before the passwords are compared.
        fill(screen, "13900000000", null, "abc123", "abc124");
        Screens.click(screen, R.id.mNextStep);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        Screens.click(screen, R.id.mGetCheckCode);
        String code = smsCode("86", "13900000000");
        // Picks a code sure to differ from the one sent: 0001 if the sent code is 0000, otherwise
        // 0000.
        fill(screen, null, code.equals("0000") ? "0001" : "0000", null, null);
        Screens.click(screen, R.id.mNextStep);
        // The wrong code is reported while the passwords still differ, so the code check runs
        // before the password comparison.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        fill(screen, null, code, null, null);
        Screens.click(screen, R.id.mNextStep);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // A fresh code is requested and the second password is made to match. The number
        // 13900000000 is not registered, so the server refuses it with status 1.
        Screens.click(screen, R.id.mGetCheckCode);
        fill(screen, null, smsCode("86", "13900000000"), null, "abc123");
        Screens.click(screen, R.id.mNextStep);
        assertTrue(Screens.settle(() -> refused() != null));
        // After the refusal appears in the log, the test sleeps and then drains the main looper,
        // so the response handler has run before the screen is checked to stay open and the latest
        // dialog to be closed.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A success status whose body is no JSON still reaches the caller of MyAsyncHttp.post, as a parse error. */
    @Test
    public void postAnswersAPageThatIsNoJson() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the result code it is given.
        MyAsyncHttp.RESULTCODE[] answer = {null};
        // A .png path is requested to get a page that answers with success but has a body that is
        // not JSON.
        MyAsyncHttp.post(host, new RequestParams(), "exapi/admin/d49fcad0-7255-11ea-8e10-e70541d73c72.png", (code, method, data) -> answer[0] = code);
        assertTrue(Screens.settle(() -> answer[0] != null));
        assertEquals(MyAsyncHttp.RESULTCODE.PARSEERROR, answer[0]);
    }

    /**
     * Wraps lastMatch's checked exception so it can run inside the settle lambda. It gives "1"
     * once the log shows findPassWord refused with status 1 and the unregistered-number message;
     * the caller compares the result to null.
     */
    private static String refused() {
        try {
            return TestServer.lastMatch("POST \\S+/findPassWord -> (1) 该手机号未注册");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes each non-null value to its field in the order phone, code, password, repeat. A null
     * leaves its field as it was, so fill(screen, null, code, null, null) changes only the code.
     */
    private static void fill(BindPhoneActivity screen, String phone, String code, String one, String two) {
        int[] ids = {R.id.mPhoneNum, R.id.mCheckCode, R.id.mPasswordOne, R.id.mPasswordTwo};
        String[] values = {phone, code, one, two};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                ((TextView) screen.findViewById(ids[i])).setText(values[i]);
            }
        }
    }

    /** The code the SMS service (played by the server stand-in) "sent" to the phone: its last log line for that number. */
    private static String smsCode(String zone, String phone) throws Exception {
        // The zone follows a literal plus sign, so zone "852" and phone "13800000002" match a line
        // such as "SMS to +852 13800000002: verification code 1234", and 1234 is returned.
        String code = TestServer.lastMatch("SMS to \\+" + zone + " " + phone + ": verification code (\\d+)");
        // Fails the test when no code was logged for that number, for example when mGetCheckCode
        // was not clicked first.
        assertNotNull(code);
        return code;
    }
}
