// Stand-in for the JsBridge library's BridgeWebView: a WebView keeping BridgeHandlers by name; the page calls one
// through window.WebViewJavascriptBridge.callHandler(name, data, callback) (set up by BridgeWebViewClient).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "BridgeNative");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** The page's call: runs the named handler on the UI thread; its answer goes to the page's callback id. */
    @JavascriptInterface
    public void callHandler(String name, String data, String callbackId) {
        Runnable call = () -> {
            BridgeHandler handler = handlers.get(name);
            if (handler != null) {
                handler.handler(data, response -> evaluateJavascript("WebViewJavascriptBridge._reply("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            post(call);
        }
    }
}
