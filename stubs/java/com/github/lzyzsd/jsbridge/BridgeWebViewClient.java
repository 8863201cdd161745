// Stand-in for the JsBridge library's BridgeWebViewClient: gives each loaded page the object
// window.WebViewJavascriptBridge, whose callHandler(name, data, callback) reaches BridgeWebView's handlers.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private static final String BRIDGE_JS = "if(!window.WebViewJavascriptBridge){var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,f){var id='cb'+(n++);cbs[id]=f;"
            + "BridgeNative.callHandler(h,d==null?'':typeof d=='string'?d:JSON.stringify(d),id);},"
            + "_reply:function(id,r){var f=cbs[id];delete cbs[id];if(f)f(r);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));}";

    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
