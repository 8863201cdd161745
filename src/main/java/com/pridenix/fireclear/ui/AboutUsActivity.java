/*
 * Shows a web page in a bridge web view inside a reused tab layout: start() passes an optional url
 * as an extra, and onCreate loads that url or falls back to the fixed about page.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.view.customwebview.jsbridgewebview.MyBridgeWebChromeClient;
import com.pridenix.fireclear.view.customwebview.jsbridgewebview.MyBridgeWebView;

/**
 * 关于我们（url 为空时打开关于我们页面）
 */
public class AboutUsActivity extends AppCompatActivity {

    private static final String WEB_URL = "web_url";
    private static final String ABOUT_US_URL = "http://m.appsite.example/my/newabout";

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class).putExtra(WEB_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout belongs to another screen, so its message area is hidden and its back button
        // is shown and wired to finish().
        setContentView(R.layout.fragment_tab_knw);
        ((TextView) findViewById(R.id.mTitleName)).setText("关于我们");
        // INVISIBLE keeps the message area's space in the title bar, unlike GONE.
        findViewById(R.id.mMessageLayout).setVisibility(View.INVISIBLE);
        View back = findViewById(R.id.mBackBtn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        MyBridgeWebView webView = findViewById(R.id.mWebView);
        // JavaScript is enabled before the first load so the page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new MyBridgeWebChromeClient(this, webView));
        String url = getIntent().getStringExtra(WEB_URL);
        // TextUtils.isEmpty is true both for a missing extra (null) and for "", so either one
        // opens ABOUT_US_URL.
        webView.loadUrl(TextUtils.isEmpty(url) ? ABOUT_US_URL : url);
    }
}
