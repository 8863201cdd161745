/*
 * Robolectric tests for the two in-app web screens, NewsWebDetailActivity and WebActivity. Since
 * the shadow WebView loads nothing, they check the app's side of the page: the URL and user agent
 * it hands the view, the native handlers the page script calls through the bridge, link routing in
 * the WebViewClient, and the file chooser and fullscreen hooks of the WebChromeClient. Navigation
 * is simulated by pushing entries into the shadow's history with visit, which getUrl and the back
 * logic then read. Screens are opened from a plain host Activity through the screen's own start
 * method, so the Intent carries the extras the app itself puts in.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.bean.JsxjBean;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.ui.common.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 NewsWebDetailActivity and J24 WebActivity: the app's parts around the page (a WebView loads nothing here). */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {
    /**
     * Its host is the page's own host, which tokenOnlyForThePagesOwnHost relies on when it gives
     * the token back.
     */
    private static final String PAGE = "http://m.fireapp.example/web/company";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test logs in.
        TestServer.start();
        Screens.reset();
    }

    @Test
    public void homeArticleOpensPageWithTokenAndPageGetsToken() throws Exception {
        // A logged-in session so the page is given a real token.
        MessageJobsTest.login("13800000001");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TextView title = menu.findViewById(R.id.mContentTitle1);
        // Waits until the home screen has its first article title from the server, so the tapped
        // row opens with that title.
        Screens.settle(() -> title.getText().length() > 0);
        menu.findViewById(R.id.l1).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // Built from the Intent the tap recorded, extras included.
        NewsWebDetailActivity page = Robolectric.buildActivity(NewsWebDetailActivity.class, open).setup().get();
        BridgeWebView web = page.findViewById(R.id.mWebView);
        // Read from the same userLogin preferences the screen takes its token from.
        String token = new SharePreferenceUtil(page, "userLogin").getToken();

        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://m.firehost.example/knowledge/detail?articleid="));
        // The token travels between the two | marks at the end of the user agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith("; User-Agent:mhqapp|" + token + "|;"));
        assertEquals(title.getText().toString(), ((TextView) page.findViewById(R.id.mTitle)).getText().toString());
        web.callHandler("getToken", "", "cb0");
        // cb0 is the callback id the page passed; the reply is the script the bridge evaluates to
        // answer it with the token.
        assertEquals("WebViewJavascriptBridge._reply(\"cb0\",\"" + token + "\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** addFire, bfFire and njFire open the scanner (camera granted); xjFire opens patrol check; toLogin swaps the page for login. */
    @Test
    public void bridgeHandlersOpenTheirScreens() {
        // Camera granted so the three scan handlers start the scanner straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        for (String handler : new String[]{"addFire", "bfFire", "njFire"}) {
            web.callHandler(handler, "{\"company_id\":\"1\",\"send_id\":\"9001\"}", "cb");
            ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(handler, CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The three handlers start the scanner with the same request code, 257 (0x101).
            assertEquals(257, scan.requestCode);
        }
        web.callHandler("xjFire", "{\"bdId\":5,\"firesize\":3}", "cb");
        Intent check = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanCheckActivity.class.getName(), check.getComponent().getClassName());
        // The bdId from the JSON argument reaches patrol check inside the serialised JsxjBean.
        assertEquals(5, ((JsxjBean) check.getSerializableExtra("js_data")).getBdId());
        web.callHandler("toLogin", "", "cb");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // toLogin finishes the page as well as starting login.
        assertTrue(page.isFinishing());
    }

    /** tel/mailto/pay links go to other apps (a missing app gives the 未检测到客户端APP dialog); http stays; the pay result page goes back. */
    @Test
    public void linksLeaveThePageOrStay() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:119"));
        // tel links go to the dialler.
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:fire@example.com"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(page).getNextStartedActivity().getAction());
        // An http link is not overridden: the WebView follows it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGE + "/2"));

        // From here Robolectric throws ActivityNotFoundException for any intent no activity
        // resolves, which is the case of a pay app that is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        // The missing app shows this dialog instead of a crash.
        assertEquals("未检测到客户端APP，请安装后重试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The pay result page is pushed on top of PAGE.
        visit(web, PAGE, "http://m.fireapp.example/pay?order=1");
        client.onPageFinished(web, "http://m.fireapp.example/pay?order=1");
        // Finishing the pay result page steps back to PAGE.
        assertEquals(PAGE, web.getUrl());
    }

    @Test
    public void imageChooserHandsTheChosenFileToThePage() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        AtomicReference<Uri[]> given = new AtomicReference<>();
        // Records whatever the page's file callback receives.
        ValueCallback<Uri[]> callback = given::set;
        Uri photo = Uri.fromFile(new java.io.File("/sdcard/DCIM/fire.jpg"));

        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        // The chooser wraps the real request in EXTRA_INTENT: a get-content pick of images.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // An OK result passes its data URI to the page as a one-element array.
        assertArrayEquals(new Uri[]{photo}, given.get());

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // given still held photo from the first pick, so null here shows that on cancel the
        // callback was called with null rather than left uncalled.
        assertNull(given.get());
    }

    /** The title-bar back goes back through the page's history and closes the screen at its start page. */
    @Test
    public void newsPageBackButton() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        visit(web, PAGE, PAGE + "/2");
        Screens.click(page, R.id.mBackBtn);
        // The first back press goes back one history entry and keeps the screen open.
        assertEquals(PAGE, web.getUrl());
        assertFalse(page.isFinishing());
        Screens.click(page, R.id.mBackBtn);
        // At the start page a second press finishes the screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void plainPageLoadsGoesBackAndPicksFile() throws Exception {
        MessageJobsTest.login("13800000004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Title and URL given; the other arguments are null.
        WebActivity.start(host, "消防知识", null, PAGE, null, null);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        BridgeWebView web = page.findViewById(R.id.mWebView);
        String token = new SharePreferenceUtil(page, "userLogin").getToken();
        // The plain page loads exactly the URL it was started with.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("; User-Agent:mhqapp|" + token + "|;"));
        assertEquals("消防知识", ((TextView) page.findViewById(R.id.mTitle)).getText().toString());

        visit(web, PAGE, PAGE + "/2");
        Screens.click(page, R.id.mBackBtn);
        // Back goes through the history here too.
        assertEquals(PAGE, web.getUrl());
        AtomicReference<Uri[]> given = new AtomicReference<>();
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::set, null));
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        // The plain page hands the picked file to the page the same way the news page does.
        assertArrayEquals(new Uri[]{file}, given.get());
        Screens.click(page, R.id.mBackBtn);
        // Back at the start page, the next press closes the screen.
        assertTrue(page.isFinishing());
    }

    /** The page's own host gets the token; a page of another host that the user followed a link to gets none. */
    @Test
    public void tokenOnlyForThePagesOwnHost() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        // PAGE is followed by a page on another host.
        visit(web, PAGE, "https://ads.example/offer");
        web.callHandler("getToken", "", "cb1");
        // No reply at all goes back while the current page is on a foreign host.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        // Back on the page's own host, the token reply comes back.
        visit(web, PAGE + "/2");
        web.callHandler("getToken", "", "cb2");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._reply(\"cb2\""));
    }

    /** Back from another screen (scanner, file picker), the page the user was on stays. */
    @Test
    public void resumeKeepsTheCurrentPage() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        visit(web, PAGE + "/2");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        // A pause and resume as after the scanner or file picker; the page must not reload its
        // start URL.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertEquals(PAGE + "/2", web.getUrl());
    }

    /** A page video in fullscreen shows in the frame in place of the page, and the page comes back after it. */
    @Test
    public void fullscreenVideoShowsInTheFrame() {
        NewsWebDetailActivity page = newsPage(PAGE);
        BridgeWebView web = page.findViewById(R.id.mWebView);
        FrameLayout frame = page.findViewById(R.id.mFrameLayout);
        View video = new View(page);
        // The custom view goes into the frame while the web view is hidden.
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(frame, video.getParent());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        // Hiding removes the video from the frame and shows the web view again.
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** A plain page opened without a URL (so the web view has none yet): back key and back button close it. */
    @Test
    public void plainPageWithoutUrlGoesBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "消防知识", null, null, null, null);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The back key comes first, with no history to go back through.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.click(page, R.id.mBackBtn);
        assertTrue(page.isFinishing());
    }

    /** A click, then the main thread runs on (ButterKnife takes the next click only after that). */
    /** What the WebView records as the user follows links (the shadow keeps no history of its own). */
    private static void visit(BridgeWebView web, String... urls) {
        // Each URL becomes the newest history entry, so the last one passed is the current page.
        for (String url : urls) {
            shadowOf(web).pushEntryToHistory(url);
        }
    }

    private static NewsWebDetailActivity newsPage(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Title, then URL; the other arguments are null.
        NewsWebDetailActivity.start(host, "单位管理", url, null, null, null);
        return Robolectric.buildActivity(NewsWebDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
