/*
 * Answers bridge messages from page scripts by their exact text: a fixed string, or the token read
 * from the "userLogin" preferences store, is sent back through the callback, or the login screen
 * is started.
 */
package com.pridenix.fireclear.view.customwebview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.itravel.application.SharePreferenceUtil;

/**
 * 自定义js接口处理类
 */
public class CustomBridgeHandler implements BridgeHandler {

    private final Context mContext;
    private final SharePreferenceUtil mSpUtil;

    public CustomBridgeHandler(Context context) {
        mContext = context;
        mSpUtil = new SharePreferenceUtil(mContext, "userLogin");
    }

    @Override
    public void handler(String data, CallBackFunction function) {

        Log.i("OkHttpUtils", "接收html发送给Java的消息（通过data的值区分是哪个消息）：" + data);
        //处理js给java发送的消息
        if (data.equals("onPageFinished")) {//页面加载完成
            if (function != null) {
                function.onCallBack("这个是onPageFinished方法执行后js发送给java消息后，java回调给js的初始值");
            }
        } else if (data.equals("getToken")) {//获取用户的token
            if (function != null) {
                function.onCallBack(mSpUtil.getToken());
            }
        } else if (data.equals("toLogin")) {//去登录页面
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }
}
