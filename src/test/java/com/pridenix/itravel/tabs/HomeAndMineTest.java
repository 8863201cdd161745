/*
 * Robolectric tests of MenuActivity, the app's shell, for each kind of user: which fragment it
 * shows as home, what that home loads from the test server, where its grid, article rows and tabs
 * lead, and the Mine tab's profile, rows and logout. A session comes either from Sessions.login,
 * which talks to the server, or from role, which writes a token, user type and role id straight
 * into the userLogin preferences. launch then builds the shell, drops the starts recorded on the
 * way up and returns the visible tab's view, which tab, click and opened use to drive and read
 * navigation. opened turns each started Intent into a short string, so whole routes can be
 * compared in one assertEquals.
 */
package com.pridenix.itravel.tabs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ljm.pieview.PieView;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.Screens;
import com.pridenix.fireclear.Sessions;
import com.pridenix.fireclear.TestServer;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.fragment.TabAboutUsFragment;
import com.pridenix.fireclear.fragment.TabKnowledgeFragment;
import com.pridenix.fireclear.fragment.TabNewsFragment;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.ui.AboutUsActivity;
import com.pridenix.fireclear.ui.NewsWebDetailActivity;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseFragment;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4-J6 home by role, J21 news/knowledge/about-us tabs, J22 Mine: from MenuActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMineTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file that holds the app's session; role writes it and the assertions read it
     * directly.
     */
    private final SharePreferenceUtil sp = new SharePreferenceUtil(app, "userLogin");
    private ActivityController<MenuActivity> menu;
    private MenuActivity a;

    @Before
    public void setUp() throws Exception {
        // Started before each test, together with fresh permissions and screen state.
        TestServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.reset();
    }

    @After
    public void tearDown() {
        if (menu != null) {
            // Destroyed after each test, because the shell listens on the app-wide EventBus.
            menu.pause().stop().destroy();
        }
    }

    private View launch() throws InterruptedException {
        // Started with the package's launcher Intent, as the system would start the app.
        menu = Robolectric.buildActivity(MenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        a = menu.get();
        // A condition that holds at once; used here and after taps to let queued main-thread work
        // run before views are read.
        Screens.settle(() -> true);
        // Cleared so that opened reports only screens started by what the test taps after launch.
        shadowOf(app).clearNextStartedActivities();
        return shown().getView();
    }

    private void login(String phone) throws Exception {
        SharePreferenceUtil s = Sessions.login(phone);
        // Waits until the server's menu address is stored, because the home screen builds from it.
        Screens.settle(() -> !s.getMenuactionurl().isEmpty());
    }

    private void role(int userType, String roleId) {
        // Token "t" marks the session as logged in without a server round trip.
        sp.setToken("t");
        sp.setUserType(userType);
        sp.setRoleId(roleId);
    }

    private Fragment shown() {
        // The visible tab is the added, unhidden BaseFragment; null while none is shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private View tab(int id) throws InterruptedException {
        a.findViewById(id).performClick();
        Screens.settle(() -> true);
        return shown().getView();
    }

    /** The screen the last click opened: its class, and for NewsWebDetailActivity "title|url". */
    private String opened() {
        // Pops the next recorded start, so each call reports one screen; with nothing recorded the
        // lines below throw a NullPointerException.
        Intent i = shadowOf(app).getNextStartedActivity();
        String name = i.getComponent().getShortClassName();
        // A short class name such as .ui.LoginActivity becomes LoginActivity.
        name = name.substring(name.lastIndexOf('.') + 1);
        // A web page is reported as its news_title and news_id extras joined by |, news_id holding
        // the page address.
        return NewsWebDetailActivity.class.getName().equals(i.getComponent().getClassName())
                ? i.getStringExtra("news_title") + "|" + i.getStringExtra("news_id") : name;
    }

    private String click(View v) throws InterruptedException {
        v.performClick();
        Screens.settle(() -> true);
        return opened();
    }

    private String gridClick(GridView grid, int index) {
        // No settle: the grid starts its screen within the item click itself.
        grid.performItemClick(null, index, index);
        return opened();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guestHomeShowsBannerFixedGridAndArticleListsWithTheirLinks() throws Exception {
        View home = launch();
        Screens.settle(() -> Screens.texts(home).contains("电动车充电安全") && Screens.texts(home).contains("冬季消防安全提示"));
        Banner banner = home.findViewById(R.id.mBanner);
        assertEquals(3 + 1, banner.getChildCount());
        // A guest gets no message strip.
        assertEquals(View.GONE, home.findViewById(R.id.mMessageLayout).getVisibility());
        assertEquals("最新资讯", text(home, R.id.mItemTitle));
        assertEquals("内容推荐", text(home, R.id.mItemTitle2));

        GridView grid = home.findViewById(R.id.mFunctionItems);
        String host = "http://m.firehost.example";
        // One entry per grid item in order: a guest reaches open pages directly and LoginActivity
        // for the four items that need an account.
        String[] targets = {"托管|" + host + "/newbuy_rent_notlogin?type=rent", "LoginActivity", "LoginActivity", "LoginActivity",
                "LoginActivity", "培训/演练|" + host + "/exercise", "知识库|" + host + "/knowledge",
                "资讯|" + host + "/knowledge/informations2?type=2"};
        assertEquals(targets.length, grid.getAdapter().getCount());
        for (int i = 0; i < targets.length; i++) {
            assertEquals(targets[i], gridClick(grid, i));
        }

        String article = click(home.findViewById(R.id.l1)), article33 = click(home.findViewById(R.id.l33));
        // Article ids come from the server, so any word characters after articleid= are accepted.
        assertTrue(article, article.matches("冬季消防安全提示\\|" + host + "/knowledge/detail\\?articleid=\\w+"));
        assertTrue(article33, article33.matches("电动车充电安全\\|" + host + "/knowledge/detail\\?articleid=\\w+"));
        assertEquals("资讯|" + host + "/knowledge/informations2?type=2", click(home.findViewById(R.id.mTitleMore)));
        assertEquals("知识库|" + host + "/knowledge", click(home.findViewById(R.id.mTitleMore2)));
        assertEquals("LoginActivity", click(home.findViewById(R.id.mLogin)));
    }

    @Test
    public void operatorHomeGridComesFromServerMenusAndOpensScannerOrPage() throws Exception {
        login("13800000001");
        View home = launch();
        Screens.settle(() -> Screens.texts(home).contains("冬季消防安全提示"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mMessageLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mLogin).getVisibility());
        GridView grid = home.findViewById(R.id.mFunctionItems);
        // This user's grid comes from the server's menus, three items instead of the fixed guest
        // grid.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("灭火器管理|http://m.firehost.example/manage", gridClick(grid, 1));
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits of the request code, the part the caller chose.
        assertEquals(0x101, scan.requestCode & 0xffff);
    }

    @Test
    public void unapprovedCompanyGetsFixedGridLeadingToCompanyForm() throws Exception {
        Sessions.login("13800000007");
        View home = launch();
        GridView grid = home.findViewById(R.id.mFunctionItems);
        // An unapproved company keeps the fixed grid of eight items.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("CompantDetailActivity", gridClick(grid, 1));
        assertEquals("托管|http://m.firehost.example/newbuy_rent_notlogin?type=rent", gridClick(grid, 0));
    }

    @Test
    public void managerHomeShowsCountsTotalsPieAndOpensManagePage() throws Exception {
        login("13800000002");
        // Taken before launch and checked once the home screen has loaded.
        List<String> urls = TestServer.requests();
        View home = launch();
        // PieView's slice list and each slice's value are private, so they are read by reflection.
        Field data = PieView.class.getDeclaredField("data"), value = com.ljm.pieview.PieEntry.class.getDeclaredField("value");
        data.setAccessible(true);
        value.setAccessible(true);
        // the layout already reads 灭火器总数: wait for the pie, which the same answer sets
        Screens.settle(() -> {
            try {
                // Three slices plus a filled saved count show that the answer has reached both
                // views.
                return ((List<?>) data.get(home.findViewById(R.id.mPieView))).size() == 3 && text(home, R.id.mTitle3ManagerSaved).length() > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(urls.contains("https://m.firehost.example/exapi/com/getCompanyData"));
        // The company data call goes over https; no exapi request may use plain http.
        assertTrue(urls.toString(), urls.stream().noneMatch(u -> u.startsWith("http://m.firehost.example/exapi/")));
        for (int id : new int[]{R.id.mTitle1ManagerComple, R.id.mTitle1ManagerUnComple, R.id.mTitle2ManagerOnline, R.id.mTitle3ManagerSaved}) {
            assertTrue(text(home, id).matches("\\d+"));
        }
        assertEquals("灭火器管理", text(home, R.id.mTitle));
        // A float total keeps the ratio below fractional, not integer, division.
        float all = Integer.parseInt(text(home, R.id.mNumGrid1));
        int[] nums = {R.id.mNumGrid2, R.id.mNumGrid3, R.id.mNumGrid4};
        List<?> pie = (List<?>) data.get(home.findViewById(R.id.mPieView));
        assertEquals(3, pie.size());
        for (int i = 0; i < 3; i++) {
            // Each slice is its count over the total, e.g. 3 of 12 gives 0.25.
            assertEquals(Integer.parseInt(text(home, nums[i])) / all, (Float) value.get(pie.get(i)), 1e-6);
            // Each count opens the manage page.
            assertEquals("灭火器管理|http://m.firehost.example/manage", click(home.findViewById(nums[i])));
        }
    }

    @Test
    public void webPortalLoadsFirstMenuWithTokenAndAnswersPageHandlers() throws Exception {
        login("13800000005");
        View home = launch();
        BridgeWebView web = home.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf((WebView) web);
        // The portal loads the first server menu's address.
        assertEquals("http://m.exthost.example/manage/insadmin?tab=0", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("; User-Agent:mhqapp|" + sp.getToken() + "|;"));

        web.callHandler("addFire", "not json", "cb0");
        // Data that is not JSON starts no scanner.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        web.callHandler("toLogin", "", "cb1");
        assertEquals("LoginActivity", opened());
        web.callHandler("getToken", "", "cb2");
        // The reply names the callback and carries the stored token.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"cb2\",\"" + sp.getToken() + "\""));
        for (String handler : new String[]{"addFire", "bfFire", "xjFire"}) {
            web.callHandler(handler, handler.equals("xjFire") ? "{\"bdId\":3,\"batchId\":7}" : "{\"send_id\":\"9001\"}", "cb");
            ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(handler, CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The same masked request code for each of the three handlers.
            assertEquals(handler, 0x101, scan.requestCode & 0xffff);
        }
        web.callHandler("njFire", "{\"send_id\":\"9001\",\"order_child_no\":\"NJ202612001\"}", "cb");
        ShadowActivity.IntentForResult order = shadowOf(a).getNextStartedActivityForResult();
        // Compared without the mask: the full code here is exactly 257 (0x101).
        assertEquals(257, order.requestCode);
        // order_child_no from the JSON reaches the scanner inside the serialised JsBean.
        assertEquals("NJ202612001", ((JsBean) order.intent.getSerializableExtra("js_data")).getOrder_child_no());

        web.loadUrl("http://other.example/page");
        web.callHandler("getToken", "", "cb3");
        // The last evaluated script may still be cb2's reply, so the check is that no reply names
        // cb3.
        assertFalse(shadow.getLastEvaluatedJavascript().contains("cb3"));
    }

    @Test
    public void webPortalLinksOpenDialerMailAndPayAppsOrAskToInstall() throws Exception {
        login("13800000006");
        BridgeWebView web = launch().findViewById(R.id.mWebView);
        assertEquals("http://m.exthost.example/patrol", shadowOf((WebView) web).getLastLoadedUrl());
        WebViewClient client = shadowOf((WebView) web).getWebViewClient();
        String[][] links = {{"tel:119", Intent.ACTION_DIAL}, {"mailto:help@fire.example", Intent.ACTION_SENDTO},
                {"weixin://wap/pay?prepayid=1", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            assertTrue(client.shouldOverrideUrlLoading(web, link[0]));
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(link[1], i.getAction());
            // Each link is handed on unchanged, as the Intent's data.
            assertEquals(link[0], i.getDataString());
        }
        // A link on the portal's own host stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://m.exthost.example/patrol/2"));

        // From here starting an unresolvable intent throws, as when the pay app is missing.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到客户端APP，请安装后重试。", shadowOf(dialog).getMessage().toString());
        // With history to go back to, pressing OK on the dialog steps the portal back once.
        shadowOf((WebView) web).setCanGoBack(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(() -> true);
        assertEquals(1, shadowOf((WebView) web).getGoBackInvocations());
    }

    @Test
    public void webPortalWithoutMenusAsksForHomeAddress() throws Exception {
        // This role has no menus on the server.
        role(12, "12");
        BridgeWebView web = launch().findViewById(R.id.mWebView);
        assertEquals("联系管理员配置首页地址后，重新登录", ShadowToast.getTextOfLatestToast());
        // Without a home address the portal loads nothing.
        assertNull(shadowOf((WebView) web).getLastLoadedUrl());
    }

    @Test
    public void newsKnowledgeAndAboutUsTabsLoadTheirPagesGoBackAndReload() throws Exception {
        launch();
        View news = tab(R.id.rbtn_tab2);
        WebView web = news.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shown() instanceof TabNewsFragment);
        assertEquals("资讯", text(news, R.id.mTitleName));
        assertEquals("https://m.app.example/knowledge/informations2?type=2", shadow.getLastLoadedUrl());
        // The news tab allows no mixed content and no file access.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(web.getSettings().getAllowFileAccess());
        // A guest has an empty token, leaving the two | marks side by side.
        assertTrue(web.getSettings().getUserAgentString().endsWith("; User-Agent:mhqapp||;"));
        tab(R.id.rbtn_tab1);
        tab(R.id.rbtn_tab2);
        // Leaving the news tab and coming back reloads the page once.
        assertEquals(1, shadow.getReloadInvocations());
        shadow.pushEntryToHistory("http://m.app.example/knowledge/detail?articleid=A1101");
        shadow.pushEntryToHistory("http://m.app.example/knowledge/detail?articleid=A1102");
        // Two history entries and a fully loaded page make the back button show.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, news.findViewById(R.id.mBackBtn).getVisibility());
        tab(R.id.rbtn_tab1);
        tab(R.id.rbtn_tab2);
        // A return after the page has moved on through its history does not reload again.
        assertEquals(1, shadow.getReloadInvocations());
        news.findViewById(R.id.mBackBtn).performClick();
        // The back button steps the WebView back once.
        assertEquals(1, shadow.getGoBackInvocations());

        View about = tab(R.id.rbtn_tab5);
        assertTrue(shown() instanceof TabAboutUsFragment);
        assertEquals("关于我们", text(about, R.id.mTitleName));
        assertEquals("https://m.appsite.example/my/newabout", shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl());

        role(10, "20");
        // Posting the string event the shell listens for makes the knowledge tab load with the new
        // token "t".
        EventBus.getDefault().post("LoginActivity");
        View knw = tab(R.id.rbtn_tab3);
        assertTrue(shown() instanceof TabKnowledgeFragment);
        WebView kweb = knw.findViewById(R.id.mWebView);
        assertEquals("https://m.appsite.example/knowledge", shadowOf(kweb).getLastLoadedUrl());
        assertTrue(kweb.getSettings().getUserAgentString().endsWith("; User-Agent:mhqapp|t|;"));
        kweb.loadUrl("http://m.appsite.example/knowledge/list?titles=%E7%81%AD%E7%81%AB%E5%99%A8&page=1");
        shadowOf(kweb).getWebChromeClient().onProgressChanged(kweb, 100);
        // The title follows the titles parameter of a list page, as the URL-decoded value in the
        // assertion shows.
        assertEquals("灭火器", text(knw, R.id.mTitleName));
        kweb.loadUrl("http://m.appsite.example/knowledge/detail");
        shadowOf(kweb).getWebChromeClient().onProgressChanged(kweb, 100);
        // A page without that parameter gets the tab's default title.
        assertEquals("知识库", text(knw, R.id.mTitleName));
    }

    @Test
    public void knowledgeTabRetriesAFailedPageAndKeepsItsTitleOnABadTitle() throws Exception {
        role(10, "20");
        launch();
        View knw = tab(R.id.rbtn_tab3);
        WebView web = knw.findViewById(R.id.mWebView);
        // A failed load of the start page, followed by full progress.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://m.appsite.example/knowledge");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        tab(R.id.rbtn_tab1);
        tab(R.id.rbtn_tab3);
        // Returning to the tab retries the failed page with one reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        web.loadUrl("https://m.appsite.example/knowledge/list?titles=100%&page=1");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // A titles value with a broken percent escape keeps the default title.
        assertEquals("知识库", text(knw, R.id.mTitleName));
    }

    @Test
    public void mineUpdateAnswerAfterTheShellClosedShowsNothing() throws Exception {
        sp.setToken("t");
        launch();
        View mine = tab(R.id.rbtn_tab4);
        List<String> urls = TestServer.requests();
        // Dialogs are reset so any dialog found afterwards came from the update check.
        ShadowDialog.reset();
        mine.findViewById(R.id.mCheckUpdate).performClick();
        // The shell is destroyed before the update answer arrives; menu is cleared so tearDown
        // does not destroy it again.
        menu.pause().stop().destroy();
        menu = null;
        // Waits until the request has been made and has finished, then lets its callback run.
        Screens.settle(() -> !urls.isEmpty() && OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        Screens.settle(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webPortalFileChooserGetsThePickedFileWithoutReload() throws Exception {
        login("13800000005");
        WebView web = launch().findViewById(R.id.mWebView);
        AtomicReference<Uri[]> given = new AtomicReference<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::set, null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "photo.jpg");
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Uri.fromFile(picked), given.get()[0]);
        // Handing over the picked file must not reload the portal.
        assertEquals(0, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void mineShowsProfileOpensItsPagesAndLogsOut() throws Exception {
        login("13800000002");
        launch();
        View mine = tab(R.id.rbtn_tab4);
        assertTrue(shown() instanceof TabMine);
        // The profile comes from the server's record for this user.
        assertEquals("张经理", text(mine, R.id.mUserName));
        assertEquals("(企业管理员)", text(mine, R.id.mUserNameType));
        assertEquals("13800000002", text(mine, R.id.mPhone));
        assertEquals("安平物业管理有限公司", text(mine, R.id.mCompany));
        String host = "http://m.service.example/my/";
        assertEquals("收货地址|" + host + "myaddress", click(mine.findViewById(R.id.mAddressLayout)));
        assertEquals("发票信息|" + host + "myinvoice", click(mine.findViewById(R.id.mBillLayout)));
        assertEquals("申请二维码|" + host + "qrcode", click(mine.findViewById(R.id.mCodeLayout)));
        // Account settings open the company form for this user.
        assertEquals("CompantDetailActivity", click(mine.findViewById(R.id.mAccountLayout)));
        assertEquals("ModifyPasswordActivity", click(mine.findViewById(R.id.mPasswordLayout)));
        mine.findViewById(R.id.mAboutUsLayout).performClick();
        Intent about = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", text(page.getWindow().getDecorView(), R.id.mTitleName));
        // About us loads its page in a screen of its own.
        assertEquals("http://m.appsite.example/my/newabout", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());

        mine.findViewById(R.id.mOut).performClick();
        android.support.v7.app.AlertDialog out = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout returns the shell to the guest home tab.
        Screens.settle(() -> shown() instanceof TabListsDivid && shown().getView() != null);
        // The stored token is emptied on logout.
        assertEquals("", sp.getToken());
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.mLogin).getVisibility());
        // The about-us tab shows again for a guest.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rbtn_tab5).getVisibility());
    }

    @Test
    public void mineRowsFollowRole() throws Exception {
        role(9, "9");
        launch();
        View mine = tab(R.id.rbtn_tab4);
        int[] rows = {R.id.mAccountLayout, R.id.mAddressLayout, R.id.mBillLayout, R.id.mCodeLayout};
        // Each case is user type, role id and the expected rows, account, address, invoice and QR
        // code in that order, with A for shown; e.g. {10, "20", "A---"} shows only the account
        // row.
        Object[][] cases = {{9, "9", "----"}, {9, "", "AAAA"}, {11, "11", "----"}, {10, "20", "A---"}};
        for (Object[] c : cases) {
            role((Integer) c[0], (String) c[1]);
            // Pause and resume make the Mine tab read the role again.
            menu.pause().resume();
            StringBuilder seen = new StringBuilder();
            for (int row : rows) {
                seen.append(mine.findViewById(row).getVisibility() == View.VISIBLE ? 'A' : '-');
            }
            assertEquals(c[0] + "/" + c[1], c[2], seen.toString());
        }
        // The last case, 10 and "20", is still set, so the account row opens the government form.
        assertEquals("CompantGavermentActivity", click(mine.findViewById(R.id.mAccountLayout)));
    }
}
