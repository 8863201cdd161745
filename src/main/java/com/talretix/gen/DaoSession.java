/*
 * Holds one DAO for each of three entity types (JPushMessage, FireUpload and Fire) over a single
 * Database. The constructor copies each table's DaoConfig from the map and gives the copy an
 * identity scope of the requested type. It then builds the DAO on that copy and registers it under
 * its entity class, so the session's generic entity methods find the right DAO. clear() empties
 * those three identity scopes.
 */
package com.talretix.gen;

import com.pridenix.fireclear.bean.Fire;
import com.pridenix.fireclear.bean.FireUpload;
import com.pridenix.fireclear.bean.JPushMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jPushMessageDaoConfig;
    private final DaoConfig fireUploadDaoConfig;
    private final DaoConfig fireDaoConfig;

    private final JPushMessageDao jPushMessageDao;
    private final FireUploadDao fireUploadDao;
    private final FireDao fireDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session rather than to the config held
        // in the map. A map without a JPushMessageDao entry would throw NullPointerException here.
        jPushMessageDaoConfig = daoConfigMap.get(JPushMessageDao.class).clone();
        jPushMessageDaoConfig.initIdentityScope(type);

        fireUploadDaoConfig = daoConfigMap.get(FireUploadDao.class).clone();
        fireUploadDaoConfig.initIdentityScope(type);

        fireDaoConfig = daoConfigMap.get(FireDao.class).clone();
        fireDaoConfig.initIdentityScope(type);

        jPushMessageDao = new JPushMessageDao(jPushMessageDaoConfig, this);
        fireUploadDao = new FireUploadDao(fireUploadDaoConfig, this);
        fireDao = new FireDao(fireDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession route calls such as insert(fire) to
        // fireDao.
        registerDao(JPushMessage.class, jPushMessageDao);
        registerDao(FireUpload.class, fireUploadDao);
        registerDao(Fire.class, fireDao);
    }
    
    /**
     * Drops only the cached entity instances, not database rows, so later loads read fresh objects
     * from the database.
     */
    public void clear() {
        jPushMessageDaoConfig.clearIdentityScope();
        fireUploadDaoConfig.clearIdentityScope();
        fireDaoConfig.clearIdentityScope();
    }

    public JPushMessageDao getJPushMessageDao() {
        return jPushMessageDao;
    }

    public FireUploadDao getFireUploadDao() {
        return fireUploadDao;
    }

    public FireDao getFireDao() {
        return fireDao;
    }

}
