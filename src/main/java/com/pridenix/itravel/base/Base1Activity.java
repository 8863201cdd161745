/*
 * Base activity that registers itself in ActivitiesStack from onCreate until onDestroy, gives
 * subclasses mSpUtil on the userLogin preferences file, and calls onInit once the layout is set.
 */
package com.pridenix.itravel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pridenix.itravel.application.ActivitiesStack;
import com.pridenix.itravel.application.SharePreferenceUtil;

/**
 * 菜单页及BaseActivity的基类：setContentView后调用onInit
 */
public abstract class Base1Activity extends AppCompatActivity {
    protected SharePreferenceUtil mSpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpUtil = new SharePreferenceUtil(this, "userLogin");
        ActivitiesStack.getInstance().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs only for the layout-id overload, after inflation, so onInit can find views;
        // setContentView(View) does not call it.
        onInit();
    }

    protected abstract void onInit();

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivitiesStack.getInstance().pop(this);
    }
}
