/*
 * Drives MenuActivity from the launcher intent against the local server and checks tab visibility
 * by login state and role, the update prompt and download, and binding of the push id. Server
 * calls are counted from the server log: a count is taken before an action, and awaitCall waits
 * until it grows. Waits run the main looper through Screens.settle. Each test starts the server,
 * resets shared state and grants external storage writing, and tearDown ends the lifecycle of
 * whatever activity launch built.
 */
package com.pridenix.fireclear;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseFragment;
import com.pridenix.itravel.tabs.TabListsDivid;
import com.pridenix.itravel.tabs.TabMine;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 tab shell, J2 update check, J3 push id binding: MenuActivity from the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this is null until launch runs and always
     * refers to this test's activity.
     */
    private ActivityController<MenuActivity> menu;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Screens.reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (menu != null) {
            menu.pause().stop().destroy();
        }
    }

    private MenuActivity launch() {
        // setup takes the activity through create, start and resume; the controller is kept so
        // tearDown can pause, stop and destroy it.
        menu = Robolectric.buildActivity(MenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return menu.get();
    }

    /** How many server log lines name the path. */
    private static int calls(String path) throws Exception {
        // The whole log is read again on each call, and matching is by substring, so "user/bindJg"
        // also counts lines such as "user/bindJg -> 1".
        return (int) Files.readAllLines(TestServer.LOG.toPath(), StandardCharsets.UTF_8).stream().filter(l -> l.contains(path)).count();
    }

    /**
     * A read error while polling counts as "not yet" rather than failing the wait.
     */
    private static void awaitCall(String path, int before) throws Exception {
        Screens.settle(() -> {
            try {
                return calls(path) > before;
            } catch (Exception e) {
                return false;
            }
        });
        // A log line shows only that the server saw the request. The pause gives the response time
        // to reach the app, and settle with a condition that is already true idles the main looper
        // exactly once, so the response's callbacks run.
        Thread.sleep(300);
        Screens.settle(() -> true);
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Switching tabs hides the other BaseFragments, so the first added, unhidden one is the
     * current tab; null if none is shown yet.
     */
    private static Fragment shown(MenuActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private void oldInstalledVersion() {
        // Setting the installed versionCode to 0 makes the next update check find a newer version;
        // without it, the check reports the app as current, as the first half of the mine test
        // shows.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
    }

    @Test
    public void tabShellForGuestThenLoginRebuildsHomeAndBackTwiceExits() throws Exception {
        // Baselines are taken before launch, so only calls made by this launch are counted.
        int update = calls("nologin/getApkAddress"), bind = calls("user/bindJg");
        MenuActivity a = launch();
        awaitCall("nologin/getApkAddress", update);
        // With the real installed version, the startup check shows no dialog, and a guest triggers
        // no bindJg call.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(bind, calls("user/bindJg"));
        assertEquals(View.GONE, a.findViewById(R.id.rbtn_tab3).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rbtn_tab5).getVisibility());
        Fragment home = shown(a);
        assertTrue(home instanceof TabListsDivid);
        // As a guest, the mine tab opens LoginActivity and leaves the home fragment in place;
        // after the pause and resume, the first tab is still checked.
        a.findViewById(R.id.rbtn_tab4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertSame(home, shown(a));
        menu.pause().resume();
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rbtn_tab1)).isChecked());

        // Login runs on its own LoginActivity. The menu must replace home with a new
        // TabListsDivid, unregister the old one from the EventBus and swap tabs 3 and 5.
        Sessions.login("13800000004");
        Screens.settle(() -> shown(a) instanceof TabListsDivid && shown(a) != home);
        assertTrue(shown(a) instanceof TabListsDivid);
        assertNotSame(home, shown(a));
        assertFalse(EventBus.getDefault().isRegistered(home));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rbtn_tab3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rbtn_tab5).getVisibility());

        // The same event is sent twice with no clock advance in between: the first press only
        // shows a toast, and the second within the window finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        a.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutUsTabOnlyForPersonInChargeOperationsAndAlarmCentre() {
        MenuActivity a = launch();
        SharePreferenceUtil sp = new SharePreferenceUtil(app, "userLogin");
        sp.setToken("t");
        // For example, 9/"10"/1 shows tab5 while 9/"10"/0 hides it; 9/"9" shows it only with admin
        // 0; 10/"11"/1 shows it but 10/"20"/1 does not.
        Object[][] cases = {{9, "10", 1, true}, {9, "10", 0, false}, {9, "9", 0, true}, {9, "9", 1, false},
                {10, "11", 1, true}, {10, "11", 0, false}, {10, "20", 1, false}, {12, "12", 0, false}};
        for (Object[] c : cases) {
            sp.setUserType((Integer) c[0]);
            sp.setRoleId((String) c[1]);
            sp.setAdmin((Integer) c[2]);
            EventBus.getDefault().post("LoginActivity");
            boolean about = (Boolean) c[3];
            // The userType/roleId/admin label names the failing row in the assertion message.
            String role = c[0] + "/" + c[1] + "/" + c[2];
            assertEquals(role, about ? View.VISIBLE : View.GONE, a.findViewById(R.id.rbtn_tab5).getVisibility());
            assertEquals(role, about ? View.GONE : View.VISIBLE, a.findViewById(R.id.rbtn_tab3).getVisibility());
        }
    }

    @Test
    public void updateOnStartDownloadsWithProgressButInstallsNoApkOfAnotherSignature() throws Exception {
        // Accepting the prompt must show a ProgressDialog that reaches 100 and closes once the APK
        // is downloaded. Afterwards, no fireclear.apk may remain in the external cache and no
        // install activity may have been started.
        oldInstalledVersion();
        int download = calls("/download/fireclear.apk");
        MenuActivity a = launch();
        Screens.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本啦！是否更新？", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        awaitCall("/download/fireclear.apk", download);
        Screens.settle(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertFalse(new File(a.getExternalCacheDir(), "fireclear.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mineUpdateCheckSaysCurrentOrDownloadsButInstallsNoApkOfAnotherSignature() throws Exception {
        // A token makes the mine tab open TabMine in place instead of starting LoginActivity.
        new SharePreferenceUtil(app, "userLogin").setToken("t");
        MenuActivity a = launch();
        // Installed after launch, so it records only URLs requested from here on; it replaces the
        // client's interceptor list.
        List<String> urls = TestServer.requests();
        a.findViewById(R.id.rbtn_tab4).performClick();
        Screens.settle(() -> shown(a) instanceof TabMine);
        View mine = shown(a).getView();
        // Clearing the latest dialog lets the wait below see only a dialog that this tap shows.
        ShadowDialog.reset();
        mine.findViewById(R.id.mCheckUpdate).performClick();
        Screens.settle(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("当前已经是最新版本啦！", message(ShadowDialog.getLatestDialog()));
        // The server log cannot tell http from https, so the scheme is checked on the URL the
        // interceptor recorded.
        assertTrue(urls.contains("https://m.service.example/exapi/nologin/getApkAddress"));

        oldInstalledVersion();
        ShadowDialog.reset();
        mine.findViewById(R.id.mCheckUpdate).performClick();
        Screens.settle(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本啦！是否更新？", message(dialog));
        // The download baseline is taken after the prompt and before accepting it, so awaitCall
        // sees only this download.
        int download = calls("/download/fireclear.apk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        awaitCall("/download/fireclear.apk", download);
        Screens.settle(() -> !progress.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startBindsPushIdWhenLoggedIn() throws Exception {
        // The wait ensures the menus are saved, so the menu launched next starts with a complete
        // logged-in session.
        SharePreferenceUtil session = Sessions.login("13800000002");
        Screens.settle(() -> !session.getMenuactionurl().isEmpty());
        // Only lines where the server answered 1 are counted, and the launch must add exactly one.
        int bind = calls("user/bindJg -> 1");
        List<String> urls = TestServer.requests();
        launch();
        awaitCall("user/bindJg -> 1", bind);
        assertEquals(bind + 1, calls("user/bindJg -> 1"));
        assertTrue(urls.stream().anyMatch(u -> u.startsWith("https://m.app-host.example/exapi/user/bindJg?jiguang_id=")));
    }
}
