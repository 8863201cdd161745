/*
 * Handles JPush broadcasts according to their action. It stores the registration id in the
 * "userLogin" preferences and only logs custom messages, rich-push callbacks and connection
 * changes. A received notification has its alert text, type, id and extras JSON saved as an unread
 * JPushMessage row through greenDAO, tagged with the current user id, and an event is then posted
 * on the default EventBus. An opened notification launches the app when the activity stack is
 * empty, or starts MyMessageActivity from the running MenuActivity otherwise. Any exception thrown
 * while handling a broadcast is caught and printed.
 */
package com.pridenix.fireclear.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.gen.JPushMessageDao;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.bean.JPushMessage;
import com.pridenix.fireclear.molde.JPushMessageEvent;
import com.pridenix.fireclear.ui.MyMessageActivity;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.application.ActivitiesStack;
import com.pridenix.itravel.application.SharePreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private SharePreferenceUtil mSPUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preference helper is rebuilt for each broadcast; saveNotify later reads the user id
        // from it.
        mSPUtils = new SharePreferenceUtil(context, "userLogin");
        try {
            Bundle bundle = intent.getExtras();
            // Each check calls equals on the literal, so a null action falls through to the
            // unhandled log instead of throwing. A missing extras bundle makes the branches that
            // read it throw into the catch below.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                mSPUtils.setJPId(regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                //通知id详情
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String content = bundle.getString("cn.jpush.android.ALERT");
                String extra_type = bundle.getString("cn.jpush.android.ALERT_TYPE");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                saveNotify(extras, content, notifactionId, extra_type);
                LogUtil.e("[notifactionId] : " + notifactionId + "  [content] : " + content + "  [extras ] : " + extras + "  [title] : " + title);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                bundle.getString("cn.jpush.android.ALERT");
                goToDetail(context, extras);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击通知后打开应用或消息页面
     */
    private void goToDetail(Context context, String extras) {
        // Of the extras JSON, only order_id and type are read here, and both are used only for the
        // log line.
        JSONObject object = JSON.parseObject(extras);
        String jpId = object.getString("order_id");

        LogUtil.e("执行了goToDetail" + "    type  " + object.getString("type") + "  id  " + jpId);

        //判断栈内是否有已开启的activity
        if (ActivitiesStack.getInstance().getActivitySize() == 0){
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.pridenix.fireclear");
            intent.putExtra("is_jpush",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(MenuActivity.instance, MyMessageActivity.class);
            intent.putExtra("is_jpush",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MenuActivity.instance.startActivity(intent);
        }
    }

    //消息存入数据库
    private void saveNotify(String extras, String content, int notifactionId, String extra_type) {

        // The null check on object further down stores a null order_id when the extras parse to
        // nothing.
        JSONObject object = JSON.parseObject(extras);
        JPushMessage jPushMessage = new JPushMessage();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is the device's local time at receipt, formatted to the second.
        String date = format.format(new Date());
        jPushMessage.setCreat_time(date);
        jPushMessage.setDis(content);
        jPushMessage.setExtras(extras);
        jPushMessage.setGoods_type(extra_type);
        jPushMessage.setOrder_id(object == null ? null : object.getString("order_id"));
        jPushMessage.setNotification_id(notifactionId);
        // New rows start unread; JPushUtils counts the rows whose is_check is false.
        jPushMessage.setIs_check(false);
        // The extras_type column holds the logged-in user's id, which JPushUtils filters on to
        // count one user's messages.
        jPushMessage.setExtras_type(mSPUtils.getUserId());

        LogUtil.e(mSPUtils.getUserId() + "   执行了  saveNotify " + jPushMessage.toString());
        LogUtil.e("执行了  saveNotify  " + object);
        JPushMessageDao jPushMessageDao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
        jPushMessageDao.queryBuilder().list();
        jPushMessageDao.insert(jPushMessage);

        // The event carries no data; it tells subscribers that a message row was just inserted.
        EventBus.getDefault().post(new JPushMessageEvent());
    }
}
