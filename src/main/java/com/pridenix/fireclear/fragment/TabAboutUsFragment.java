/*
 * Shows a remote about page in a MyBridgeWebView under a fixed title and hides the message area.
 * initView configures the WebSettings, appends a token-bearing marker to the user agent and starts
 * the load. It then installs a client that records errors and a chrome client that, at 100%
 * progress, derives isLoadSucc from isLoadFailed and shows the back button only when history
 * exists. The back key and the back button both step back through web history. reload retries only
 * when the last load did not succeed.
 */
package com.pridenix.fireclear.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.view.customwebview.jsbridgewebview.MyBridgeWebChromeClient;
import com.pridenix.fireclear.view.customwebview.jsbridgewebview.MyBridgeWebView;
import com.pridenix.itravel.base.BaseFragment;

public class TabAboutUsFragment extends BaseFragment {

    @BindView(R.id.mWebView)
    MyBridgeWebView mWebView;
    @BindView(R.id.mTitleName)
    TextView mTitleName;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mMessageLayout)
    RelativeLayout mMessageLayout;
    Unbinder unbinder;
    private String shareUrl;
    /**
     * isLoadSucc is settled only when progress reaches 100, so it stays false until the first load
     * ends. isLoadFailed is raised by onReceivedError during a load.
     */
    private boolean isLoadSucc;
    private boolean isLoadFailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_knw, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvents(view);
        return view;
    }

    private void initView() {
        mTitleName.setText("关于我们");
        mMessageLayout.setVisibility(View.INVISIBLE);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources on https pages. The setting exists only from Lollipop on,
            // which is why the version is checked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Adds the stored token between pipe characters to the default user agent for the page to
        // read. The token is read once here, when the view is set up.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; User-Agent:mhqapp|" + mSpUtil.getToken() + "|;");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        mWebView.loadUrl("https://m.appsite.example/my/newabout");
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This only raises the flag and leaves the page as is; onProgressChanged turns the
                // flag into the final result.
                isLoadFailed = true;
            }
        });
        mWebView.setWebChromeClient(new MyBridgeWebChromeClient(mWebView.getContext(), mWebView) {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i == 100) {
                    // Example: an error during the load sets isLoadFailed, so isLoadSucc becomes
                    // false here and a later reload call will retry.
                    isLoadSucc = !isLoadFailed;
                    mBackBtn.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        myOnclick();
    }

    private void myOnclick() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // When history exists, the back key is consumed for both its down and up events,
                // but navigation happens only on ACTION_DOWN, so one press moves back one page.
                // With no history the method returns false and the host handles back.
                if ((i == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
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
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            // Looks up the entry before the current one and goes back only if one is found.
            WebHistoryItem mWebHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
            if (mWebHistoryItem != null) {
                String mUrl = mWebHistoryItem.getUrl();
                mWebView.goBack();
            }
        }
    }

    /**
     * Wired to the back button. It does nothing when there is no history, which is when the
     * progress callback hides the button.
     */
    @OnClick(R.id.mBackBtn)
    public void onClick(View view) {
        if (view.getId() == R.id.mBackBtn) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy before onCreateView ran. unbind clears the bound view
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initEvents(View view) {
    }

    /**
     * A load that already succeeded is left alone, so repeated calls do not refetch the page.
     */
    public void reload() {
        if (!isLoadSucc) {
            // Cleared first so an error from the earlier attempt does not mark the new one as
            // failed.
            isLoadFailed = false;
            mWebView.reload();
        }
    }
}
