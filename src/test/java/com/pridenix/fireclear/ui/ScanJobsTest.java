/*
 * Robolectric tests that run the extinguisher scan flows end to end against the local test server.
 * A QR image is drawn into a fake camera frame and fed to the scanner that the screen under test
 * opened, and the scanner's result is handed back to that screen. The helpers chain in a fixed
 * order: a screen comes from home or open, a tap goes through click or pick, and each step ends in
 * quiet, so HTTP calls and the main looper have drained before toasts or views are read. Records
 * of started screens are drained with forget before each hand-off, so later null checks see only
 * screens started after that point.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.Dispatcher;

import static com.pridenix.fireclear.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 scan and route, J8 register an extinguisher, J12 scrap. Codes: ..101c-103c company 1, ..201c company 2, ..104c new. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /**
     * Each code is 21 characters; qr wraps a code in the URL form the scanner reads, and
     * scanRouting also feeds one bare, without the URL around it.
     */
    static final String C1 = "21907001000000000101c", C2 = "21907001000000000102c", C3 = "21907001000000000103c",
            OTHER = "21907001000000000201c", NEW = "21907001000000000104c";

    /**
     * Runs once for the whole class rather than before each test, so every test talks to the same
     * running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
        Screens.reset();
    }

    @Before
    public void camera() {
        // Granted before each test because scan opens the shadow camera through the scanner
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static String qr(String code) {
        // The code sits between the path and the .html suffix, and the screens read it back from
        // there, as the mItem1 assertions show.
        return "http://m.firehost.example/ca/" + code + ".html";
    }

    /** The scanner the caller opened sees text as a camera preview frame (NV21); its result goes back to the caller. */
    static void scan(Activity caller, String text) throws Exception {
        // Pops the scanner start the caller recorded; it has to be a for-result start, otherwise
        // opened is null and the next line throws.
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), opened.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, opened.intent).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // a 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the picture lives only in the luma bytes overwritten below.
        Arrays.fill(frame, (byte) 128);
        // Encoded at the preview's own width and height, so bit matrix cells map one-to-one onto
        // luma pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int i = 0; i < size.width * size.height; i++) {
            // Pixel i sits at x = i % width, y = i / width; with width 640, i = 1285 is (5, 2).
            // Dark modules become luma 0 and light ones 255.
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        }
        // Decoding happens inside this call; the finishing check that follows shows that a code
        // was read and a result set.
        capture.onPreviewFrame(frame, camera);
        assertTrue(capture.isFinishing());
        // Drained before the result goes back, so whatever is recorded afterwards was started in
        // answer to this scan; scrapChecks relies on this to see the scanner reopened.
        forget(caller);
        // Hands the scanner's result code and Intent to the caller's onActivityResult, as the
        // system would after the scanner finishes.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        quiet();
    }

    /** Drops the record of screens started so far. */
    static void forget(Activity a) {
        // Each call pops one record, and the loop ends only when both queues are empty, so records
        // of either kind, in any mix, are dropped.
        while (shadowOf(a).getNextStartedActivityForResult() != null || shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** Runs the main thread until no request is under way. */
    static void quiet() throws InterruptedException {
        // The shared client's dispatcher counts the requests still in flight.
        Dispatcher d = OkHttpUtils.CLIENT.dispatcher();
        Screens.settle(() -> {
            // The looper is not idled while calls run, because their callbacks have not been
            // posted to it yet.
            if (d.runningCallsCount() > 0) {
                return false;
            }
            // Idling can run a callback that starts another request; checking again after the idle
            // sends settle round once more in that case.
            shadowOf(Looper.getMainLooper()).idle();
            return d.runningCallsCount() == 0;
        });
    }

    /** The screen from started next, opened. */
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // Waits because a screen may start the next one only after a network answer arrives.
        Screens.settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Any other starts are dropped so they do not leak into the caller's next check.
        forget(from);
        // setup takes the new screen through create, start and resume before quiet lets its first
        // requests finish.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        quiet();
        return activity;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view (ButterKnife lets one tap through per frame), then lets the screen answer. */
    static void click(Activity a, int id) throws Exception {
        // Idling first lets a frame pass since the previous tap.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        quiet();
    }

    /** Taps the row, turns the picker's first wheel to index and presses 确定. */
    static void pick(Activity a, int row, int index) throws Exception {
        click(a, row);
        // The picker shows as the latest dialog, so its wheel and its confirm button are looked up
        // in that dialog's decor view.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        wheel.setValue(index);
        find(root, TextView.class, "确定").performClick();
        quiet();
    }

    /**
     * Depth-first, parent before children; returns the first match or null. A non-null text only
     * works with TextView types, because the check casts the view to TextView.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static ActivityController<MenuActivity> launched;

    static MenuActivity home(String phone) throws Exception {
        // Login's requests finish before the home screen is built, so it starts with the stored
        // session.
        Sessions.login(phone);
        quiet();
        launched = Robolectric.buildActivity(MenuActivity.class).setup();
        quiet();
        return launched.get();
    }

    /** The home screen goes with its test (it listens on the app-wide EventBus). */
    @After
    public void close() {
        if (launched != null) {
            // Taken through the end of its lifecycle, then cleared so the next test does not
            // destroy it twice.
            launched.pause().stop().destroy();
            launched = null;
        }
    }

    /** The home grid's item 扫码登记 (xjFireAddOpen), then the scanner. */
    static MenuActivity scanFromGrid(MenuActivity menu, String text) throws Exception {
        GridView grid = menu.findViewById(R.id.mFunctionItems);
        // Position 0 is the scan item in this user's grid; a null view and id 0 are enough for the
        // grid's item listener.
        grid.performItemClick(null, 0, 0);
        scan(menu, text);
        return menu;
    }

    /** The in-app web page, whose script calls a native handler; the scanner it opens then sees text. */
    static NewsWebDetailActivity webScan(String handler, String data, String text) throws Exception {
        // Built straight from a news_url extra rather than through the screen's start helper.
        NewsWebDetailActivity web = Robolectric.buildActivity(NewsWebDetailActivity.class,
                new Intent().putExtra("news_url", "http://m.firehost.example/manage")).setup().get();
        ((BridgeWebView) web.findViewById(R.id.mWebView)).callHandler(handler, data, "1");
        scan(web, text);
        return web;
    }

    /** Fills the form of a fresh code: first of each list, 8kg, dates today. */
    static void fill(ScanAddActivity add) throws Exception {
        // Rows go in form order: registerChecks shows that mItem66 refuses a tap before the row
        // above it is chosen.
        pick(add, R.id.mItem33, 0);
        pick(add, R.id.mItem44, 0);
        pick(add, R.id.mItem55, 0);
        // The one row set to its second entry; every other row takes its first.
        pick(add, R.id.mItem66, 1);
        pick(add, R.id.mItem77, 0);
        pick(add, R.id.mItem88, 0);
        pick(add, R.id.mItem99, 0);
    }

    @Test
    public void scanFromHomeGridOpensAddScreen() throws Exception {
        MenuActivity menu = home("13800000001");
        ScanAddActivity add = open(scanFromGrid(menu, qr(C1)), ScanAddActivity.class);
        // For a registered code, the fields come from the server's record, not from placeholders.
        assertEquals(C1, text(add, R.id.mItem1));
        assertEquals("安平物业管理有限公司", text(add, R.id.mItem2));
        assertEquals("MFZ/ABC4", text(add, R.id.mItem7));
    }

    @Test
    public void scanRouting() throws Exception {
        MenuActivity menu = home("13800000001");
        // a new code: the ScanVO2 fallback opens the add screen with only the number
        ScanAddActivity add = open(scanFromGrid(menu, qr(NEW)), ScanAddActivity.class);
        assertEquals(NEW, text(add, R.id.mItem1));
        // The placeholder shows that nothing beyond the number was filled in.
        assertEquals("请选择", text(add, R.id.mItem3));
        // a code the server does not know
        scanFromGrid(menu, "http://m.firehost.example/x/1.html");
        assertEquals("无法识别的二维码", toast());
        // A rejected code leaves the home screen where it is, with no screen started.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // another company's code: warned
        scanFromGrid(menu, qr(OTHER));
        assertEquals("该灭火器二维码已由其它企业注册使用", toast());
        // the web page: scrap opens the scrap screen, unreadable text stays
        assertEquals(C1, text(open(webScan("bfFire", "{}", qr(C1)), ScanBFActivity.class), R.id.mItem1));
        // The bare code, without the URL form, is refused when it comes in through addFire.
        NewsWebDetailActivity web = webScan("addFire", "{}", "21907001000000000101c");
        assertEquals("无法识别的条码", toast());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void registerExtinguisher() throws Exception {
        MenuActivity menu = home("13800000001");
        ScanAddActivity add = open(scanFromGrid(menu, qr(NEW)), ScanAddActivity.class);
        fill(add);
        // mItem1010 is chosen after fill; the size field then reads 8kg.
        pick(add, R.id.mItem1010, 0);
        assertEquals("8kg", text(add, R.id.mItem6));
        click(add, R.id.mCommit);
        assertEquals("提交成功", toast());
        // A successful commit closes the add screen.
        assertTrue(add.isFinishing());
        // the next fresh code starts from the remembered choices
        ScanAddActivity next = open(scanFromGrid(menu, qr("21907001000000000106c")), ScanAddActivity.class);
        assertEquals("淮海", text(next, R.id.mItem3));
        assertEquals("MFZ/ABC8", text(next, R.id.mItem7));
        // and the registered code now comes back with its data
        ScanAddActivity again = open(scanFromGrid(menu, qr(NEW)), ScanAddActivity.class);
        assertEquals("MFZ/ABC8", text(again, R.id.mItem7));
        assertEquals("碳钢", text(again, R.id.mItem8));
    }

    @Test
    public void registerChecks() throws Exception {
        MenuActivity menu = home("13800000001");
        ScanAddActivity add = open(scanFromGrid(menu, qr("21907001000000000107c")), ScanAddActivity.class);
        // Tapping this row before the row above it is chosen gives the parent-first toast and no
        // picker.
        click(add, R.id.mItem66);
        assertEquals("请选择上一级", toast());
        // Committing an empty form reports the first missing field.
        click(add, R.id.mCommit);
        assertEquals("未选择品牌", toast());
        // registered code: a production date (today) after its inspection date
        ScanAddActivity own = open(scanFromGrid(menu, qr(C1)), ScanAddActivity.class);
        // Index 0 on the production-date wheel is today.
        pick(own, R.id.mItem99, 0);
        click(own, R.id.mClose);
        assertEquals("年检日期不能早于生产日期", toast());
        ScanAddActivity other = open(scanFromGrid(menu, qr(OTHER)), ScanAddActivity.class);
        click(other, R.id.mClose);
        assertEquals("该灭火器二维码已由其它企业注册使用", toast());
        // The refused save keeps the screen open, so the user can scan again.
        assertTrue(!other.isFinishing());
    }

    @Test
    public void rescanOnAddScreen() throws Exception {
        MenuActivity menu = home("13800000001");
        ScanAddActivity add = open(scanFromGrid(menu, qr("21907001000000000108c")), ScanAddActivity.class);
        // The add screen's own scan button opens the scanner on it.
        click(add, R.id.mScan);
        scan(add, qr(OTHER));
        assertEquals("该灭火器二维码已由其它企业注册使用", toast());
        // A code from another company is refused and the current form stays.
        assertTrue(!add.isFinishing());
        click(add, R.id.mScan);
        scan(add, qr(C2));
        // An accepted code closes this add screen and starts a new one for the new code.
        assertTrue(add.isFinishing());
        assertEquals(C2, text(open(add, ScanAddActivity.class), R.id.mItem1));
    }

    @Test
    public void scrap() throws Exception {
        home("13800000001");
        // With ex_total at 1, one unit can be scrapped, so after one scan the next scrap tap is
        // refused.
        String order = "{\"company_id\":\"1\",\"local_orde_no\":\"BF202612001\",\"ex_total\":\"1\"}";
        // C3 is the code that opens the scrap screen; the scrap tap then scans C1 into the same
        // screen.
        ScanBFActivity bf = open(webScan("bfFire", order, qr(C3)), ScanBFActivity.class);
        click(bf, R.id.mBF);
        scan(bf, qr(C1));
        assertEquals(C1, text(bf, R.id.mItem1));
        click(bf, R.id.mBF);
        assertEquals("已经达到报废数量", toast());
        // The refused tap starts no scanner.
        assertNull(shadowOf(bf).getNextStartedActivityForResult());
    }

    @Test
    public void scrapChecks() throws Exception {
        home("13800000001");
        String order = "{\"company_id\":\"1\",\"local_orde_no\":\"BF202612001\",\"ex_total\":\"1\"}";
        ScanBFActivity bf = open(webScan("bfFire", order, qr(OTHER)), ScanBFActivity.class);
        // The screen checks the code it opened with and rejects one from outside the order's
        // company.
        assertEquals("该二维码非订单企业码，不能进行报废", toast());
        click(bf, R.id.mBF);
        // With that code rejected, the scrap tap starts no scanner.
        assertNull(shadowOf(bf).getNextStartedActivityForResult());
        click(bf, R.id.mScan);
        scan(bf, qr("21907001000000000109c"));
        // A code no company has registered is refused and the field stays empty.
        assertEquals("该二维码为新码，不能进行报废", toast());
        assertEquals("", text(bf, R.id.mItem1));
        // No tap is needed here: after rejecting the new code the screen started the scanner
        // again, which scan finds.
        scan(bf, qr(C2));
        assertEquals(C2, text(bf, R.id.mItem1));
    }

    /** A maintainer's page hands an order of company 2 and a code company 2 registered: the record goes to the server; rejected, it stays. */
    @Test
    public void orderRecordOfItsCompanyReachesServer() throws Exception {
        // No home screen here, so the @After method has nothing to close.
        Sessions.login("13800000005");
        // An order of company 2, given as send_id, order_id and type instead of the scrap order's
        // fields.
        String order = "{\"company_id\":\"2\",\"send_id\":\"9002\",\"order_id\":\"901\",\"type\":\"1\"}";
        ScanAddActivity add = open(webScan("addFire", order, qr("21907001000000000202c")), ScanAddActivity.class);
        click(add, R.id.mClose);
        // The server's refusal shows as a toast; the screen stays open with its code and starts no
        // scanner.
        assertEquals("已达到订单灭火器数量", toast());
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        assertEquals("21907001000000000202c", text(add, R.id.mItem1));
    }

    /** A code the server does not know, scanned on the add screen: its message shows and the screen keeps its code. */
    @Test
    public void unknownCodeOnAddScreen() throws Exception {
        MenuActivity menu = home("13800000001");
        ScanAddActivity add = open(scanFromGrid(menu, qr("21907001000000000110c")), ScanAddActivity.class);
        click(add, R.id.mScan);
        scan(add, "http://m.firehost.example/x/1.html");
        // The unknown code's message shows, and the code scanned before stays in mItem1.
        assertEquals("无法识别的二维码", toast());
        assertFalse(add.isFinishing());
        assertEquals("21907001000000000110c", text(add, R.id.mItem1));
    }
}
