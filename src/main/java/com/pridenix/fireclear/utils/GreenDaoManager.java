/*
 * Lazily opens the local fireclear.db once and hands out either one shared DaoSession or a fresh
 * session over the same DaoMaster.
 */
package com.pridenix.fireclear.utils;

import com.pridenix.itravel.application.BaseApplication;
import com.talretix.gen.DaoMaster;
import com.talretix.gen.DaoSession;

/**
 * 本地数据库：getSession 为共用会话，getNewSession 每次新建会话（不带旧缓存）
 */
public class GreenDaoManager {

    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        // Needs BaseApplication.onCreate to have run first, since the context comes from its
        // static instance.
        daoMaster = new DaoMaster(new DaoMaster.OpenHelper(BaseApplication.getInstance(), "fireclear.db").getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * synchronized so that two threads cannot both open the database.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
