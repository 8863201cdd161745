/*
 * Tests of the JPush message path: each test sends broadcasts carrying JPush actions and extras to
 * the app's own package and idles the main looper so the receivers run. The checks then read the
 * greenDAO JPushMessage table, the home screen's unread badge, the message centre's two tabs, the
 * detail screen, deletion, and which screen a tapped notification starts. The test server starts
 * once for the class, and every test begins with an empty message table. login waits until the
 * menu action URL is stored, so home screens built after it see a full session.
 */
package com.pridenix.fireclear.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.bean.JPushMessage;
import com.pridenix.fireclear.fragment.MessageOneFragment;
import com.pridenix.fireclear.fragment.MessageTwoFragment;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.talretix.gen.JPushMessageDao;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: a JPush notification is stored, counted on the home badge, listed in the message centre, read, deleted, tapped. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Sent as the extras of every push; the system tab's detail screen gets it back as
     * comment_context.
     */
    private static final String ORDER = "{\"order_id\":\"9001\",\"type\":\"1\"}";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        Screens.reset();
    }

    @Before
    public void emptyStore() {
        // Emptying the table before each test makes the badge and list counts start from zero.
        dao().deleteAll();
    }

    @Test
    public void pushIsCountedListedReadAndTappedOpensCentre() throws Exception {
        login("13800000001");
        ActivityController<MenuActivity> home = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = home.get();
        TextView badge = menu.findViewById(R.id.mine_message_tips);

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "年检工单9001待处理");
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One unread message makes the badge visible with "1".
        assertEquals("1", badge.getText().toString());

        menu.findViewById(R.id.mMessageLayout).performClick();
        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView business = list(centre, MessageOneFragment.class);
        // The list holds one row that is not a message, at position 0, so the message count is
        // getCount() - 1 and position 1 is the first message.
        assertEquals(1, business.getAdapter().getCount() - 1);
        business.performItemClick(null, 1, 1);

        Intent detail = shadowOf(centre).getNextStartedActivity();
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("年检工单9001待处理", ((TextView) shown.findViewById(R.id.mContext)).getText().toString());
        // Opening the detail marks the stored message as checked.
        assertTrue(dao().loadAll().get(0).getIs_check());
        // Pausing and resuming home makes it count unread messages again, and with none left the
        // badge is hidden.
        home.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "年检工单9001待处理");
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), opened.getComponent().getClassName());
        // A tapped notification while home is open starts the message centre with is_jpush set.
        assertTrue(opened.getBooleanExtra("is_jpush", false));
    }

    /** Only the logged-in user's messages count; 【系统消息】 rows go to the second tab (detail shows the extras), the rest to the first. */
    @Test
    public void tabsSplitSystemMessagesAndKeepToTheirUser() throws Exception {
        // Sent before any login, so it is not counted for the user who logs in next.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "收到时未登录");
        login("13800000002");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "【系统消息】系统维护");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "报废单BF202612001已通过");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The badge counts both of this user's messages, the system one and the business one,
        // while the list counts below are per tab.
        assertEquals("2", ((TextView) menu.findViewById(R.id.mine_message_tips)).getText().toString());

        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView business = list(centre, MessageOneFragment.class);
        ListView system = list(centre, MessageTwoFragment.class);
        assertEquals(1, business.getAdapter().getCount() - 1);
        assertEquals("报废单BF202612001已通过", ((JPushMessage) business.getAdapter().getItem(1)).getDis());
        assertEquals(1, system.getAdapter().getCount() - 1);
        system.performItemClick(null, 1, 1);
        // The system message's detail gets the push extras, which are ORDER.
        assertEquals(ORDER, shadowOf(centre).getNextStartedActivity().getStringExtra("comment_context"));
    }

    @Test
    public void deleteRemovesTheMessageFromListAndStore() throws Exception {
        login("13800000001");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "第一条");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "第二条");
        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView business = list(centre, MessageOneFragment.class);
        String kept = ((JPushMessage) business.getAdapter().getItem(1)).getDis();
        // Builds the row view for position 2, the second message, and taps its delete; the message
        // at position 1 must be the one left in both the list and the table.
        business.getAdapter().getView(2, null, business).findViewById(R.id.mDelete).performClick();
        assertEquals(1, business.getAdapter().getCount() - 1);
        List<JPushMessage> left = dao().loadAll();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getDis());
    }

    /** The pager gets back the tab it holds; a tab whose view is made again (the pager's detach and attach) keeps listing new pushes. */
    @Test
    public void centreKeepsItsTabsAndATabViewMadeAgainStillLists() throws Exception {
        login("13800000001");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "第一条");
        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        list(centre, MessageTwoFragment.class);
        FragmentManager fm = centre.getSupportFragmentManager();
        // Takes the first-tab fragment the manager holds, so the pager can be checked to give back
        // this same object.
        Fragment one = fm.getFragments().stream().filter(MessageOneFragment.class::isInstance).findFirst().get();
        ViewPager pager = centre.findViewById(R.id.mViewPager);
        // startUpdate, instantiateItem and finishUpdate are called in the order the pager itself
        // uses, so the adapter's pending fragment transaction is committed.
        pager.getAdapter().startUpdate(pager);
        assertSame(one, pager.getAdapter().instantiateItem(pager, 0));
        pager.getAdapter().finishUpdate(pager);
        // Detaching and attaching destroys the fragment's view and makes a new one, as the pager
        // does for tabs it moves away from.
        fm.beginTransaction().detach(one).commitNow();
        fm.beginTransaction().attach(one).commitNow();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "第二条");
        // list looks the view up again, so this counts rows in the new view, which must show both
        // pushes.
        assertEquals(2, list(centre, MessageOneFragment.class).getAdapter().getCount() - 1);
    }

    /** With no screen open (back pressed twice on home), a tapped notification starts the app through its launcher. */
    @Test
    public void tappedNotificationWithAppClosedStartsLauncher() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Two back presses on home finish it, leaving no screen open.
        menu.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        menu.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "年检工单9001待处理");
        // With no activity open, the start is recorded on the application, and it is the launcher
        // screen with is_jpush set.
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("is_jpush", false));
    }

    /** Logs in and waits for the login screen's last step (menus, then the String event that rebuilds home). */
    static void login(String phone) throws Exception {
        // Sessions.login returns the stored session, and the wait ends once the login screen has
        // saved the menu action URL.
        SharePreferenceUtil session = Sessions.login(phone);
        Screens.settle(() -> !session.getMenuactionurl().isEmpty());
    }

    private static void push(String action, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit for the app's package, so the app's own
        // receivers get it; the notification id is the same for every push.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, ORDER));
        // Idling the main looper runs the receiver and any UI work it posts before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(MyMessageActivity centre, Class<? extends Fragment> tab) throws Exception {
        // Waits until a fragment of the requested type is added, then returns the list inside its
        // current view.
        Screens.settle(() -> centre.getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.mJXListView);
            }
        }
        // Reached only when the wait ended with no such fragment.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static JPushMessageDao dao() {
        // Each call takes a new session from the manager before getting the message DAO.
        return GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
    }
}
