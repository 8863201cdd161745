/*
 * Stops the bridge WebView from following any link itself, while still passing each request to the
 * bridge's base client.
 */
package com.pridenix.fireclear.view.customwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 复写shouldOverrideUrlLoading方法, 拦截webview内的所有地址跳转
 */
public class TurnActivityWebView extends BridgeWebViewClient {


    public TurnActivityWebView(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Its result is ignored; the fixed true below means no URL loads here or in a browser.
        super.shouldOverrideUrlLoading(view, request);
        //返回true: webview不加载新的地址, 也不跳转系统浏览器
        return true;
    }
}
