/*
 * Shows a web page in a BridgeWebView under a title bar, started through start(), which passes
 * title, id, page URL, video URL and comment count as intent extras. initView reads those extras,
 * configures the WebView and attaches a chrome client before loading the URL. The inner chrome
 * client swaps the WebView for a full-screen custom view in landscape and hides the loading
 * indicator when a page completes. It also opens an image picker whose result comes back through
 * onActivityResult to its pending callback. The back key and the back button both prefer stepping
 * back through the WebView's history over closing, with different rules for when to finish.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.JsxjBean;
import com.pridenix.fireclear.utils.AndroidWorkaround;
import com.pridenix.fireclear.utils.LogUtil;

public class WebActivity extends HPTBaseActivity {

    /**
     * The extras use the keys defined below and initView reads the same keys back, so a key
     * changed on one side must change on the other. A null argument simply leaves the matching
     * field null.
     */
    public static void start(Activity activity, String newsTitle, String newsId, String webUrl, String videoUrl, String commentCount) {
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra(NEWS_TITLE, newsTitle)
                .putExtra(NEWS_ID, newsId)
                .putExtra(WEB_URL, webUrl)
                .putExtra(COMMENT_COUNT, commentCount)
                .putExtra(VIDEO_URL, videoUrl));
    }

    /**
     * Intent extra keys; their values only need to match between start() and initView.
     */
    private static final String NEWS_TITLE = "news_title";
    private static final String NEWS_ID = "news_id";
    private static final String WEB_URL = "news_url";
    private static final String COMMENT_COUNT = "coment_count";
    private static final String VIDEO_URL = "video_url";
    private String newsTitle;
    private String newsId;
    private String webUrl;
    private String commentCount;
    private String commentAdress = "未知";
    private String videoUrl;
    private boolean isNavite = false;
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.addFire)
    RelativeLayout addFire;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Kept as a field because onActivityResult must reach the client's pending file callback.
     */
    private MyWebChromeClient mMyWebChromeClient;
    private JsBean js;
    private JsxjBean jsxj;
    private LocationManager locationManager;
    private String provider;

    /**
     * The layout is installed through the base activity's setContentViewId before
     * AndroidWorkaround is given the content root view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewId(R.layout.activity_web_detail);
        AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
    }

    /**
     * Reads the extras written by start(), then configures the WebView before calling loadUrl, so
     * the first request already carries the custom user agent and the chrome client already
     * receives progress events.
     */
    @Override
    public void initView() {
        commentCount = getIntent().getStringExtra(COMMENT_COUNT);
        newsTitle = getIntent().getStringExtra(NEWS_TITLE);
        newsId = getIntent().getStringExtra(NEWS_ID);
        webUrl = getIntent().getStringExtra(WEB_URL);
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
        mTitle.setText(newsTitle);
        initWebView();
        LogUtil.d("URL", webUrl);
        mWebView.loadUrl(webUrl);
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from Lollipop (API 21), so older versions skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Keeps the default user agent and appends a segment with the marker mhqapp and the stored
        // token between pipes; for token abc the result ends with "; User-Agent:mhqapp|abc|;". The
        // token is therefore sent in the header of every request the WebView makes.
        String userAgent = webSettings.getUserAgentString() + "; " + "User-Agent" + ":" + "mhqapp" + "|" + mSpUtil.getToken() + "|" + ";";
        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);//设置webview字体不会因常用字体设置而发生变化
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);//设置隐藏缩放图标
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//本地缓存
        webSettings.setBlockNetworkImage(false);
        // Created here and stored so onActivityResult can complete the client's file chooser
        // requests.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
    }

    /**
     * Returns the URL of the history entry just before the current one, or an empty string when
     * the history list is null or empty or no item comes back for that index.
     */
    private String getWebviewLastUrl(WebView webView) {
        String lastUrl = "";
// 以当前的index,从back/forward list中将history item取出
        WebBackForwardList history = webView.copyBackForwardList();
        if (null != history && 0 != history.getSize()) {
            WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() - 1);
            if (item != null) {
                lastUrl = item.getUrl();
            }
        }
        return lastUrl;
    }

    /**
     * Back key: while the WebView shows a URL starting with http (so https too) and has history,
     * it steps back and consumes the key; otherwise, including for a null URL, the key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("Back onKeyDown", mWebView.getUrl());
        //如果 返回键按下  webview可以返回  就让webview返回  webview.goBack();
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.getUrl() != null && mWebView.getUrl().startsWith("http")) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Orientation changes switch full screen: portrait clears FLAG_FULLSCREEN and forces
     * non-full-screen, and landscape does the reverse. This pairs with the chrome client, which
     * requests landscape when a custom view such as a video goes full screen and portrait when it
     * closes. The callback arrives only when the activity handles orientation changes itself
     * instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//设置非全屏
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//清除非全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
                break;
        }
    }

    /**
     * Destroys the WebView once the activity is going away, releasing its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    /**
     * Completes a chooser started by onShowFileChooser when the request code matches and a
     * callback is pending. The callback receives a one-element array with the picked Uri, or null
     * when no data came back or the result was not RESULT_OK; for example, RESULT_CANCELED gives
     * null. The callback is then cleared, because WebView takes only one answer per chooser
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyWebChromeClient.REQUEST_FILE_PICKER && mMyWebChromeClient.mFilePathCallbacks != null) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mMyWebChromeClient.mFilePathCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
            mMyWebChromeClient.mFilePathCallbacks = null;
        }
    }


    /**
     * Chrome client tied to this activity: it shares mWebView and mFrameLayout with the outer
     * class for full-screen views, and holds the file chooser callback between onShowFileChooser
     * and onActivityResult.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private Activity mContext;

        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        /**
         * Request code that onActivityResult matches to recognise this picker's result.
         */
        public static final int REQUEST_FILE_PICKER = 592;

        public String TAG = "OpenFileWebChromeClient";

        public ValueCallback<Uri> mFilePathCallback;

        public ValueCallback<Uri[]> mFilePathCallbacks;

        public MyWebChromeClient(Activity ctx) {
            this.mContext = ctx;
        }

        /**
         * Hides the WebView, shows the supplied view inside mFrameLayout and forces landscape; the
         * callback is kept so onHideCustomView can tell WebView the view was dismissed.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            mCustomViewCallback = callback;
            mWebView.setVisibility(View.GONE);
            mFrameLayout.addView(view);
            mFrameLayout.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * Reverses onShowCustomView: empties and hides the frame, shows the WebView again, reports
         * the dismissal through the stored callback and returns to portrait.
         */
        @Override
        public void onHideCustomView() {
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mCustomViewCallback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading indicator is hidden only once progress reports 100.
            if (newProgress == 100) {
                hideLoading();
                LogUtil.d("WEB_URL", view.getUrl());
            }
        }

        /**
         * Opens a system chooser for openable image content; returning true tells WebView the
         * request is handled, and the answer arrives later through onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
            return true;
        }
    }

    /**
     * Title bar back button: finishes when the current URL is null, does not start with http, or
     * equals the URL the activity was started with, even if history exists. Otherwise it steps
     * back when it can and finishes when it cannot. For example, starting at page A and following
     * a link to B, one tap returns to A and a second tap closes.
     */
    @OnClick(R.id.mBackBtn)
    public void onClick(View v) {
        LogUtil.d("Back", mWebView.getUrl());
        if (mWebView.getUrl() == null || !mWebView.getUrl().startsWith("http")){
            finish();

            return;
        }
        if(mWebView.getUrl().equals(webUrl)){

            finish();
            return;

        }else if(mWebView.canGoBack()){
            mWebView.goBack();
            return;

        }
        finish();
    }

}
