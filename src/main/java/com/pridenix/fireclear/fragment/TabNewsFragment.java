/*
 * Shows a news tab as a web page inside a bridge-enabled WebView, under a title bar. Both the
 * on-screen back button and the hardware back key step back through the page history. onCreateView
 * binds the views, then initView sets up the WebView, starts the page load and installs the
 * clients and the key listener. Two flags are shared by the WebView callbacks and reload: any
 * reported error marks the load failed, and reaching full progress records success only if no
 * error was seen. reload acts only while that success flag is false, and onDestroyView releases
 * the bindings.
 */
package com.pridenix.fireclear.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.base.BaseFragment;

public class TabNewsFragment extends BaseFragment {
    @BindView(R.id.mWebView)
    BridgeWebView mWebView;    //webview
    @BindView(R.id.mTitleName)
    TextView mTitleName;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;  //返回按钮
    @BindView(R.id.mMessageLayout)
    RelativeLayout mMessageLayout;  //右侧消息图标

    private String shareUrl;
    /**
     * True once a load reaches 100% progress with no error seen; while it is true, reload does
     * nothing.
     */
    private boolean isLoadSucc;
    /**
     * Set by onReceivedError and cleared by reload just before reloading, so an error from an
     * earlier attempt does not mark the next one failed.
     */
    private boolean isLoadFailed;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_video, container,
                false);
        // Binding has to come before initView, which reads the bound fields; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initEvents(view);
        return view;
    }

    private void initView() {
        mTitleName.setText("资讯");
        mMessageLayout.setVisibility(View.INVISIBLE);
        mMessageLayout.setVisibility(View.INVISIBLE);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        // The mixed-content setting only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Appends a segment carrying the stored token to the default user agent, so every request
        // from this WebView sends the token in its User-Agent header.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + "; User-Agent:mhqapp|" + mSpUtil.getToken() + "|;");
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebSettings.setJavaScriptEnabled(true);
        //关闭密码保存提醒窗
        mWebSettings.setSavePassword(false);
        mWebSettings.setTextZoom(100);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDisplayZoomControls(false);
        //支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setSupportZoom(true);
        // 缩放至屏幕的大小
        mWebSettings.setUseWideViewPort(true);
        //将布局调整到适应小屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否允许WebView使用File协议
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        //设置缓存  缓存模式如下：
        //LOAD_CACHE_ONLY: 只读取本地缓存数据
        //LOAD_DEFAULT: (默认)按照cache-control缓存机制，缓存则从缓存取，不缓存则从网络取
        //LOAD_NO_CACHE: 不读取本地缓存数据，只从网络获取数据。
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setBlockNetworkImage(false);
        mWebView.loadUrl("https://m.app.example/knowledge/informations2?type=2");
        // Only onReceivedError is overridden here, so the rest of the bridge client's page
        // handling stays as it is, and any load error sets isLoadFailed.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isLoadFailed = true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 counts as the end of a load. For example, if an error was reported
                // earlier in the load, isLoadSucc stays false and a later reload call retries. The
                // back button is shown only when the page has history to go back to.
                if (newProgress == 100) {
                    isLoadSucc = !isLoadFailed;
                    mBackBtn.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        myOnclick();
    }

    public void reload() {
        LogUtil.d("新闻","WebView.reload");
        // Reloads only when the last load did not finish cleanly, and resets the failure flag
        // first so the new attempt starts unmarked.
        if (!isLoadSucc) {
            isLoadFailed = false;
            mWebView.reload();
        }
    }

    /**
     * webview返回键事件
     */
    private void myOnclick() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // With history present, both the down and up events return true so the key never
                // reaches the host. Navigation happens only on ACTION_DOWN, giving one step back
                // per press. Without history, false lets the back key fall through to the default
                // handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        myLastUrl();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void myLastUrl() {
        // Takes a snapshot of the history and looks up the entry just before the current index;
        // goBack runs only when that entry is non-null.
        WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
        if ((webBackForwardList != null) && (webBackForwardList.getSize() != 0)) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            if (webHistoryItem != null) {
                webHistoryItem.getUrl();
                mWebView.goBack();
            }
        }
    }

    @OnClick({
            R.id.mBackBtn,
    })
    public void onClick(View v) {
        // Only the back button is routed here; it steps back one page when there is history and
        // otherwise does nothing.
        switch (v.getId()) {
            case R.id.mBackBtn:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
        }
    }

    private void initEvents(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never bound the views. After unbind the view fields
        // are null, so the callbacks above must not touch them once the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
