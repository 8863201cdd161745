/*
 * BridgeWebView with a thin horizontal ProgressBar laid over its top; setProgress updates the bar
 * and hides it when loading finishes.
 */
package com.pridenix.fireclear.view.customwebview.jsbridgewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * BridgeWebView 顶部带加载进度条
 */
public class MyBridgeWebView extends BridgeWebView {

    private final ProgressBar progressBar;

    public MyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp in pixels, for example 6 px at density 2; WebView is an AbsoluteLayout, so the bar
        // is placed at x 0, y 0.
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // At 100 or more the bar is gone; any lower value, as from a new load, shows it again.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
