/*
 * Forwards page-load progress (0–100) to MyBridgeWebView.setProgress, which shows or hides its
 * bar; the super call keeps the default handling.
 */
package com.pridenix.fireclear.view.customwebview.jsbridgewebview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把加载进度显示到 MyBridgeWebView 的进度条上
 */
public class MyBridgeWebChromeClient extends WebChromeClient {

    private final MyBridgeWebView webView;

    public MyBridgeWebChromeClient(Context context, MyBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Uses the view given at construction, not the view argument.
        webView.setProgress(newProgress);
    }
}
