/*
 * Sets up one database session that owns a DAO for each of two entity types, KdsInstanceSplitUser
 * and KdsOrderUser. Each DAO gets its own copy of a shared configuration, with an identity scope
 * of the requested type. The DAOs are registered by entity class, so the base session can route
 * generic calls to the right DAO. clear() empties both identity caches.
 */
package com.elnolin.kds.library.core.bussiness.instanceprovider.db;

import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsInstanceSplitUser;
import com.elnolin.kds.library.core.bussiness.instanceprovider.dao.KdsOrderUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each one holds this session's identity scope for its entity type.
     */
    private final DaoConfig kdsInstanceSplitUserDaoConfig;
    private final DaoConfig kdsOrderUserDaoConfig;

    private final KdsInstanceSplitUserDao kdsInstanceSplitUserDao;
    private final KdsOrderUserDao kdsOrderUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must contain both DAO classes, otherwise get returns null and clone throws.
        // The copy keeps the scope set up on the next line out of the shared map entry.
        kdsInstanceSplitUserDaoConfig = daoConfigMap.get(KdsInstanceSplitUserDao.class).clone();
        kdsInstanceSplitUserDaoConfig.initIdentityScope(type);

        kdsOrderUserDaoConfig = daoConfigMap.get(KdsOrderUserDao.class).clone();
        kdsOrderUserDaoConfig.initIdentityScope(type);

        kdsInstanceSplitUserDao = new KdsInstanceSplitUserDao(kdsInstanceSplitUserDaoConfig, this);
        kdsOrderUserDao = new KdsOrderUserDao(kdsOrderUserDaoConfig, this);

        // Registering by entity class lets the inherited session methods that take an entity look
        // up the DAO that handles it.
        registerDao(KdsInstanceSplitUser.class, kdsInstanceSplitUserDao);
        registerDao(KdsOrderUser.class, kdsOrderUserDao);
    }
    
    /**
     * Drops cached entity instances from both scopes, so later loads build them again from the
     * database.
     */
    public void clear() {
        kdsInstanceSplitUserDaoConfig.clearIdentityScope();
        kdsOrderUserDaoConfig.clearIdentityScope();
    }

    public KdsInstanceSplitUserDao getKdsInstanceSplitUserDao() {
        return kdsInstanceSplitUserDao;
    }

    public KdsOrderUserDao getKdsOrderUserDao() {
        return kdsOrderUserDao;
    }

}
