/*
 * Runs a home tab fragment that picks one of three screens from the login state and the stored
 * user type and role id: a public news screen, a company dashboard with counts and a pie chart, or
 * a WebView joined to a JavaScript bridge. onCreateView inflates the chosen layout and looks up
 * its views, then initView starts the network loads or the WebView set-up for that layout. In the
 * WebView screen, bridge handlers set shared state (ControllerType, isNavite, js, jsxj) and open
 * the scanner. The scan result comes back in onActivityResult and is resolved by turnToActivity
 * against the server, which falls back to turnToActivity1 on error. EventBus events and onResume
 * refresh the unread badge, the dashboard counts and the page.
 */
package com.pridenix.itravel.tabs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.ljm.pieview.PieEntry;
import com.ljm.pieview.PieView;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.adapter.ItemFunctionAdapter;
import com.pridenix.fireclear.adapter.ItemFunctionAdapterString;
import com.pridenix.fireclear.adapter.NewsItemAdapter;
import com.pridenix.fireclear.bean.CompanyRpd;
import com.pridenix.fireclear.bean.FireData;
import com.pridenix.fireclear.bean.FunctionItem;
import com.pridenix.fireclear.bean.FunctionItemString;
import com.pridenix.fireclear.bean.HomeNewsBean;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.JsxjBean;
import com.pridenix.fireclear.bean.Menu;
import com.pridenix.fireclear.bean.NewsBannerBean;
import com.pridenix.fireclear.bean.NewsBean;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.bean.ScanVO2;
import com.pridenix.fireclear.event.WebViewReloadEvent;
import com.pridenix.fireclear.jpush.JPushUtils;
import com.pridenix.fireclear.molde.JPushMessageEvent;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpArrayResult;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.ui.CompantDetailActivity;
import com.pridenix.fireclear.ui.CompantGavermentActivity;
import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.fireclear.ui.MyMessageActivity;
import com.pridenix.fireclear.ui.NewsWebDetailActivity;
import com.pridenix.fireclear.ui.ScanAddActivity;
import com.pridenix.fireclear.ui.ScanBFActivity;
import com.pridenix.fireclear.ui.ScanCheckActivity;
import com.pridenix.fireclear.ui.YearModifyActivity;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.base.BaseFragment;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.imagepicker.loader.GlideCircleImageLoader;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.AppUtils;
import com.pridenix.itravel.utils.ToastUtils;
import com.youth.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabListsDivid extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null until
     * the first view is created, which is why onDestroyView checks it.
     */
    @Nullable
    Unbinder unbinder;
    GridView mFunctionItems;

    ImageView mContentImage;
    ImageView mContentImage2;
    ImageView mContentImage3;
    ImageView mContentImage22;
    ImageView mContentImage33;
    ImageView mContentImage44;


    BridgeWebView mWebView;
    FloatingActionButton bt;
    /**
     * Kept as a field, not only handed to the WebView, because onActivityResult must reach its
     * pending file callbacks to answer a file pick.
     */
    private MyWebChromeClient mMyWebChromeClient;
    /**
     * Last payload parsed by the addFire, bfFire or njFire bridge handler; the scan screens opened
     * later from turnToActivity and turnToActivity1 receive it. If a later parse fails, the
     * previous value stays.
     */
    private JsBean js;
    /**
     * Last payload parsed by the xjFire handler; it is passed on to ScanCheckActivity once a
     * scanned code has yielded a fire number.
     */
    private JsxjBean jsxj;
    RelativeLayout mBackBtn;
    Banner mBanner;
    TextView mTitleName;
    TextView unreadText;
    private RelativeLayout mMessageLayout;
    private List<HomeNewsBean> items = new ArrayList<>();
    private List<NewsBannerBean> banners = new ArrayList<>();
    /**
     * Items behind the function grid when it is built from the fixed menu list; the grid click
     * listeners index into it, so it must match the adapter that getFunctions sets.
     */
    private ArrayList<FunctionItem> functions;

    ImageView mItemTitleIcon;
    TextView mItemTitle;
    TextView mTitleMore;
    TextView mContentTitle1;
    TextView mContentTime1;
    TextView mContentTitle2;
    TextView mContentTime2;
    TextView mContentTitle3;
    TextView mContentTime3;

    TextView mItemTitle2;
    TextView mTitleMore2;

    TextView mContentTitle11;
    TextView mContentTime11;
    TextView mContentTitle22;
    TextView mContentTime22;
    TextView mContentTitle33;
    TextView mContentTime33;

    TextView mTitle;
    TextView mNumGrid1;
    TextView mNumDescGrid1;
    TextView mNumGrid2;
    TextView mNumDescGrid2;
    TextView mNumGrid3;
    TextView mNumDescGrid3;
    TextView mNumGrid4;
    TextView mNumDescGrid4;

    PieView mPieView;
    /**
     * Reused for every dashboard refresh; getManagerDetail clears it before adding new slices, so
     * the slices from an earlier load never pile up.
     */
    private List<PieEntry> pieModelList = new ArrayList<>();

    TextView mManagerTitle1;
    TextView mManagerTitle2;
    TextView mManagerTitle3;

    TextView mTitle1ManagerComple;
    TextView mTitle1ManagerUnComple;
    TextView mTitle2ManagerOnline;
    TextView mTitle3ManagerSaved;

    private NewsItemAdapter adapter;
    /**
     * True only while a scan was started from the menu item whose action is xjFireAddOpen. The two
     * scan-result handlers read it to choose whether to open the add screen and which flags to
     * pass.
     */
    private boolean isAddForMenus = false;
    private CompanyRpd companyRpd;

    /**
     * Set to true when a bridge handler or a payment link sends the user out of the WebView.
     * onResume then reloads the page once and resets it. The reload event sets it to false so that
     * a page it has just loaded is not reloaded again.
     */
    private boolean isNavite = false;
    /**
     * Which bridge action started the current scan flow: 1 after addFire, 2 after bfFire, 3 after
     * njFire, 4 after xjFire, and 0 until any of them runs. turnToActivity and turnToActivity1
     * branch on it, and it keeps its value until another handler changes it.
     */
    final int[] ControllerType = {0};

    /**
     * Together with userType, read once in onCreate, so the layout chosen in onCreateView and the
     * branches in initView, getFunctions and onResume all see the same values for the fragment's
     * lifetime.
     */
    private String roleid;
    private int userType;

    private View mViewStatusBar;

    private TextView mLogin;

    private View mContentRow1;
    private View mContentRow2;
    private View mContentRow3;
    private View mContentRow11;
    private View mContentRow22;
    private View mContentRow33;

    private View lv1;
    private View lv2;
    private View lv3;
    private View lv11;
    private View lv22;
    private View lv33;

    /**
     * Lower-cased hosts allowed to receive the token through the getToken bridge call. It is
     * filled from the configured menu URLs and from URLs loaded by the reload event; duplicates
     * are skipped.
     */
    private final List<String> mBridgeHosts = new ArrayList<>();

    /**
     * Caches the user type and role id before onCreateView runs, because the choice of layout
     * depends on them.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userType = mSpUtil.getUserType();
        roleid = mSpUtil.getRoleId();
    }

    /**
     * Looks up the platform dimension resource by name and returns its size in pixels. If the
     * lookup finds nothing, the id is 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {

        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);

    }

    /**
     * Inflates one of three layouts. Not logged in gives the news layout with the login button
     * shown and the message entry hidden. Logged in with user type 9 and any role id other than
     * "9" gives the company dashboard. Type 9 with role id "9" gives the news layout again, with
     * the message entry shown. Any other case, for example user type 10, gives the WebView layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // The view fields bound here must match what initView and the loaders touch later; each
        // branch looks up only the views its own layout contains.
        if (!AppUtils.isLogin()) {
            view = inflater.inflate(R.layout.tab_fragment_home_company_un, null);

            mBackBtn = (RelativeLayout) view.findViewById(R.id.mBackBtn);
            mLogin = view.findViewById(R.id.mLogin);
            mMessageLayout = view.findViewById(R.id.mMessageLayout);
            mLogin.setVisibility(View.VISIBLE);
            mLogin.setOnClickListener(v -> {
                LoginActivity.start(getActivity());
            });
            mMessageLayout.setVisibility(View.GONE);

            mViewStatusBar = view.findViewById(R.id.view_status_bar);
            mBanner = (Banner) view.findViewById(R.id.mBanner);
            mTitleName = (TextView) view.findViewById(R.id.mTitleName);
            unreadText = (TextView) view.findViewById(R.id.mine_message_tips);
            mFunctionItems = (GridView) view.findViewById(R.id.mFunctionItems);


            mItemTitleIcon = (ImageView) view.findViewById(R.id.mItemTitleIcon);
            mItemTitle = (TextView) view.findViewById(R.id.mItemTitle);
            mTitleMore = (TextView) view.findViewById(R.id.mTitleMore);

            mContentImage = (ImageView) view.findViewById(R.id.mContentImage);
            mContentImage2 = (ImageView) view.findViewById(R.id.mContentImage2);
            mContentImage3 = (ImageView) view.findViewById(R.id.mContentImage3);
            mContentTitle1 = (TextView) view.findViewById(R.id.mContentTitle1);

            lv1 = view.findViewById(R.id.lv1);
            lv2 = view.findViewById(R.id.lv2);
            lv3 = view.findViewById(R.id.lv3);
            lv11 = view.findViewById(R.id.lv11);
            lv22 = view.findViewById(R.id.lv22);
            lv33 = view.findViewById(R.id.lv33);

            mContentTime1 = (TextView) view.findViewById(R.id.mContentTime1);
            mContentTitle2 = (TextView) view.findViewById(R.id.mContentTitle2);
            mContentTime2 = (TextView) view.findViewById(R.id.mContentTime2);
            mContentTitle3 = (TextView) view.findViewById(R.id.mContentTitle3);
            mContentTime3 = (TextView) view.findViewById(R.id.mContentTime3);

            mItemTitle2 = (TextView) view.findViewById(R.id.mItemTitle2);
            mTitleMore2 = (TextView) view.findViewById(R.id.mTitleMore2);

            mContentRow1 = view.findViewById(R.id.l1);
            mContentRow2 = view.findViewById(R.id.l2);
            mContentRow3 = view.findViewById(R.id.l3);
            mContentRow11 = view.findViewById(R.id.l11);
            mContentRow22 = view.findViewById(R.id.l22);
            mContentRow33 = view.findViewById(R.id.l33);

            mContentImage22 = (ImageView) view.findViewById(R.id.mContentImage22);
            mContentImage33 = (ImageView) view.findViewById(R.id.mContentImage33);
            mContentImage44 = (ImageView) view.findViewById(R.id.mContentImage44);

            mContentTitle11 = (TextView) view.findViewById(R.id.mContentTitle11);
            mContentTime11 = (TextView) view.findViewById(R.id.mContentTime11);

            mContentTitle22 = (TextView) view.findViewById(R.id.mContentTitle22);
            mContentTime22 = (TextView) view.findViewById(R.id.mContentTime22);

            mContentTitle33 = (TextView) view.findViewById(R.id.mContentTitle33);
            mContentTime33 = (TextView) view.findViewById(R.id.mContentTime33);

        } else {
            // The role id comparison ignores case, so only the exact text "9" selects the second
            // branch; a null role id makes equalsIgnoreCase return false and falls into this first
            // branch when the user type is 9.
            if (9 == userType && !"9".equalsIgnoreCase(roleid)) {
                view = inflater.inflate(R.layout.tab_fragment_home_company, null);
                mBackBtn = (RelativeLayout) view.findViewById(R.id.mBackBtn);
                mBanner = (Banner) view.findViewById(R.id.mBanner);
                mTitleName = (TextView) view.findViewById(R.id.mTitleName);
                unreadText = (TextView) view.findViewById(R.id.mine_message_tips);
                mFunctionItems = (GridView) view.findViewById(R.id.mFunctionItems);

                mTitle = (TextView) view.findViewById(R.id.mTitle);
                mNumGrid1 = (TextView) view.findViewById(R.id.mNumGrid1);
                mNumDescGrid1 = (TextView) view.findViewById(R.id.mNumDescGrid1);
                mNumGrid2 = (TextView) view.findViewById(R.id.mNumGrid2);
                mNumDescGrid2 = (TextView) view.findViewById(R.id.mNumDescGrid2);
                mNumGrid3 = (TextView) view.findViewById(R.id.mNumGrid3);
                mNumDescGrid3 = (TextView) view.findViewById(R.id.mNumDescGrid3);
                mNumGrid4 = (TextView) view.findViewById(R.id.mNumGrid4);
                mNumDescGrid4 = (TextView) view.findViewById(R.id.mNumDescGrid4);

                mPieView = (PieView) view.findViewById(R.id.mPieView);

                mManagerTitle1 = (TextView) view.findViewById(R.id.mManagerTitle1);
                mManagerTitle2 = (TextView) view.findViewById(R.id.mManagerTitle2);
                mManagerTitle3 = (TextView) view.findViewById(R.id.mManagerTitle3);

                mTitle1ManagerComple = (TextView) view.findViewById(R.id.mTitle1ManagerComple);
                mTitle1ManagerUnComple = (TextView) view.findViewById(R.id.mTitle1ManagerUnComple);
                mTitle2ManagerOnline = (TextView) view.findViewById(R.id.mTitle2ManagerOnline);
                mTitle3ManagerSaved = (TextView) view.findViewById(R.id.mTitle3ManagerSaved);
            } else if (9 == userType && "9".equalsIgnoreCase(roleid)) {
                view = inflater.inflate(R.layout.tab_fragment_home_company_un, null);

                mBackBtn = (RelativeLayout) view.findViewById(R.id.mBackBtn);
                mLogin = view.findViewById(R.id.mLogin);
                mMessageLayout = view.findViewById(R.id.mMessageLayout);

                mMessageLayout.setVisibility(View.VISIBLE);

                mViewStatusBar = view.findViewById(R.id.view_status_bar);
                mBanner = (Banner) view.findViewById(R.id.mBanner);
                mTitleName = (TextView) view.findViewById(R.id.mTitleName);
                unreadText = (TextView) view.findViewById(R.id.mine_message_tips);
                mFunctionItems = (GridView) view.findViewById(R.id.mFunctionItems);

                mItemTitleIcon = (ImageView) view.findViewById(R.id.mItemTitleIcon);
                mItemTitle = (TextView) view.findViewById(R.id.mItemTitle);
                mTitleMore = (TextView) view.findViewById(R.id.mTitleMore);

                mContentImage = (ImageView) view.findViewById(R.id.mContentImage);
                mContentImage2 = (ImageView) view.findViewById(R.id.mContentImage2);
                mContentImage3 = (ImageView) view.findViewById(R.id.mContentImage3);
                mContentTitle1 = (TextView) view.findViewById(R.id.mContentTitle1);
                mContentTime1 = (TextView) view.findViewById(R.id.mContentTime1);
                mContentTitle2 = (TextView) view.findViewById(R.id.mContentTitle2);
                mContentTime2 = (TextView) view.findViewById(R.id.mContentTime2);
                mContentTitle3 = (TextView) view.findViewById(R.id.mContentTitle3);
                mContentTime3 = (TextView) view.findViewById(R.id.mContentTime3);


                mItemTitle2 = (TextView) view.findViewById(R.id.mItemTitle2);
                mTitleMore2 = (TextView) view.findViewById(R.id.mTitleMore2);

                lv1 = view.findViewById(R.id.lv1);
                lv2 = view.findViewById(R.id.lv2);
                lv3 = view.findViewById(R.id.lv3);
                lv11 = view.findViewById(R.id.lv11);
                lv22 = view.findViewById(R.id.lv22);
                lv33 = view.findViewById(R.id.lv33);

                mContentRow1 = view.findViewById(R.id.l1);
                mContentRow2 = view.findViewById(R.id.l2);
                mContentRow3 = view.findViewById(R.id.l3);
                mContentRow11 = view.findViewById(R.id.l11);
                mContentRow22 = view.findViewById(R.id.l22);
                mContentRow33 = view.findViewById(R.id.l33);


                mContentImage22 = (ImageView) view.findViewById(R.id.mContentImage22);
                mContentImage33 = (ImageView) view.findViewById(R.id.mContentImage33);
                mContentImage44 = (ImageView) view.findViewById(R.id.mContentImage44);


                mContentTitle11 = (TextView) view.findViewById(R.id.mContentTitle11);
                mContentTime11 = (TextView) view.findViewById(R.id.mContentTime11);

                mContentTitle22 = (TextView) view.findViewById(R.id.mContentTitle22);
                mContentTime22 = (TextView) view.findViewById(R.id.mContentTime22);

                mContentTitle33 = (TextView) view.findViewById(R.id.mContentTitle33);
                mContentTime33 = (TextView) view.findViewById(R.id.mContentTime33);

            } else {
                // This WebView layout is the only place where mWebView and the floating button are
                // set, so later null checks on mWebView tell this layout apart from the other two.
                view = inflater.inflate(R.layout.fragment_tab_video, null);
                mBackBtn = view.findViewById(R.id.mBackBtn);
                mTitleName = view.findViewById(R.id.mTitleName);
                unreadText = view.findViewById(R.id.mine_message_tips);
                mWebView = (BridgeWebView) view.findViewById(R.id.mWebView);
                bt = view.findViewById(R.id.bt);
                // The button sends a fixed scan value straight to the server lookup, with no
                // camera step.
                bt.setOnClickListener(v -> {
                    String rq_url = "http%3a%2f%2fka.scanhost.example%2fca%2f21907001000000999937c.html";
                   turnToActivity(rq_url);
                });
            }
        }
        // Binding must come after the inflate, since ButterKnife attaches the @OnClick back-button
        // handler to views of this layout.
        unbinder = ButterKnife.bind(this, view);

        // Registered on every onCreateView and unregistered in onDestroyView; EventBus throws if
        // the same subscriber is registered twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        initView(view);

        return view;
    }

    /**
     * Starts the data loads for the layout chosen in onCreateView, using the same login, user type
     * and role tests, so the loaders only ever touch views that were found for that layout.
     */
    private void initView(View view) {

        // Looked up again here for all three layouts, since the first branch of onCreateView does
        // not set this field; the listener opens the message list through the activity's static
        // instance.
        mMessageLayout = view.findViewById(R.id.mMessageLayout);
        mMessageLayout.setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.instance, MyMessageActivity.class));
        });

        if (!AppUtils.isLogin()) {

            // In these two layouts mWebView is never set, so the back button is hidden because
            // there is no web history to go back through.
            if (mWebView == null) {
                mBackBtn.setVisibility(View.INVISIBLE);
            }
            getBannerData();
            getFunctions();
            getNotLoginNews();

        } else {
            if (9 == userType &&
                    !"9".equalsIgnoreCase(roleid)) {

                if (mWebView == null) {
                    mBackBtn.setVisibility(View.INVISIBLE);
                }

                getBannerData();
                getFunctions();
                // Only the dashboard layout loads the company counts here; the fire-extinguisher
                // counts come from getManagerDetail, called in onResume.
                getManagerRpd();
            } else if (9 == userType && "9".equalsIgnoreCase(roleid)) {

                if (mWebView == null) {
                    mBackBtn.setVisibility(View.INVISIBLE);
                }

                getBannerData();
                getFunctions();
                getNotLoginNews();

            } else {
                initWebView();
            }
        }
    }

    /**
     * 使用webview
     */
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Appends a marker and the session token between two "|" characters to the default user
        // agent, so every request from the page carries the token without needing the bridge.
        settings.setUserAgentString(settings.getUserAgentString() + "; User-Agent:mhqapp|" + mSpUtil.getToken() + "|;");

        settings.setJavaScriptEnabled(true);

        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);

        mMyWebChromeClient = new MyWebChromeClient(getActivity());
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        // Each handler is called by the page by name through the bridge; only getToken sends a
        // value back through the callback.
        mWebView.registerHandler("toLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("登录", "接收html发送给Java的数据：" + data);
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        mWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("获取TOKEN", "接收html发送给Java的数据：" + data);
                // The token is returned only when the page currently shown is http or https on a
                // host from mBridgeHosts. Otherwise the callback is never called, and the page
                // gets no answer at all.
                if (isBridgeHost(mWebView.getUrl())) {
                    function.onCallBack(mSpUtil.getToken());
                }
            }
        });
        mWebView.registerHandler("addFire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("添加灭火器：", "接收html发送给Java的数据：" + data);
                // The flags are set before parsing, so a failed parse still leaves isNavite true
                // and ControllerType set, but the scanner does not open.
                isNavite = true;
                ControllerType[0] = 1;
                Gson gson = new Gson();
                try {
                    js = gson.fromJson(data, JsBean.class);
                    getPermission();
                } catch (Exception e) {
                    LogUtil.e("gson error:" + data);
                }
            }
        });
        mWebView.registerHandler("bfFire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("报废灭火器：", "接收html发送给Java的数据：" + data);
                isNavite = true;
                Gson gson = new Gson();
                ControllerType[0] = 2;
                try {
                    js = gson.fromJson(data, JsBean.class);
                    getPermission();
                } catch (Exception e) {
                    LogUtil.e("gson error:" + data);
                }
            }
        });
        mWebView.registerHandler("njFire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("年检灭火器：", "接收html发送给Java的数据：" + data);
                isNavite = true;
                ControllerType[0] = 3;
                Gson gson = new Gson();
                try {
                    js = gson.fromJson(data, JsBean.class);
                    // Unlike the other three handlers, this one opens the annual-check screen
                    // directly with the parsed payload instead of starting a scan.
                    YearModifyActivity.start(getActivity(), js);
                } catch (Exception e) {
                    LogUtil.e("gson error:" + data);
                }
            }
        });
        mWebView.registerHandler("xjFire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("巡检灭火器：", "接收html发送给Java的数据：" + data);
                isNavite = true;
                ControllerType[0] = 4;
                Gson gson = new Gson();
                try {
                    jsxj = gson.fromJson(data, JsxjBean.class);
                    getPermission();
                } catch (Exception e) {
                    LogUtil.e("gson error:" + data);
                }
            }
        });

        // The stored menu value is a JSON array of Menu objects. If it is empty, the method
        // returns before the back-key listener in myOnclick is set up.
        String menuactionurl = mSpUtil.getMenuactionurl();
        if (TextUtils.isEmpty(menuactionurl)) {
            ToastUtils.showShortToast("联系管理员配置首页地址后，重新登录");
            return;
        } else {
            LogUtil.i("mSpUtil.getMenuactionurl()", "解析：" + menuactionurl);
        }
        List<Menu> menus = JSONArray.parseArray(menuactionurl, Menu.class);
        if (menus != null && menus.size() > 0) {
            LogUtil.i("mSpUtil.getMenuactionurl().size", "解析：" + menus.size());
            for (Menu menu : menus) {
                if (menu != null) {
                    // Every menu host is allowed, not only the first one, so the getToken call
                    // still works after the page moves to another configured menu URL.
                    addBridgeHost(menu.getActionurl());
                }
            }
            // Only the first menu's URL is loaded as the start page. An empty array shows a toast,
            // and the WebView stays blank.
            mWebView.loadUrl(menus.get(0).getActionurl());
        } else {
            ToastUtils.showShortToast("联系管理员配置首页地址后，重新登录");
        }

        myOnclick();
    }

    private void addBridgeHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host) && !mBridgeHosts.contains(host.toLowerCase())) {
            mBridgeHosts.add(host.toLowerCase());
        }
    }

    private boolean isBridgeHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        return mBridgeHosts.contains(host.toLowerCase());
    }

    /**
     * Makes the hardware back key move back through the WebView history while there is any. When
     * there is none, it returns false so the key goes on to the activity.
     */
    private void myOnclick() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && mWebView.canGoBack()) { //表示按返回键 时的操作
                    // Both the key-down and key-up events are consumed, but only key-down goes
                    // back, so one press moves back one page, not two.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        myLastUrl();
                    }
                    return true; //同时设置，已经处理完按钮点击事件之后就不在往下传递
                }
                return false;
            }
        });
    }

    /**
     * Moves back one page, but only when the history holds an entry before the current one; an
     * empty or missing history list does nothing.
     */
    private void myLastUrl() {
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();

        if (mWebBackForwardList == null || mWebBackForwardList.getSize() == 0) {
            return;
        }

        WebHistoryItem currentItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);

        if (currentItem != null) {
            currentItem.getUrl();
            mWebView.goBack();   //执行回退
        }
    }


    /**
     * Handles three kinds of result. Any result other than a file pick reloads the WebView when
     * there is one. Request 0x101 carries the scanner output. REQUEST_FILE_PICKER delivers the
     * chosen image to the page's file input.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null && requestCode != MyWebChromeClient.REQUEST_FILE_PICKER) {
            mWebView.reload();
        }
        LogUtil.d("SCAN-MenuActivity扫码(requestCode):", requestCode + "");
        LogUtil.d("SCAN-MenuActivity扫码(resultCode):", resultCode + "");
        // 0x101 is the request code used by getPermission when it starts CaptureActivity. Only
        // result_type 1 (the default is 2) is treated as a scanned code.
        if (requestCode == 0X101 &&
                resultCode == Activity.RESULT_OK
                && data != null) {
            if (1 == data.getIntExtra("result_type", 2)) {
                // 扫码二维码/条形码返回
                String rq_url = data.getStringExtra("result_string");
                // Rewrites the host fragment given in the first literal to the one in the second
                // before the lookup, so codes printed with the first fragment resolve against the
                // same server.
                if (rq_url.contains("oldhost")) {
                    rq_url = rq_url.replace("oldhost", "firehost");
                }
                turnToActivity(rq_url);
            }
        }
        if (requestCode == MyWebChromeClient.REQUEST_FILE_PICKER) {

            // Each callback that is set gets exactly one answer: a file Uri built from the real
            // path when the pick succeeded, or null when it failed or was cancelled. Null tells
            // the page that the pick was cancelled.
            if (mMyWebChromeClient.mFilePathCallback != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

                if (null != result) {

                    //Now you've got the original  Android source path
                    String realPath = UriUtils.getRealPathFromUri(getContext(), result);

                    Uri uri = Uri.fromFile(new File(realPath));

                    mMyWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mMyWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }

            if (mMyWebChromeClient.mFilePathCallbacks != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

                if (null != result) {

                    //Now you've got the original  Android source path
                    String realPath = UriUtils.getRealPathFromUri(getContext(), result);

                    Uri uri = Uri.fromFile(new File(realPath));
                    Uri[] results = new Uri[]{uri};

                    mMyWebChromeClient.mFilePathCallbacks.onReceiveValue(results);
                } else {
                    mMyWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared after answering, so a later result for this request code
            // cannot answer an old, finished file request.
            mMyWebChromeClient.mFilePathCallback = null;
            mMyWebChromeClient.mFilePathCallbacks = null;
        }
    }

    /**
     * Sends the scanned value and the token to the scan endpoint and acts on the typed ScanVO
     * reply according to ControllerType and isAddForMenus. If the request fails, turnToActivity1
     * retries the same lookup and parses the reply as ScanVO2. An empty value only shows a toast.
     */
    private void turnToActivity(final String rq_url) {
        if (TextUtils.isEmpty(rq_url)) {
            ToastUtils.showShortToast("异常的请求参数");
            return;
        }
        showLoading();
        OkHttpUtils.get().url("https://m.firehost.example/exapi/scan/scanRQcode").addParams("rq_url", rq_url).
                addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();

                        turnToActivity1(rq_url);
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> response, int id) {
                        hideLoading();
                        // Success is errcode "1"; any other code shows the server's error text. A
                        // successful reply with no data does nothing.
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            mSpUtil.getUserType();
                            if (response.getData() != null) {
                                // Type 1 from the menu scan shows a warning when the code is
                                // registered to another company code, but the add screen is still
                                // opened afterwards.
                                if (response.getData().getType() == 1 && isAddForMenus) {
                                    if (!response.getData().getData().getCompanyId().equalsIgnoreCase(mSpUtil.getcompanyCode())) {
                                        ToastUtils.showShortToast("该灭火器二维码已由其它企业注册使用");
                                    }
                                    ScanAddActivity.start(MenuActivity.instance, response.getData(), js, isAddForMenus, false);
                                }

                                // After the annual check, the page is only reloaded; no screen is
                                // opened.
                                if (ControllerType[0] == 3) {
                                    mWebView.reload();
                                }

                                if (ControllerType[0] == 2) {
                                    ScanBFActivity.start(MenuActivity.instance, response.getData(), js);
                                }

                                if (ControllerType[0] == 4) {
                                    // The fire number is the text between "ca/" and ".html". For
                                    // "x/ca/ABC.html" it is "ABC". The code is rejected when "ca/"
                                    // is missing or when ".html" starts before the character after
                                    // "ca/".
                                    if (rq_url.indexOf("ca/") < 0 || rq_url.indexOf(".html") < rq_url.indexOf("ca/") + 3) {
                                        LogUtil.i("扫码返回", "扫码返回：" + rq_url);
                                        ToastUtils.showShortToast("无法识别的灭火器条码");
                                        return;
                                    }
                                    ToastUtils.showLongToast("【巡检人员】扫码并添加楼号（物业）");
                                    String fireNumber = rq_url.substring(rq_url.indexOf("ca/") + 3, rq_url.indexOf(".html"));
                                    ScanCheckActivity.start(MenuActivity.instance, fireNumber, jsxj);
                                }
                                if (ControllerType[0] == 1) {
                                    ScanAddActivity.start(MenuActivity.instance, response.getData(), js, true, false);
                                }
                            }

                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }

                    }
                });
    }

    /**
     * Repeats the lookup from turnToActivity but reads the reply as ScanVO2. Its data is copied
     * into a new ScanVO as the fire number, so the same scan screens can be opened. On a second
     * failure it only hides the loading view.
     */
    private void turnToActivity1(final String rq_url) {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("https://m.firehost.example/exapi/scan/scanRQcode").addParams("rq_url", rq_url).
                addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<ScanVO2>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO2> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {

                            // A scrap action is refused outright here, because this reply shape is
                            // treated as a new, unregistered code.
                            if (ControllerType[0] == 2) {
                                ToastUtils.showShortToast("该二维码为新码，不能进行报废");
                                return;
                            }

                            ScanVO scanVO = new ScanVO();
                            scanVO.setData(new ScanVO.DataEntity());
                            scanVO.getData().setFireNumber(response.getData().getData());
                            if (response.getData().getType() == 1) {
                                ScanAddActivity.start(MenuActivity.instance, scanVO, js, isAddForMenus, false);
                            } else if (response.getData().getType() == 2) {
                                if (isAddForMenus) {
                                    scanVO.setType(3);
                                    ScanAddActivity.start(MenuActivity.instance, scanVO, js, isAddForMenus, false);
                                }
                            } else {
                                if (rq_url.indexOf("ca/") < 0 || rq_url.indexOf(".html") < rq_url.indexOf("ca/") + 3) {
                                    LogUtil.i("扫码返回", "扫码返回：" + rq_url);
                                    ToastUtils.showShortToast("无法识别的灭火器条码");
                                    return;
                                }
                                String fireNumber = rq_url.substring(rq_url.indexOf("ca/") + 3, rq_url.indexOf(".html"));
                                ScanCheckActivity.start(MenuActivity.instance, fireNumber, jsxj);
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }

                    }
                });
    }

    /**
     * 最新资讯/内容推荐
     */
    private void getNotLoginNews() {
        // Without a network connection, nothing is requested, and the rows keep whatever the
        // layout shows.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            return;
        }

        // Fetches the first page of three top articles for category 11 and fills slot 1. The
        // second request below uses category 3 for slot 2. Both run at once and may finish in
        // either order, since each fills its own set of views.
        OkHttpUtils.get().url("https://m.firehost.example/exapi/nologin/getArticleList").
                addParams("page", "1").
                addParams("pagesize", "3").
                addParams("dict_id", "11").
                addParams("isjing", "0").
                addParams("istop", "1").
                addParams("big_type", "0").
                addParams("small_type", "0").
                addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<NewsBean>>() {

                    @Override
                    public void onResponse(HttpObjectResult<NewsBean> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                if (response.getData().getList() != null) {
                                    setNotLoginNews(1, response.getData());
                                } else {
                                    ToastUtils.showShortToast("获取最新资讯失败");
                                }
                            }
                        }
                    }
                });


        OkHttpUtils.get().url("https://m.firehost.example/exapi/nologin/getArticleList").
                addParams("page", "1").
                addParams("pagesize", "3").
                addParams("dict_id", "3").
                addParams("isjing", "0").
                addParams("istop", "1").
                addParams("big_type", "0").
                addParams("small_type", "0").
                addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<NewsBean>>() {

                    @Override
                    public void onResponse(HttpObjectResult<NewsBean> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                if (response.getData().getList() != null) {
                                    setNotLoginNews(2, response.getData());
                                } else {
                                    ToastUtils.showShortToast("获取内容推荐失败");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills up to three rows of one news block; type 1 uses the first block's views and type 2 the
     * second's. With two items, rows 1 and 2 are filled and row 3 and its divider are hidden. With
     * none, only the header is set, a toast is shown and the rows are left as they are.
     */
    private void setNotLoginNews(int type, NewsBean news) {

        if (1 == type) {
            List<NewsBean.ListEntity> items = news.getList();

            mItemTitle.setText("最新资讯");

            int size = items.size();
            if (size == 0) {
                ToastUtils.showShortToast("暂未获取到数据");
                return;
            }

            // Items past the third are ignored; the null slots here decide which rows get hidden.
            NewsBean.ListEntity item1 = size >= 1 ? items.get(0) : null;
            NewsBean.ListEntity item2 = size >= 2 ? items.get(1) : null;
            NewsBean.ListEntity item3 = size >= 3 ? items.get(2) : null;

            if (item1 != null) {
                Glide.with(this).load(item1.getBanner()).placeholder(R.drawable.default_img).into(mContentImage);
                mContentTitle1.setText(item1.getTitle());
                mContentTime1.setText(item1.getAdd_time());

                // Each row opens the article's detail page, with the article id added to the query
                // string of the detail URL.
                mContentRow1.setOnClickListener(v -> NewsWebDetailActivity.start(getActivity(), item1.getTitle(),
                        "http://m.firehost.example/knowledge/detail?articleid=" + item1.getArticleid(), null, null, null));

            } else {
                mContentRow1.setVisibility(View.GONE);
                lv1.setVisibility(View.GONE);
            }
            if (item2 != null) {
                Glide.with(this).load(item2.getBanner()).placeholder(R.drawable.default_img).into(mContentImage2);
                mContentTitle2.setText(item2.getTitle());
                mContentTime2.setText(item2.getAdd_time());

                mContentRow2.setOnClickListener(v -> NewsWebDetailActivity.
                        start(getActivity(), item2.getTitle(),
                                "http://m.firehost.example/knowledge/detail?articleid=" + item2.getArticleid(),
                                null, null, null));
            } else {
                mContentRow2.setVisibility(View.GONE);
                lv2.setVisibility(View.GONE);
            }
            if (item3 != null) {
                Glide.with(this).load(item3.getBanner()).placeholder(R.drawable.default_img).into(mContentImage3);
                mContentTitle3.setText(item3.getTitle());
                mContentTime3.setText(item3.getAdd_time());

                mContentRow3.setOnClickListener(v -> NewsWebDetailActivity.
                        start(getActivity(), item3.getTitle(), "http://m.firehost.example/knowledge/detail?articleid=" + item3.getArticleid(), null, null, null));
            } else {
                mContentRow3.setVisibility(View.GONE);
                lv3.setVisibility(View.GONE);
            }

            //资讯加载
            mTitleMore.setOnClickListener(v -> NewsWebDetailActivity.
                    start(getActivity(), "资讯", "http://m.firehost.example/knowledge/informations2?type=2", null, null, null));
        }

        if (2 == type) {
            List<NewsBean.ListEntity> items = news.getList();

            mItemTitle2.setText("内容推荐");

            int size = items.size();
            if (size == 0) {
                ToastUtils.showShortToast("暂未获取到数据");
                return;
            }

            NewsBean.ListEntity item1 = size >= 1 ? items.get(0) : null;
            NewsBean.ListEntity item2 = size >= 2 ? items.get(1) : null;
            NewsBean.ListEntity item3 = size >= 3 ? items.get(2) : null;

            if (item1 != null) {
                Glide.with(this).load(item1.getBanner()).placeholder(R.drawable.default_img).into(mContentImage22);
                mContentTitle11.setText(item1.getTitle());
                mContentTime11.setText(item1.getAdd_time());
                mContentRow11.setOnClickListener(v -> NewsWebDetailActivity.
                        start(getActivity(), item1.getTitle(), "http://m.firehost.example/knowledge/detail?articleid=" + item1.getArticleid(), null, null, null));
            } else {
                mContentRow11.setVisibility(View.GONE);
                lv11.setVisibility(View.GONE);
            }
            if (item2 != null) {
                Glide.with(this).load(item2.getBanner()).placeholder(R.drawable.default_img).into(mContentImage33);
                mContentTitle22.setText(item2.getTitle());
                mContentTime22.setText(item2.getAdd_time());
                mContentRow22.setOnClickListener(v -> NewsWebDetailActivity.
                        start(getActivity(), item2.getTitle(), "http://m.firehost.example/knowledge/detail?articleid=" + item2.getArticleid(), null, null, null));
            } else {
                mContentRow22.setVisibility(View.GONE);
                lv22.setVisibility(View.GONE);
            }
            if (item3 != null) {
                Glide.with(this).load(item3.getBanner()).placeholder(R.drawable.default_img).into(mContentImage44);
                mContentTitle33.setText(item3.getTitle());
                mContentTime33.setText(item3.getAdd_time());
                mContentRow33.setOnClickListener(v -> NewsWebDetailActivity.
                        start(getActivity(), item3.getTitle(), "http://m.firehost.example/knowledge/detail?articleid=" + item3.getArticleid(), null, null, null));
            } else {
                mContentRow33.setVisibility(View.GONE);
                lv33.setVisibility(View.GONE);
            }

            //知识加载
            mTitleMore2.setOnClickListener(v -> NewsWebDetailActivity.
                    start(getActivity(), "知识库", "http://m.firehost.example/knowledge", null, null, null));
        }
    }

    /**
     * Only delegates to setManagerRpd, which makes the request and fills the views.
     */
    private void getManagerRpd() {
        setManagerRpd();
    }

    /**
     * Bound by ButterKnife to the back button. It moves the WebView back one page when there is
     * history; in the two layouts without a WebView, it does nothing.
     */
    @OnClick({R.id.mBackBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.mBackBtn) {
            if (mWebView != null) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        }
    }

    /**
     * Fetches the company summary and writes the finished and unfinished counts, the person count
     * and the file count into the dashboard labels. Only the dashboard layout binds these labels,
     * and only its branch calls this.
     */
    private void setManagerRpd() {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("https://m.firehost.example/exapi/com/getCompanyData").addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<CompanyRpd>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<CompanyRpd> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            companyRpd = response.getData();
                            if (companyRpd != null) {
                                mTitle1ManagerComple.setText(companyRpd.getBath().getFinish() + "");
                                mTitle1ManagerUnComple.setText(companyRpd.getBath().getUnfinish() + "");
                                mTitle2ManagerOnline.setText(companyRpd.getPerson() + "");
                                mTitle3ManagerSaved.setText(companyRpd.getFile() + "");
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }

                    }
                });
    }

    /**
     * Releases the view bindings and the EventBus registration made in onCreateView, so a
     * recreated view can bind and register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resumes the WebView and reloads it once after a trip to a native screen or an external app.
     * It also refreshes the dashboard counts on every resume, but only for the same user type and
     * role test that chose the dashboard layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (isNavite) {
            LogUtil.d("WebView load url:", mWebView.getUrl());
            mWebView.reload();
            isNavite = false;
        }


        if (AppUtils.isLogin() &&
                9 == userType &&
                !"9".equalsIgnoreCase(roleid)) {
            getManagerDetail();
        }

        refreshUIWithMessage();

    }

    /**
     * Posts the badge update to the UI thread, so it is safe to call from any thread.
     */
    private void refreshUIWithMessage() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // 刷新消息未读数
                updateUnreadLabel();
            }
        });
    }

    /**
     * Delivered on the main thread for each push message event, so the unread badge follows new
     * messages while the tab is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(JPushMessageEvent msg) {
        LogUtil.e("主界面收到推送消息结果");
        refreshUIWithMessage();
    }

    /**
     * Shows the unread count on the badge, capped at "99+". For example, 150 shows "99+", 7 shows
     * "7", and 0 hides the badge while keeping its space in the layout.
     */
    public void updateUnreadLabel() {
        int count = getUnreadMsgCountTotal();
        if (count > 0) {
            if (count > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(String.valueOf(count));
            }
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取未读消息数
     */
    public int getUnreadMsgCountTotal() {

        int count = 0;
        JPushUtils util = new JPushUtils();
        if (!TextUtils.isEmpty(mSpUtil.getUserId())) {
            count = util.getUnReadMessageCount();
        }

        return count;
    }

    /**
     * Banner
     */
    private void getBannerData() {
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        OkHttpUtils.get().url("https://m.firehost.example/exapi/nologin/getDictFirst").
                addParams("dict_id", "16").
                addHeader("token", mSpUtil.getToken()).build()
                .execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                    @Override
                    public void onResponse(HttpArrayResult<NewsBannerBean> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                banners.addAll(response.getData());
                                setViewBanner();
                            }
                        }
                    }
                });
    }

    /**
     * 功能菜单
     */
    private void getFunctions() {
        if (!AppUtils.isLogin()) {
            functions = getFunctionItemsFromJson();
            ItemFunctionAdapter itemFunctionAdapter = new ItemFunctionAdapter(functions, getActivity());
            mFunctionItems.setAdapter(itemFunctionAdapter);

            setListViewHeightBasedOnChildren(mFunctionItems);

            mFunctionItems.setOnItemClickListener((arg0, arg1, index, arg3) -> {
                FunctionItem item = functions.get(index);
                // Positions 1 to 4 of the fixed list require login. Any other position, 0 or 5 to
                // 7, opens the item's path on the web host.
                if (index > 0 && index <= 4) {
                    LoginActivity.start(getActivity());
                } else {
                    NewsWebDetailActivity.start(getActivity(), item.getDesc(), "http://m.firehost.example" + item.getUrl(),
                            null, null, null
                    );
                }
            });
            mFunctionItems.deferNotifyDataSetChanged();
        } else {
            if ("0".equalsIgnoreCase(mSpUtil.getCompanyStatus()) ||
                    "2".equalsIgnoreCase(mSpUtil.getCompanyStatus())) {
                functions = getFunctionItemsFromJson();
                ItemFunctionAdapter itemFunctionAdapter = new ItemFunctionAdapter(functions, getActivity());
                mFunctionItems.setAdapter(itemFunctionAdapter);
                setListViewHeightBasedOnChildren(mFunctionItems);

                mFunctionItems.setOnItemClickListener((arg0, arg1, index, arg3) -> {
                    FunctionItem item = functions.get(index);
                    if (index > 0 && index <= 4) {
                        // User type 9 with role id "10" or an empty role id opens the company
                        // detail screen, and user type 10 opens the government screen; anyone else
                        // is told the account has not been approved.
                        if (9 == userType &&
                                ("10".equalsIgnoreCase(roleid) ||
                                        "".equalsIgnoreCase(roleid))) {
                            MenuActivity.instance.startActivity(new Intent(
                                    MenuActivity.instance, CompantDetailActivity.class));
                        } else if (10 == userType) {
                            MenuActivity.instance.startActivity(new Intent(
                                    MenuActivity.instance, CompantGavermentActivity.class));
                        } else {
                            ToastUtils.showShortToast("账号主体未审核");
                        }
                    } else {
                        NewsWebDetailActivity.start(getActivity(), item.getDesc(), "http://m.firehost.example" + item.getUrl(),
                                null, null, null
                        );
                    }
                });
                mFunctionItems.deferNotifyDataSetChanged();
            } else {
                String menuactionurl = mSpUtil.getMenuactionurl();
                if (!TextUtils.isEmpty(menuactionurl)) {
                    // Grid positions match the parsed menu list only while that list holds no null
                    // entries, because null menus are skipped when the adapter items are built but
                    // not when clicks look up menus by index.
                    List<Menu> menus = JSONArray.parseArray(menuactionurl, Menu.class);

                    ArrayList<FunctionItemString> functionItemStrings = new ArrayList<>();
                    for (int i = 0; i < menus.size(); i++) {
                        Menu menu = menus.get(i);
                        if (menu != null) {
                            functionItemStrings.add(new FunctionItemString(menu.getMenuName(), menu.getIcon()));
                        }
                    }

                    ItemFunctionAdapterString itemFunctionAdapter = new ItemFunctionAdapterString(functionItemStrings, getActivity());
                    mFunctionItems.setAdapter(itemFunctionAdapter);

                    setListViewHeightBasedOnChildren(mFunctionItems);

                    mFunctionItems.setOnItemClickListener((arg0, arg1, index, arg3) -> {
                        // The menu action xjFireAddOpen is a keyword rather than a URL: it starts
                        // a scan in add mode. Any other action is opened as a web page, and add
                        // mode is turned off.
                        if (menus.get(index).getActionurl().equalsIgnoreCase("xjFireAddOpen")) {
                            isAddForMenus = true;
                            getPermission();
                        } else {
                            isAddForMenus = false;
                            NewsWebDetailActivity.start(getActivity(), menus.get(index).getMenuName(), menus.get(index).getActionurl(),
                                    null, null, null
                            );
                        }
                    });
                    mFunctionItems.deferNotifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Sets the grid's height so that every row shows without scrolling. It measures one item per
     * row of four and adds 50 pixels per row. For example, 8 items measure positions 0 and 4,
     * giving a height of two item heights plus 100 pixels.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += 4) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + 50;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.setPadding(0, 0, 0, 0);
    }

    /**
     * Fetches the fire-extinguisher counts, fills the four number cells and draws the pie. Only
     * the dashboard layout has these views, and onResume calls this only under the same test that
     * chose that layout.
     */
    private void getManagerDetail() {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("https://m.firehost.example/exapi/com/getIndexFireData").addHeader("token", mSpUtil.getToken()).build().
                execute(new ResponseCallback<HttpObjectResult<FireData>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<FireData> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            FireData fireData = response.getData();
                            if (fireData != null) {
                                mTitle.setText("灭火器管理");
                                mNumGrid1.setText(fireData.getAllfire() + "");
                                mNumDescGrid1.setText("灭火器总数");
                                mNumGrid2.setText(fireData.getAlyfire() + "");
                                mNumDescGrid2.setText("已年检数");
                                mNumGrid3.setText(fireData.getNoalyfire() + "");
                                mNumDescGrid3.setText("待年检数");
                                mNumGrid4.setText(fireData.getDaiscrapfire() + "");
                                mNumDescGrid4.setText("待报废数");

                                int blueColor = Color.parseColor("#558DD6");
                                int orangeColor = Color.parseColor("#F48745");
                                int yellowColor = Color.parseColor("#EABC00");

                                float blue_rate = 1;
                                float orange_rate = 0;
                                float yellow_rate = 0;

                                pieModelList.clear();

                                // A total of 0 draws one full blue slice, to avoid dividing by
                                // zero. Otherwise each slice is its count over the total. For
                                // example, 6, 3 and 1 out of 10 give 0.6, 0.3 and 0.1; the three
                                // parts need not add up to 1.
                                if (fireData.getAllfire() == 0) {
                                    blue_rate = 1;
                                    orange_rate = 0;
                                    yellow_rate = 0;
                                    PieEntry pieModelBlue = new PieEntry(blue_rate, "", blueColor, false);
                                    pieModelList.add(0, pieModelBlue);
                                } else {
                                    blue_rate = fireData.getAlyfire() / (float) fireData.getAllfire();
                                    orange_rate = fireData.getNoalyfire() / (float) fireData.getAllfire();
                                    yellow_rate = fireData.getDaiscrapfire() / (float) fireData.getAllfire();
                                    PieEntry pieModelBlue = new PieEntry(blue_rate, getFormatPercentRate(blue_rate), blueColor, false);
                                    PieEntry pieModelOrange = new PieEntry(orange_rate, getFormatPercentRate(orange_rate), orangeColor, false);
                                    PieEntry pieModelYellow = new PieEntry(yellow_rate, getFormatPercentRate(yellow_rate), yellowColor, false);
                                    pieModelList.add(0, pieModelBlue);
                                    pieModelList.add(1, pieModelOrange);
                                    pieModelList.add(2, pieModelYellow);
                                }

                                mPieView.setData(pieModelList)
                                        .setDisPlayPercent(false) //is show percent
                                        .setShowAnimator(true) //is show animate
                                        .refresh();

                                mNumGrid1.setOnClickListener(v -> NewsWebDetailActivity.start(getActivity(), "灭火器管理", "http://m.firehost.example/manage", null, null, null));
                                mNumGrid2.setOnClickListener(v -> NewsWebDetailActivity.start(getActivity(), "灭火器管理", "http://m.firehost.example/manage", null, null, null));
                                mNumGrid3.setOnClickListener(v -> NewsWebDetailActivity.start(getActivity(), "灭火器管理", "http://m.firehost.example/manage", null, null, null));
                                mNumGrid4.setOnClickListener(v -> NewsWebDetailActivity.start(getActivity(), "灭火器管理", "http://m.firehost.example/manage", null, null, null));
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    public static void main(String[] args) {
        System.out.print(0);
    }

    /**
     * Returns an empty string for any rate, so the pie slices built in getManagerDetail carry an
     * empty label.
     */
    public String getFormatPercentRate(float rate) {
        return "";
    }

    /**
     * Collects each banner's picture URL in list order and hands the list to the banner with a
     * Glide-based loader. It does nothing when the layout has no banner view.
     */
    private void setViewBanner() {
        if (mBanner != null) {
            mBanner.setIndicatorGravity(6);

            mBanner.setBannerStyle(1);
            List<String> imagelist = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                imagelist.add(banners.get(i).getPicture());
            }
            mBanner.setImageLoader(new GlideCircleImageLoader());
            mBanner.setImages(imagelist);
            mBanner.start();
        }
    }

    private ArrayList<FunctionItem> getFunctionItems1() {
        ArrayList<FunctionItem> functions = new ArrayList<FunctionItem>();
        Resources res = getResources();
        String[] funcs = res.getStringArray(R.array.functionitems);
        int[] icons = {R.drawable.icon_fire, R.drawable.icon_nianjian, R.drawable.icon_xiu,
                R.drawable.icon_baofei, R.drawable.icon_store2, R.drawable.icon_zhu,
                R.drawable.icon_sf, R.drawable.icon_zhishiku};
        String[] uri = {"/manage", "/home_inspection_notlogin", "/home_repaire_notlogin", "/scrap_notlogin",
                "/newbuy_rent_notlogin?type=newbuy", "/newbuy_rent_notlogin?type=rent", "/exercise", "/knowledge"};
        for (int i = 0; i < funcs.length; i++) {
            functions.add(new FunctionItem(funcs[i], res.getDrawable(icons[i]), uri[i]));
        }
        return functions;
    }

    /**
     * Parses a fixed list of eight menu entries. Each icon path is joined to the web host to form
     * the icon URL, and the action path is kept as the item's link. The click handlers in
     * getFunctions depend on this order for their positions 1 to 4.
     */
    private ArrayList<FunctionItem> getFunctionItemsFromJson() {

        List<Menu> menus = JSONArray.parseArray(
                "[{\"menuId\":51," +
                        "\"menuName\":\"托管\"," +
                        "\"actionurl\":\"/newbuy_rent_notlogin?type=rent\"," +
                        "\"icon\":\"/exapi/admin/d49fcad0-7255-11ea-8e10-e70541d73c72.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":43," +
                        "\"menuName\":\"灭火器管理\"," +
                        "\"actionurl\":\"/home_list\"," +
                        "\"icon\":\"/exapi/admin/73708e90-e77f-11e9-9a7b-4b01fdf3a39e.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":48," +
                        "\"menuName\":\"年检\"," +
                        "\"actionurl\":\"/manage/inspection\"," +
                        "\"icon\":\"/exapi/admin/b29bd250-e77f-11e9-9a7b-4b01fdf3a39e.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":49," +
                        "\"menuName\":\"维修\"," +
                        "\"actionurl\":\"/repaire\"," +
                        "\"icon\":\"/exapi/admin/b8300b50-e77f-11e9-9a7b-4b01fdf3a39e.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":50," +
                        "\"menuName\":\"报废\"," +
                        "\"actionurl\":\"/home_scrap\"," +
                        "\"icon\":\"/exapi/admin/897ef770-200b-11ea-aa8a-f5ffd9e22d24.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":53," +
                        "\"menuName\":\"培训/演练\"," +
                        "\"actionurl\":\"/exercise\"," +
                        "\"icon\":\"/exapi/admin/ca1c5cb0-e77f-11e9-9a7b-4b01fdf3a39e.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":46," +
                        "\"menuName\":\"知识库\"," +
                        "\"actionurl\":\"/knowledge\"," +
                        "\"icon\":\"/exapi/admin/ec2219a0-1ef5-11ea-aa8a-f5ffd9e22d24.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}," +

                        "{\"menuId\":47," +
                        "\"menuName\":\"资讯\"," +
                        "\"actionurl\":\"/knowledge/informations2?type=2\"," +
                        "\"icon\":\"/exapi/admin/f6a908f0-79a1-11ea-9a1a-c56bbd59a7bd.png\"," +
                        "\"parentid\":-1," +
                        "\"children\":[]}" +

                        "]", Menu.class);

        ArrayList<FunctionItem> functions = new ArrayList<FunctionItem>();
        for (int i = 0; i < menus.size(); i++) {
            Menu menu = menus.get(i);
            if (menu != null) {
                functions.add(new FunctionItem(menu.getMenuName(), "http://m.firehost.example" + menu.getIcon(), menu.getActionurl()));
            }
        }
        return functions;
    }

    /**
     * Asks for camera and storage access. Once granted, it opens the scanner with request code
     * 0x101, which onActivityResult then handles.
     */
    private void getPermission() {

        PermissionsUtils.requestPermission(this.getActivity(),
                () -> startActivityForResult(new Intent(this.getActivity(), CaptureActivity.class),
                        0x101), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Loads a URL sent by another screen when a reload is needed and the URL starts with "http".
     * Its host is added to the token allow-list first, so getToken answers on the new page.
     * History is cleared after a one-second delay, so back does not return to pages from before
     * the load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewReloadEvent(WebViewReloadEvent event) {
        isNavite = false;
        if (event.isNeedReload()) {
            String url = event.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                addBridgeHost(url);
                mWebView.loadUrl(url);
                mWebView.postDelayed(() -> mWebView.clearHistory(), 1000);
            }
        }
    }

    /**
     * Sends payment, mail and phone links to outside apps and lets the WebView load everything
     * else. The bridge base class is called first, so its own bridge messages are still handled.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            try {
                // Payment links go to the matching app, and isNavite is set so that the page
                // reloads when the user comes back.
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    isNavite = true;
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
            } catch (Exception e) {
                // Reached when starting an outside app fails, for example when no app handles the
                // link. Confirming the dialog moves the WebView back one page.
                new AlertDialog.Builder(getActivity())
                        .setMessage(
                                "未检测到客户端APP，请安装后重试。")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        mWebView.goBack();
                                    }

                                }).setNegativeButton("取消", null).show();
            }
            return true;
        }
    }

    /**
     * Handles full-screen video by switching orientation, updates the back button when a page
     * finishes loading, and opens an image picker for the page's file inputs, whose result is
     * delivered by onActivityResult.
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The request code used for the image picker. onActivityResult uses it to tell a file pick
         * apart from a scan, and skips the page reload for it.
         */
        public static final int REQUEST_FILE_PICKER = 0x250;

        public String TAG = "OpenFileWebChromeClient";
        private Activity mContext;
        public ValueCallback<Uri> mFilePathCallback;
        private CustomViewCallback mCustomViewCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;

        public MyWebChromeClient(Activity activity) {
            mContext = activity;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            mCustomViewCallback = callback;
            // Full-screen custom views, such as video, are shown in landscape; onHideCustomView
            // returns to portrait and tells the WebView the view was hidden.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        @Override
        public void onHideCustomView() {
            mWebView.setVisibility(View.VISIBLE);

            mCustomViewCallback.onCustomViewHidden();
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 percent the loading view is hidden, and the back button is shown only when
            // the WebView has a page to go back to.
            if (newProgress == 100) {
                hideLoading();
                LogUtil.d("WebView load url:", view.getUrl());
                mBackBtn.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Keeps the page's callback for onActivityResult and starts a chooser for images only.
         * Returning true tells the WebView that the request will be answered later.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallbacks;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            TabListsDivid.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
            return true;
        }

    }

}
