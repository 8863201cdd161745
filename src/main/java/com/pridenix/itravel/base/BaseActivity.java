package com.pridenix.itravel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pridenix.itravel.application.ActivitiesStack;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.widget.loadingview.SVProgressHUD;

/**
 * BaseActivity：setContentView后绑定控件并调用onInit
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected SharePreferenceUtil mSpUtil;
    protected Context mContext;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSpUtil = new SharePreferenceUtil(this, "userLogin");
        ActivitiesStack.getInstance().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        onInit();
    }

    protected abstract void onInit();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        showSweetProgress("请稍后...", false);
    }

    public void showSweetProgress(String message, boolean cancelable) {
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
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismissImmediately();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivitiesStack.getInstance().pop(this);
    }
}
