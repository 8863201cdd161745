/*
 * Robolectric tests for inspection orders and patrols started from the home screen's web view. An
 * order handed to the njFire bridge handler opens YearModifyActivity; its commit starts scanning,
 * and the scanned code opens the add screen or the extinguisher inspect screen, after which the
 * order's progress percentage and list must update. A patrol handed to xjFire opens
 * ScanCheckActivity, which records scanned codes in the FireUpload table. The test server starts
 * once for the class, camera and storage permissions are granted before each test, and teardown is
 * ScanJobsTest's; home, scan, qr, open, fill, pick, click, toast, quiet and the codes C1, C2 and
 * OTHER come from ScanJobsTest's statics.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.bean.FireUpload;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.talretix.gen.FireUploadDao;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.pridenix.fireclear.Screens.text;
import static com.pridenix.fireclear.ui.ScanJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 inspection order, J10 inspect an extinguisher, J11 patrol inspection. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, then Screens.reset clears the shared screen state
        // before any test runs.
        TestServer.start();
        Screens.reset();
    }

    @Before
    public void camera() {
        // Granted before each test, so the scan and photo steps run with the camera and storage
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // Teardown is ScanJobsTest's own, so both classes leave the same state for the next test.
        new ScanJobsTest().close();
    }

    /** The maintenance portal's page hands an order to njFire. */
    static YearModifyActivity order(MenuActivity menu, String sendId, String no, String type) throws Exception {
        ((BridgeWebView) menu.findViewById(R.id.mWebView)).callHandler("njFire", "{\"send_id\":\"" + sendId + "\",\"order_id\":\"1\",\"order_child_no\":\""
                + no + "\",\"type\":\"" + type + "\",\"company_id\":\"1\",\"cop_name\":\"安平物业管理有限公司\"}", "1");
        // The JSON takes send_id, order_child_no and type from the arguments, with order_id,
        // company_id and the company name fixed; open then takes the YearModifyActivity the
        // handler started from menu.
        return open(menu, YearModifyActivity.class);
    }

    @Test
    public void inspectionOrder() throws Exception {
        MenuActivity menu = home("13800000005");
        // Type "2" is the kind of order whose scanned code opens the add screen;
        // inspectExtinguisher uses type "1", which opens the inspect screen.
        YearModifyActivity nj = order(menu, "9101", "WX202612001", "2");
        assertEquals("订单号：WX202612001", text(nj, R.id.mOrderID));
        assertEquals("0%", text(nj, R.id.mProgressSize));
        click(nj, R.id.mCommit);
        scan(nj, qr("21907001000000000105c"));
        ScanAddActivity add = open(nj, ScanAddActivity.class);
        fill(add);
        click(add, R.id.mCommit);
        assertEquals("提交成功", toast());
        // Calls onResume again on the order screen, as happens when the add screen closes, so it
        // reloads its progress; quiet then lets that load settle.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(nj);
        quiet();
        // One saved add step moves this order from 0% to 50%.
        assertEquals("50%", text(nj, R.id.mProgressSize));
        // The list adapter is wrapped by HeaderViewListAdapter, so the wrapped adapter's count is
        // the number of real rows, here 1.
        assertEquals(1, ((HeaderViewListAdapter) ((ListView) nj.findViewById(R.id.mJXListView)).getAdapter()).getWrappedAdapter().getCount());
        click(nj, R.id.mNextStep);
        // The next step closes the order screen and has the home web view load the portal's tab 1
        // page.
        assertTrue(nj.isFinishing());
        assertEquals("https://m.exthost.example/manage/insadmin?tab=1",
                shadowOf((BridgeWebView) menu.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void inspectExtinguisher() throws Exception {
        YearModifyActivity nj = order(home("13800000005"), "9001", "NJ202612001", "1");
        click(nj, R.id.mCommit);
        scan(nj, qr(C2));
        ScanFireActivity fire = open(nj, ScanFireActivity.class);
        assertEquals("合格", text(fire, R.id.mItem31));
        // Choosing index 1 in the item 331 picker turns the overall result in item 31 from 合格 to
        // 不合格.
        pick(fire, R.id.mItem331, 1);
        assertEquals("不合格", text(fire, R.id.mItem31));
        click(fire, R.id.mCommit);
        assertEquals("已提交", toast());
        assertTrue(fire.isFinishing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(nj);
        quiet();
        // After the inspection the order screen, resumed, shows 67%.
        assertEquals("67%", text(nj, R.id.mProgressSize));
    }

    @Test
    public void orderChecks() throws Exception {
        MenuActivity menu = home("13800000005");
        // Order 9002 has already reached its count, so commit shows a toast and starts no scanner,
        // checked by the null result.
        YearModifyActivity full = order(menu, "9002", "NJ202612002", "1");
        click(full, R.id.mCommit);
        assertEquals("达到已检数量", toast());
        assertNull(shadowOf(full).getNextStartedActivityForResult());
        YearModifyActivity nj = order(menu, "9001", "NJ202612001", "1");
        click(nj, R.id.mCommit);
        // OTHER is registered to a different company than the order, so the scan is refused with a
        // toast, and a commit from the inspect screen gives the same toast and leaves that screen
        // open.
        scan(nj, qr(OTHER));
        assertEquals("该灭火器二维码注册企业与订单中企业不相符！", toast());
        ScanFireActivity fire = open(nj, ScanFireActivity.class);
        click(fire, R.id.mCommit);
        assertEquals("该灭火器二维码注册企业与订单中企业不相符！", toast());
        assertTrue(!fire.isFinishing());
    }

    @Test
    public void patrol() throws Exception {
        // The patrol data sets 3 extinguishers for building 1号楼 and batch 77, and names the person
        // shown on the check screen.
        MenuActivity menu = home("13800000006");
        ((BridgeWebView) menu.findViewById(R.id.mWebView)).callHandler("xjFire", "{\"bdId\":7,\"firesize\":3,\"rightsize\":0,\"buildings\":\"1号楼\","
                + "\"batchId\":77,\"users\":\"陈巡检\",\"descslist\":[{\"name\":\"压力不足\"}]}", "1");
        scan(menu, qr(C1));
        ScanCheckActivity check = open(menu, ScanCheckActivity.class);
        assertEquals("负责人：陈巡检", text(check, R.id.mPerson));
        // OTHER is scanned twice: each scan opens a dialog showing the code, which is confirmed,
        // yet the total rises only to 2 of 3 and only 2 rows are stored for batch 77.
        for (String code : new String[]{C1, OTHER, OTHER}) {
            click(check, R.id.mCommit);
            scan(check, qr(code));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(code, ((TextView) dialog.findViewById(R.id.mFireCode)).getText().toString());
            ((Button) dialog.findViewById(R.id.mConfirmBtn)).performClick();
        }
        assertEquals("位置：1号楼(2/3)", text(check, R.id.mTotal));
        FireUploadDao dao = GreenDaoManager.getInstance().getNewSession().getFireUploadDao();
        assertEquals(2, dao.queryBuilder().where(FireUploadDao.Properties.BatchId.eq(77)).list().size());
        // After the next step only the C1 row is left for batch 77, and a dialog is showing.
        click(check, R.id.mNextStep);
        List<FireUpload> left = dao.queryBuilder().where(FireUploadDao.Properties.BatchId.eq(77)).list();
        assertEquals(1, left.size());
        assertEquals(C1, left.get(0).getRqCode());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Offline, the inspect screen gets no option lists: a tap on a picker opens nothing and the screen stays. */
    @Test
    public void pickerWithoutItsList() throws Exception {
        YearModifyActivity nj = order(home("13800000005"), "9001", "NJ202612001", "1");
        click(nj, R.id.mCommit);
        scan(nj, qr(C2));
        ConnectivityManager cm = (ConnectivityManager) nj.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection; the finally block puts the saved
        // network back so later tests run online.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            ScanFireActivity fire = open(nj, ScanFireActivity.class);
            // The number of dialogs shown is counted before the tap, so the check below proves the
            // tap opened none.
            int dialogs = ShadowDialog.getShownDialogs().size();
            click(fire, R.id.mItem33);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            // The screen still shows the scanned code, so it stayed open after the tap.
            assertEquals(C2, text(fire, R.id.mItem1));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
