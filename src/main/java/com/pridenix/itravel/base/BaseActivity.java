/*
 * Adds ButterKnife binding, mContext, a startActivity shortcut and a reusable loading HUD on top
 * of Base1Activity.
 */
package com.pridenix.itravel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pridenix.itravel.widget.loadingview.SVProgressHUD;

/**
 * BaseActivity：setContentView后绑定控件（onContentChanged），再调用onInit
 */
public abstract class BaseActivity extends Base1Activity {
    protected Context mContext;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // AppCompat calls onContentChanged inside setContentView, so views are bound before
        // Base1Activity calls onInit.
        ButterKnife.bind(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        // Cannot be cancelled by the user.
        showSweetProgress("请稍后...", false);
    }

    public void showSweetProgress(String message, boolean cancelable) {
        // One HUD per activity, created on first use and reused.
        if (mSVProgressHUD == null) {
            mSVProgressHUD = new SVProgressHUD(this);
        }
        mSVProgressHUD.setCancelable(cancelable);
        mSVProgressHUD.showWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Gradient);
    }

    public void hidingSweetProgress() {
        hideLoading();
    }

    public void hideLoading() {
        // Does nothing when the HUD was never created or is already hidden.
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismissImmediately();
        }
    }
}
