/*
 * Robolectric tests that drive the company and government record forms and the two info views
 * against the test server, checking what they show, what they refuse and what they send. Every
 * test first runs the shared AccountJobsTest start, then reads or clears the session stored in the
 * "userLogin" preferences. Static helpers do the steps a user would: loginToForm logs a phone
 * number in and follows the login screen to the form, pickImage answers the document picker with a
 * generated PNG and waits for the upload to appear in the server log, pickFirst and pickOption
 * work the address picker dialogs, and lines counts matching server log lines so a helper can wait
 * until that count grows. Each test logs in a different phone number, and the form's starting
 * state (under review, approved or editable) comes from that account's record on the server.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.itravel.application.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.pridenix.fireclear.Screens.click;
import static com.pridenix.fireclear.Screens.text;
import static com.pridenix.fireclear.Sessions.captcha;
import static com.pridenix.fireclear.ui.AccountJobsTest.error;
import static com.pridenix.fireclear.ui.AccountJobsTest.next;
import static com.pridenix.fireclear.ui.AccountJobsTest.open;
import static com.pridenix.fireclear.ui.AccountJobsTest.served;
import static com.pridenix.fireclear.ui.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17-J19: company and government record forms, and the info views. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Used only for its start method, so this class begins from the same server and screen state
     * as AccountJobsTest, whose static helpers are also imported.
     */
    private final AccountJobsTest account = new AccountJobsTest();
    /**
     * Clearing this makes the forms behave as logged out, and reading it shows the token and
     * company flag the app stored.
     */
    private SharePreferenceUtil session;

    @Before
    public void start() throws Exception {
        // Must run before the session is built below, so the preferences are read in the state
        // start leaves them in.
        account.start();
        session = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
    }

    /** Logs phone in on a fresh login screen; the company form it opens (status not approved). */
    static <T extends Activity> T loginToForm(String phone, Class<T> form) throws Exception {
        // The captcha is read before the login screen opens and is passed to Sessions.enter with
        // the phone number and password.
        String before = captcha();
        LoginActivity login = open(LoginActivity.class, null);
        Sessions.enter(login, before, phone, Sessions.PASSWORD);
        // Waits until the login screen has started some activity; next then takes that started
        // activity as the form of the requested class.
        Screens.settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, form);
    }

    /** Taps the image view, then answers the picker it opened with a file Uri of a fresh PNG, as the system picker would. */
    static void pickImage(Activity a, int id) throws Exception {
        click(a, id);
        // Consumes the picker intent the click started; the assertion checks that it is a document
        // picker and not some other screen.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The file name carries the view id, so each image view picked in a test gets its own file
        // in the cache directory.
        File png = new File(a.getCacheDir(), "pick" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A plain 64 by 48 bitmap saved as PNG gives the form a real image it can decode; PNG
            // is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The count is taken before the result is delivered, so the wait below is for a new upload
        // line: if the log already holds 3 such lines, it waits for a fourth.
        long count = lines("/exapi/upload/img -> 1");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // settle's result is not checked here, so the assertion after it fails the test when the
        // upload line never appears.
        Screens.settle(() -> lines("/exapi/upload/img -> 1") > count);
        assertTrue(lines("/exapi/upload/img -> 1") > count);
    }

    /**
     * Reads server.log under the build.dir system property, or under target when it is unset, and
     * counts the lines containing part; any read failure counts as 0, so a log not yet written
     * compares as empty.
     */
    static long lines(String part) {
        try {
            return java.nio.file.Files.readAllLines(new File(System.getProperty("build.dir", "target"), "server/server.log").toPath())
                    .stream().filter(l -> l.contains(part)).count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Taps the view showing text inside the latest dialog (the picker's 确定). */
    static boolean tapInDialog(View view, String text) {
        // contentEquals is used because getText returns a CharSequence that may not be a String;
        // the result is performClick's, which is true only when the view has a click listener.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Searches depth first in child order and stops at the first matching view whose click is
        // handled; a match without a listener lets the search go on to later children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapInDialog(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps 确定 without turning any wheel, so the picker's default choice is taken: in j17 the
     * address picker then gives "陕西省 西安市 莲湖区".
     */
    static void pickFirst(Activity a, int id) {
        click(a, id);
        // The latest dialog is taken to be the one the click opened; the assertion fails when no
        // 确定 in it responds to a click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(tapInDialog(dialog.getWindow().getDecorView(), "确定"));
    }

    /** Opens the picker behind id, turns its first wheel to index (the wheels below follow, as a swipe does) and taps 确定. */
    static void pickOption(Activity a, int id, int index) {
        click(a, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // wheel returns the first NumberPicker in depth-first order, which is the first wheel of
        // the picker.
        NumberPicker wheel = wheel(dialog.getWindow().getDecorView());
        // NumberPicker.setValue does not notify the listener, so the next line calls it by hand,
        // with 0 as the old value, to let the following wheels update as they would after a swipe.
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, index);
        assertTrue(tapInDialog(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Returns null when the tree holds no NumberPicker, and pickOption would then fail on that
     * null.
     */
    static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test in the loop condition makes a non-group view skip the loop and
        // return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until the latest dialog is no longer showing and returns settle's result, so callers
     * can assert that it did close.
     */
    static boolean progressHidden() throws Exception {
        return Screens.settle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j17CompanyRecordUploadAndSubmit() throws Exception {
        CompantDetailActivity form = loginToForm("13800000008", CompantDetailActivity.class);
        // Waits on the last field the server fills, so the assertions below do not read the form
        // before the record has loaded.
        Screens.settle(() -> "小寨路街道".equals(text(form, R.id.mRegisteAddressDetail)));
        assertEquals("周记五金店", text(form, R.id.mConpamyName));
        assertEquals("陕西省西安市雁塔区", text(form, R.id.mRegisteAddress));
        assertEquals("长安中路5号", text(form, R.id.mSelectAddressDetail1));

        pickImage(form, R.id.mCompanyPhoto);
        pickFirst(form, R.id.mSelectAddress);
        assertEquals("陕西省 西安市 莲湖区", text(form, R.id.mSelectAddress));
        // Lets the latest dialog close before the street picker is opened, so pickFirst acts on
        // the new dialog.
        Screens.settle(() -> !ShadowDialog.getLatestDialog().isShowing());
        pickFirst(form, R.id.mSelectAddressDetail);
        assertEquals("北院门街道", text(form, R.id.mSelectAddressDetail));

        click(form, R.id.mCommit);
        // A successful commit finishes the form; only then are the toast and the count for the
        // material path checked.
        Screens.settle(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", served("/exapi/com/material"));
        // After submitting, the next screen the form starts is the login screen.
        next(form, LoginActivity.class);

        // the chosen street went with the record: the form opened again shows it
        CompantDetailActivity again = open(CompantDetailActivity.class, null);
        // A fresh form loads the saved record from the server, so the street chosen above must
        // come back.
        Screens.settle(() -> "北院门街道".equals(text(again, R.id.mSelectAddressDetail)));
        assertEquals("北院门街道", text(again, R.id.mSelectAddressDetail));
    }

    @Test
    public void j17FormRefusals() throws Exception {
        // This account's record is under review, so commit is refused with the review toast before
        // any field is checked.
        CompantDetailActivity pending = loginToForm("13800000007", CompantDetailActivity.class);
        click(pending, R.id.mCommit);
        assertEquals("资料审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        // With the session cleared the form opens empty, and the field checks below run one at a
        // time.
        session.clearSharedPreferences();
        CompantDetailActivity form = open(CompantDetailActivity.class, null);
        type(form, R.id.mConpamyName, "新店");
        type(form, R.id.mCompanyCode, "12345");
        click(form, R.id.mCommit);
        // "12345" fails the code format check; the 18-character code below passes it, so the next
        // refusal is the missing business licence photo.
        assertEquals("统一社会信用代码格式错误", String.valueOf(error(form, R.id.mCompanyCode)));
        type(form, R.id.mCompanyCode, "91610113MA6TG00099");
        type(form, R.id.mCompanyMan, "王新");
        click(form, R.id.mCommit);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        pickFirst(form, R.id.mSelectAddressDetail); // no district yet, so no street to choose
        assertEquals("", text(form, R.id.mSelectAddressDetail));

        click(form, R.id.mCompanyManSFZ);
        // A picker result with no data intent makes the form show the damaged-image toast.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("图片损坏，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j17j18ApprovedRecordsAreLocked() throws Exception {
        // The phone number ending in 2 opens the company form and the one ending in 4 the
        // government form, both reached from the fourth tab's account entry.
        for (String phone : new String[]{"13800000002", "13800000004"}) {
            Sessions.login(phone);
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            click(menu, R.id.rbtn_tab4);
            click(menu, R.id.mAccountLayout);
            Class<? extends Activity> cls = phone.endsWith("2") ? CompantDetailActivity.class : CompantGavermentActivity.class;
            Activity form = next(menu, cls);
            int name = phone.endsWith("2") ? R.id.mConpamyName : R.id.mGavermentName;
            // The fields fill only after the server answers, so the name is awaited before the
            // locked state is checked.
            Screens.settle(() -> !text(form, name).isEmpty());
            assertEquals(phone.endsWith("2") ? "安平物业管理有限公司" : "雁塔区消防救援大队", text(form, name));
            assertFalse(form.findViewById(name).isEnabled());
            assertFalse(form.findViewById(R.id.mCompanyPhoto).isEnabled());
            // Approved records hide the commit button as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, form.findViewById(R.id.mCommit).getVisibility());
        }
    }

    @Test
    public void j18GovernmentRecordUploadAndSubmit() throws Exception {
        CompantGavermentActivity form = loginToForm("13800000010", CompantGavermentActivity.class);
        // For this account the form shows this toast on opening, and it is checked before any
        // later step can replace it.
        assertEquals("身份证照片不清晰，请重新上传", ShadowToast.getTextOfLatestToast());
        Screens.settle(() -> "陕西省西安市雁塔区".equals(text(form, R.id.mSelectAddress)));
        assertEquals("曲江新区消防监管办7", text(form, R.id.mGavermentName));

        pickImage(form, R.id.mCompanyManSFZ);
        pickOption(form, R.id.mSelectAddress, 1); // a municipality
        assertEquals("北京市  朝阳区", text(form, R.id.mSelectAddress));
        click(form, R.id.mCommit);
        Screens.settle(form::isFinishing);
        assertEquals("1", served("/exapi/com/material"));
        // A successful government submission sets the company flag in the stored session.
        assertTrue(session.getCompanySuccess());
        assertEquals("芙蓉西路7号", text(form, R.id.mRegisteAddressDetail)); // the saved detailed address, not its street
    }

    @Test
    public void j17j18PhotoThatCannotBeReadLeavesTheFormUsable() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone, a file that is not there decodes to nothing
        for (Class<? extends Activity> cls : new Class[]{CompantDetailActivity.class, CompantGavermentActivity.class}) {
            // Counted before opening, so the wait below is for this form's own company fetch and
            // not one left from the previous loop pass.
            long asked = lines("/exapi/my/findCompany");
            Activity form = open(cls, null);
            // The form must have asked the server and closed its progress dialog before the photo
            // view is tapped.
            Screens.settle(() -> lines("/exapi/my/findCompany") > asked && !ShadowDialog.getLatestDialog().isShowing());
            click(form, R.id.mCompanyPhoto);
            Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
            // A file Uri to a file that does not exist must still end with the progress dialog
            // closed.
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(form.getCacheDir(), "gone.png"))));
            assertTrue(progressHidden());

            click(form, R.id.mCompanyPhoto);
            picker = shadowOf(form).getNextStartedActivityForResult().intent;
            // A content Uri that the test never backs with data must end in the damaged-image
            // toast, not a crash.
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A5")));
            assertEquals("图片损坏，请重新选择", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void j17j18RotatedFormKeepsTheLogin() throws Exception {
        Sessions.login("13800000008");
        // recreate destroys and rebuilds the activity; the stored token must survive that for both
        // form types.
        Robolectric.buildActivity(CompantDetailActivity.class).setup().recreate();
        ScanJobsTest.quiet();
        assertFalse(session.getToken().isEmpty());
        Sessions.login("13800000010");
        Robolectric.buildActivity(CompantGavermentActivity.class).setup().recreate();
        ScanJobsTest.quiet();
        assertFalse(session.getToken().isEmpty());
    }

    @Test
    public void j19InfoViewsShowSavedData() throws Exception {
        Sessions.login("13800000003");
        CompantDetailDetailActivity company = open(CompantDetailDetailActivity.class, null);
        assertEquals("13800000003", text(company, R.id.mUserName));
        assertEquals("企业", text(company, R.id.mUserType));
        assertEquals("华兴商贸有限公司", text(company, R.id.mConpamyName));
        // The progress dialog must close before the pickers are opened, or getLatestDialog would
        // return it.
        assertTrue(progressHidden());
        pickFirst(company, R.id.mSelectAddressDetail);
        pickOption(company, R.id.mSelectAddress, 1);
        assertEquals("北京市  朝阳区", text(company, R.id.mSelectAddress));

        // This government account first submits its form, so the government info view below has a
        // saved record to show.
        CompantGavermentActivity form = loginToForm("13800000011", CompantGavermentActivity.class);
        Screens.settle(() -> !text(form, R.id.mGavermentName).isEmpty());
        click(form, R.id.mCommit);
        Screens.settle(form::isFinishing);
        CompantGavermentGavermentActivity gov = open(CompantGavermentGavermentActivity.class, null);
        assertEquals("13800000011", text(gov, R.id.mUserName));
        assertEquals("政府监管", text(gov, R.id.mUserType));
        assertEquals("曲江新区消防监管办8", text(gov, R.id.mConpamyName));
        assertTrue(progressHidden());
        pickOption(gov, R.id.mSelectAddress, 1);
        assertEquals("北京市  朝阳区", text(gov, R.id.mSelectAddress));
    }
}
