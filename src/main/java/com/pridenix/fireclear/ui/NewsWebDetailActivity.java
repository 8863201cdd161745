/*
 * Shows a web page in a BridgeWebView and links the page's JavaScript to native extinguisher
 * flows. Bridge handlers record the requested operation in ControllerType and the parsed payload
 * in js or jsxj, ask for the camera and open a QR scanner. The scan result comes back through
 * onActivityResult and is looked up on the server by turnToActivity. After a network error,
 * turnToActivity1 retries the lookup and parses the reply as ScanVO2. The reply and the stored
 * operation decide which screen opens next. isNavite makes onResume reload the page once when a
 * native screen returns, and the chrome client handles fullscreen video, titles and an image
 * chooser.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.JsxjBean;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.bean.ScanVO2;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.utils.AndroidWorkaround;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

import okhttp3.Call;

/**
 * 文件名称:NewsWebDetailActivity
 * 功能描述:新闻详情
 */
public class NewsWebDetailActivity extends HPTBaseActivity {
    private static final String NEWS_TITLE = "news_title";
    private static final String NEWS_ID = "news_id";
    private static final String WEB_URL = "news_url";
    private static final String VIDEO_URL = "video_url";
    private static final String COMMENT_COUNT = "coment_count";
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.addFire)
    RelativeLayout addFire;
    private MyWebChromeClient mMyWebChromeClient;
    private String newsTitle;
    private String newsId;
    private String webUrl;
    private String videoUrl;
    private String commentCount;
    private String provider;
    /**
     * Start address of the page: the web url extra, or the news id when that is empty. Back
     * handling compares the current page against it, and getToken compares hosts against it.
     */
    private String url;
    /**
     * Set when a bridge call or a scan sends the user to a native screen. On return, onResume
     * reloads the page once and clears the flag, so edits made natively show up in the page.
     */
    private boolean isNavite = false;
    private String commentAdress = "未知";
    private LocationManager locationManager;
    /**
     * Payload of the last add, scrap or renew bridge call. It is passed on to the screen chosen
     * after the scan.
     */
    private JsBean js;
    /**
     * Payload of the last inspection bridge call. It is passed to ScanCheckActivity.
     */
    private JsxjBean jsxj;
    /**
     * One-element holder of the current operation: 1 add, 2 scrap, 3 renew, 4 inspect. Bridge
     * handlers write it, and the scan response callbacks read it to choose the next screen. It
     * starts at 0, which matches no branch.
     */
    final int[] ControllerType = {0};

    /**
     * Packs the arguments into extras under the key constants, which initView reads back. The
     * comment count goes under its own key and is read into commentCount.
     */
    public static void start(Activity activity, String newsTitle, String newsId, String webUrl, String videoUrl, String commentCount) {
        activity.startActivity(new Intent(activity, NewsWebDetailActivity.class)
                .putExtra(NEWS_TITLE, newsTitle)
                .putExtra(NEWS_ID, newsId)
                .putExtra(WEB_URL, webUrl)
                .putExtra(COMMENT_COUNT, commentCount)
                .putExtra(VIDEO_URL, videoUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout through the base class. The bound views and initView are assumed to be
        // prepared from there, because initView uses mTitle and mWebView directly.
        setContentViewId(R.layout.activity_news_web_detail);
        AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initView() {
        // Reads every extra first so that initWebView, the title fallback and the url choice below
        // all see the values.
        commentCount = getIntent().getStringExtra(COMMENT_COUNT);
        newsTitle = getIntent().getStringExtra(NEWS_TITLE);
        newsId = getIntent().getStringExtra(NEWS_ID);
        webUrl = getIntent().getStringExtra(WEB_URL);
        videoUrl = getIntent().getStringExtra(VIDEO_URL);

        mTitle.setText(newsTitle);
        // 初始化WebView层
        initWebView();

        registerHandler();
        if (!TextUtils.isEmpty(webUrl))
            url = webUrl;
        else
            url = newsId;
        mWebView.loadUrl(url);

    }

    private void registerHandler() {
        // Add flow. Parses the page's JSON into js and marks operation 1, then scans after the
        // camera is granted. The callback function is never answered.
        mWebView.registerHandler("addFire", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                isNavite = true;
                LogUtil.i("添加灭火器：" , "接收html发送给Java的数据：" + data);
                ControllerType[0] = 1;
                Gson gson = new Gson();
                js = gson.fromJson(data,JsBean.class);
                getPermission();
            }
        });

        // Scrap flow: same steps as addFire with operation 2. After the scan it opens
        // ScanBFActivity.
        mWebView.registerHandler("bfFire", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("报废灭火器：" , "接收html发送给Java的数据：" + data);
                isNavite = true;
                ControllerType[0] = 2;
                Gson gson = new Gson();
                js = gson.fromJson(data,JsBean.class);
                getPermission();
            }
        });

        // Renew flow: same steps with operation 3. A successful scan only reloads the page.
        mWebView.registerHandler("njFire", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("年检灭火器：" , "接收html发送给Java的数据：" + data);
                isNavite = true;
                ControllerType[0] = 3;
                Gson gson = new Gson();
                js = gson.fromJson(data,JsBean.class);
                getPermission();
            }
        });

        // Inspection flow. Parses into jsxj and marks operation 4, then opens ScanCheckActivity at
        // once with an empty code. No scanner is started here.
        mWebView.registerHandler("xjFire", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("巡检灭火器：" , "接收html发送给Java的数据：" + data);
                isNavite = true;
                ControllerType[0] = 4;
                Gson gson = new Gson();
                jsxj = gson.fromJson(data,JsxjBean.class);
                ScanCheckActivity.start(NewsWebDetailActivity.this,   "",jsxj);
            }
        });
        // Closes this screen and opens the login screen. The finish call comes first so that this
        // page is not left under the login screen.
        mWebView.registerHandler("toLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("登录", "接收html发送给Java的数据："+data);
                Gson gson = new Gson();
                finish();
                startActivity(new Intent(NewsWebDetailActivity.this, LoginActivity.class));
            }

        });
        mWebView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i("获取TOKEN", "接收html发送给Java的数据："+data);
                // Answers with the stored token only when the host of the start url equals,
                // ignoring case, the host of the page now loaded. Otherwise the callback is never
                // called and the page gets no reply.
                String host = url == null ? null : Uri.parse(url).getHost();
                if (host != null && mWebView.getUrl() != null && host.equalsIgnoreCase(Uri.parse(mWebView.getUrl()).getHost())) {
                    function.onCallBack(mSpUtil.getToken());
                }
            }

        });
    }

    @SuppressWarnings("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        String ua = mWebSettings.getUserAgentString();
        // Adds a marker to the user agent with the token between pipes, so each request the page
        // makes carries it.
        mWebSettings.setUserAgentString(ua+"; User-Agent:mhqapp|"+ mSpUtil.getToken()+"|;");
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setTextZoom(100);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture is guarded by an API check, and turning it off lets
        // page video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        // MyWebViewClient extends BridgeWebViewClient, which carries the bridge messages.
        // Replacing it with a plain WebViewClient would stop every handler above from firing.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    @SuppressWarnings("deprecation")
    private void initWebView2() {
        WebSettings mWebSettings = mWebView.getSettings();
        String ua = mWebSettings.getUserAgentString();
        mWebSettings.setUserAgentString(ua+"; User-Agent:mhqapp|"+ mSpUtil.getToken()+"|;");
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setTextZoom(100);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setBlockNetworkImage(false);

        //适配5.0不允许http和https混合使用情况
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //不保存密码
        mWebSettings.setSavePassword(false);
        //设置支持本地Dom存储
        mWebSettings.setDomStorageEnabled(true);
        //不支持缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        //支持缩放
        mWebSettings.setSupportZoom(true);
    }

    private String getWebviewLastUrl(WebView mWebview) {
        String url = "";
        WebBackForwardList history = mWebview.copyBackForwardList();
        if (history == null || history.getSize() == 0) {
            return url;
        }
        WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() - 1);
        if (item != null) {
            url = item.getUrl();
        }
        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes the back key while the WebView has history and steps back one page. The event is
        // consumed, and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pairs with onShowCustomView and onHideCustomView, which force landscape and portrait.
        // Landscape makes the window fullscreen for video, and portrait brings the status bar
        // back.
        switch (newConfig.orientation) {
            // 切换为竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            // 切换为横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // A page whose url contains "file" is left as it is and the reload flag is dropped.
            // String.valueOf turns a null url into "null", so a null url passes on to the next
            // check.
            if (String.valueOf(mWebView.getUrl()).contains("file")) {
                isNavite = false;
                return;
            }
            // When the WebView has nothing loaded, the start url is loaded again.
            if (mWebView.getUrl() == null) {
                mWebView.loadUrl(url);
            }
        }
        // A native screen was opened, so the page is reloaded once to pick up its changes.
        if(isNavite){
            mWebView.reload();
            isNavite =false;
        }
    }

    @Override
    public void onBackPressed() {
        // On the start page the screen closes. Elsewhere the WebView steps back through its
        // history, and the default back handling applies when it has none.
        if (url.equals(mWebView.getUrl())) {
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources when the activity goes away. It must not be used after
        // this call.
        mWebView.destroy();
    }

    private void initEvents() {

    }

    @OnClick({R.id.mBackBtn})
    public void onClick(View v) {
        // Title-bar back button. Same rules as onBackPressed, but with no history the screen
        // finishes directly.
        if (url.equals(mWebView.getUrl())) {
            finish();
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("SCAN-MenuActivity扫码(requestCode):", requestCode + "");
        LogUtil.d("SCAN-MenuActivity扫码(resultCode):", resultCode + "");
        // Request 257 is the scanner started by getPermission. Only result_type 1 is treated as a
        // QR code, and a missing result_type counts as 2, so nothing happens.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK&&data!=null) {
            if (1 == data.getIntExtra("result_type", 2)) {
                // 扫描二维码
                String rq_url = data.getStringExtra("result_string");
                if(rq_url.contains("tbwya")){
                    // Replaces every "tbwya" in the scanned text with "fireapp" before the lookup.
                    rq_url = rq_url.replace("tbwya","fireapp");
                }
                turnToActivity(rq_url);
                // Marks the page for a reload in onResume, because the lookup may open another
                // screen.
                isNavite = true;
            }
        }
        // Request 592 is the image chooser opened by MyWebChromeClient.onShowFileChooser. A
        // cancel, a failure or missing data hands null to the page.
        if(requestCode == MyWebChromeClient.REQUEST_FILE_PICKER){
            if (mMyWebChromeClient.mFilePathCallback != null) {// 5.0以下执行
                Uri result = data == null || resultCode != RESULT_OK ? null:data.getData();
                if (result != null) {
                    String path = UriUtils.getRealPathFromUri(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mMyWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mMyWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mMyWebChromeClient.mFilePathCallbacks != null) {//5.0以上执行
                Uri result = data == null || resultCode != RESULT_OK ? null:data.getData();
                if(result != null){
                    // The content Uri is turned into a file path and then a file Uri, which the
                    // page gets as a one-element array.
                    String path = UriUtils.getRealPathFromUriAboveApi19(getApplicationContext(),result);
                    Uri uri = Uri.fromFile(new File(path));
                    mMyWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                }else{
                    mMyWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }
            //重置
            mMyWebChromeClient.mFilePathCallback = null;
            mMyWebChromeClient.mFilePathCallbacks = null;
        }


    }


    private void turnToActivity(String rq_url) {
        // The scanned text must contain "ca/", because qrCodeOf cuts the code out after it.
        if (TextUtils.isEmpty(rq_url)) {
            ToastUtils.showShortToast("扫码数据为空");
            return;
        }
        if(rq_url.indexOf("ca/")<0){
            ToastUtils.showShortToast("无法识别的条码");
            return;
        }
        //跳转界面之前先联网获取灭火器详细信息
        showLoading("加载中...");
        // Looks up the scanned url with the saved token as a header. The reply is parsed as
        // ScanVO.
        OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/scanRQcode")
                        .addParams("rq_url", rq_url)
                        .addHeader("token", mSpUtil.getToken())//
                        .build().execute(new ResponseCallback<HttpObjectResult<ScanVO>>(){

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
                // After a network error the same request is sent again through turnToActivity1,
                // which parses the reply as ScanVO2 and picks the screen from the returned type.
                turnToActivity1(rq_url);
            }
            @Override
            public void onResponse(HttpObjectResult<ScanVO> response, int id) {
                hideLoading();
                String errCode = response.getErrcode();
                // Errcode "1" means success. Any other errcode shows the server's description
                // instead.
                if(TextUtils.equals(errCode,"1")){
                    String have_fire_account = String.valueOf(mSpUtil.getUserType());
                    if(response.getData()!=null){
                        // The branches follow ControllerType. For example, after njFire it holds
                        // 3, so only the page reload runs, and after addFire it holds 1, so
                        // ScanAddActivity opens with the scan data and js.
                        if (ControllerType[0] ==3) {
                            mWebView.reload();
                        }

                        if (ControllerType[0] ==2) {
                            //报废灭火器
                            ScanBFActivity.start(NewsWebDetailActivity.this,response.getData(), js);

                        }

                        if (ControllerType[0] ==4) {
                            //巡检灭火器
                            ToastUtils.showLongToast("【巡检人员】扫码并添加楼号（物业）");
                            // For example, "x/ca/AB12.html" yields "AB12" for the inspection
                            // screen.
                            String qr_code = qrCodeOf(rq_url);
                            ScanCheckActivity.start(NewsWebDetailActivity.this,  qr_code,jsxj);

                        }
                        if (ControllerType[0] ==1) {
                            //添加灭火器
                            ScanAddActivity.start(NewsWebDetailActivity.this, response.getData(), js,true,false);
                        }
                    }
                }else{
                    ToastUtils.showLongToast(response.getErrdesc());
                }
            }
        });
    }

    /** The code between "ca/" and ".html", or to the end where no ".html" follows. */
    private static String qrCodeOf(String rq_url) {
        // Searches for ".html" from just after "ca/". For example, in "x/ca/AB12" "ca/" starts at
        // 2, so the code starts at 5, no ".html" is found, and the result is substring(5, 9) =
        // "AB12". The caller must make sure "ca/" is present.
        int end = rq_url.indexOf(".html", rq_url.indexOf("ca/") + 3);
        return rq_url.substring(rq_url.indexOf("ca/") + 3, end < 0 ? rq_url.length() : end);
    }

    private void turnToActivity1(String rq_url) {
        if(TextUtils.isEmpty(rq_url)){
            ToastUtils.showShortToast("扫码数据为空");
            return;
        }
        if(rq_url.indexOf("ca/")<0){
            ToastUtils.showShortToast("无法识别的条码");
            return;
        }
        // The code is cut out before the request, because the inspection branch in the callback
        // needs it.
        String qr_code = qrCodeOf(rq_url);
        showLoading("加载中...");
        OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token", mSpUtil.getToken())//
                .build().execute(new ResponseCallback<HttpObjectResult<ScanVO2>>(){


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }
            @Override
            public void onResponse(HttpObjectResult<ScanVO2> response, int id) {
                hideLoading();
                String errCode = response.getErrcode();
                if(TextUtils.equals(errCode,"1")){
                    // Wraps the returned fire number in a new ScanVO, so the same screens used by
                    // turnToActivity can take it.
                    ScanVO scanVO = new ScanVO();
                    scanVO.setData(new ScanVO.DataEntity());
                    scanVO.getData().setFireNumber(response.getData().getData());
                    // Type 1 opens ScanFireActivity. Type 2 opens ScanAddActivity unless the flow
                    // is an inspection. All other cases, including type 2 during an inspection,
                    // open ScanCheckActivity with the cut-out code and jsxj.
                    if(response.getData().getType()==1){
                        ScanFireActivity.start(NewsWebDetailActivity.this, scanVO, js,false);
                    }
                    else if(response.getData().getType()==2 && ControllerType[0] !=4){
                        ScanAddActivity.start(NewsWebDetailActivity.this,scanVO,js,true,false);
                    }
                    else {
                        ScanCheckActivity.start(NewsWebDetailActivity.this,  qr_code,jsxj);
                    }
                }else{
                    ToastUtils.showLongToast(response.getErrdesc());
                }
            }
        });
    }
    //获取权限
    private void getPermission() {
        LogUtil.d("permission", "getPermission:Tab");
        // Asks for the camera. The rationale step continues at once without prompting the user.
        // When the camera is granted, the scanner starts with request 257, which onActivityResult
        // matches.
        AndPermission.with(this).permission(Manifest.permission.CAMERA)
                .rationale((context, permissions, executor) -> {
                    executor.execute();
                }).onGranted(permissions -> {
            startActivityForResult(new Intent(NewsWebDetailActivity.this, CaptureActivity.class), 257);
        }).onDenied(permissions -> {
            // 用户拒绝授权的权限。
            if (AndPermission.hasAlwaysDeniedPermission(NewsWebDetailActivity.this, permissions)) {
                AndPermission.permissionSetting(NewsWebDetailActivity.this).execute();
            } else {
                ToastUtils.showShortToast("无法获得存储权限");
            }
        }).start();
    }

    private void rationaleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        TextView mContent = view.findViewById(R.id.mContent);
        mContent.setText("您已拒绝相机权限，没有权限部分功能无法使用，请打开权限");
        final Dialog mDialog = new Dialog(this, R.style.dialog_default);
        mDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        view.setLayoutParams(layoutParams);

        Button mCancelBtn = (Button) view.findViewById(R.id.mCancelBtn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        Button mConfirmBtn = (Button) view.findViewById(R.id.mConfirmBtn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        mDialog.show();

    }
    /*** 自定义WebViewClient类_start ***/
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge client's own handling runs first, so bridge messages are still handled
            // before the checks below.
            super.shouldOverrideUrlLoading(view, url);
            try {
                LogUtil.d("WEB_URL c", url);

                // WeChat and Alipay payment links are handed to their apps through a view intent.
                // True keeps the WebView from loading them.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Any other url is loaded by the WebView itself.
                    return false;
                }
            } catch (Exception e) {
                new AlertDialog.Builder(NewsWebDetailActivity.this).setMessage("未检测到客户端APP，请安装后重试。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mWebView.goBack();
                    }
                }).setNegativeButton("取消", null).show();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // When a page with this prefix finishes loading, the WebView steps back instead of
            // calling the bridge client's page-finished handling.
            if(url.startsWith("http://m.fireapp.example/pay?")) {
                mWebView.goBack();
            } else {
                super.onPageFinished(view, url);
            }
        }
    }

    /*** 自定义WebViewClient类_end ***/

    /*** 文件下载类_start ***/
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String mimetype, String userAgent, String contentDisposition, long contentLength) {
            // Downloads are not saved here. The url is handed to an external browsable app.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    /*** 文件下载类_end ***/

    /*** 自定义WebChromeClient类_start ***/
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Held from onShowCustomView so that onHideCustomView can tell the WebView the fullscreen
         * view is gone. onHideCustomView assumes it was set.
         */
        private CustomViewCallback mCustomViewCallback; // 全屏回调对象
        /**
         * onActivityResult checks this code to hand the picked image back through the callbacks
         * below.
         */
        public static final int REQUEST_FILE_PICKER = 592;
        public ValueCallback<Uri> mFilePathCallback;//5.0以下图片回调
        public ValueCallback<Uri[]> mFilePathCallbacks;//5.0以上图片回调
        public String TAG = "OpenFileWebChromeClient";
        private Activity mContext;

        public MyWebChromeClient(Activity context) {
            mContext = context;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The WebView is hidden, the video view is placed in the frame layout, and landscape
            // is forced, which makes onConfigurationChanged go fullscreen.
            super.onShowCustomView(view, callback);
            mCustomViewCallback = callback;
            mWebView.setVisibility(View.GONE);
            mFrameLayout.addView(view);
            mFrameLayout.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 可强制切换为横屏
        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: clears the frame, shows the WebView again, notifies the
            // stored callback and forces portrait.
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mCustomViewCallback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 可强制切换为竖屏
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.d("WEB_URL", view.getUrl() + ">>>" + title);
            // The page's title is used when it has one. An empty title falls back to the title
            // from the launch extras.
            if (TextUtils.isEmpty(title)) {
                mTitle.setText(newsTitle);
            } else {
                mTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (null == view) {
                return;
            }
            // The loading indicator is hidden once the page is fully loaded.
            if (newProgress == 100) {
                hideLoading();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult answers it. Returning true means this
            // activity must call it, even with null, when the chooser is cancelled.
            mFilePathCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Only images are offered. The chooser starts from the activity so that its result
            // arrives in onActivityResult under REQUEST_FILE_PICKER.
            i.setType("image/*");
            mContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }
    }
    /*** 自定义WebChromeClient类_end ***/
}
