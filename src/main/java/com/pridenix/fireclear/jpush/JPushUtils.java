/*
 * Counts unread push messages for the current user. The constructor reads the user id store
 * through MenuActivity's instance. getUnReadMessageCount loads that user's rows from the greenDAO
 * table and counts the unchecked ones.
 */
package com.pridenix.fireclear.jpush;

import com.talretix.gen.JPushMessageDao;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.bean.JPushMessage;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.itravel.application.SharePreferenceUtil;

import java.util.List;

/**
 * 获取推送消息工具类
 */

public class JPushUtils {
    //数据库操作
    private JPushMessageDao dao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
    private SharePreferenceUtil mSPUtils;

    public JPushUtils(){
        mSPUtils = new SharePreferenceUtil(MenuActivity.instance,"userLogin");
    }

    public int getUnReadMessageCount(){
        // Rows are matched on Extras_type, where JPushReceiver stores the user id; no matching
        // rows gives a count of 0.
        List<JPushMessage> dataList = dao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSPUtils.getUserId())).list();
        int unReadMessageCount = 0;
        for (int i=0;i<dataList.size();i++){
            if (dataList.get(i).getIs_check() == false){
                unReadMessageCount++;
            }
        }
        return  unReadMessageCount;
    }

}
