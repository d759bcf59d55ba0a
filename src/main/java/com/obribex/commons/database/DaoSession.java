/*
 * Builds one session over the DAO configs that DaoMaster registered. For each of the five entity
 * types the constructor clones the shared config, gives the clone an identity scope of the
 * requested type, wraps it in a DAO bound to this session and registers that DAO under its entity
 * class. Because each session works on clones, its identity caches are its own and the master's
 * map stays unchanged. The getters return the DAOs built once in the constructor.
 */
package com.obribex.commons.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of this schema.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgInfoDaoConfig;
    private final MsgInfoDao msgInfoDao;

    private final DaoConfig eBVoiceCacheDaoConfig;
    private final EBVoiceCacheDao eBVoiceCacheDao;

    private final DaoConfig sessionInfoDaoConfig;
    private final SessionInfoDao sessionInfoDao;

    private final DaoConfig eBSystemCacheDaoConfig;
    private final EBSystemCacheDao eBSystemCacheDao;

    private final DaoConfig actionInfoDaoConfig;
    private final ActionInfoDao actionInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each get relies on DaoMaster having registered that DAO class; an unregistered class
        // yields null here and the clone call throws a NullPointerException.
        msgInfoDaoConfig = daoConfigMap.get(MsgInfoDao.class).clone();
        // With IdentityScopeType.Session, the default of newSession(), loading the same key twice
        // returns the same cached object; with None nothing is cached.
        msgInfoDaoConfig.initIdentityScope(type);

        msgInfoDao = new MsgInfoDao(msgInfoDaoConfig, this);

        // Maps the entity class to its DAO so the generic session methods, such as insert or load
        // by entity, can find it.
        registerDao(MsgInfo.class, msgInfoDao);

        eBVoiceCacheDaoConfig = daoConfigMap.get(EBVoiceCacheDao.class).clone();
        eBVoiceCacheDaoConfig.initIdentityScope(type);

        eBVoiceCacheDao = new EBVoiceCacheDao(eBVoiceCacheDaoConfig, this);

        registerDao(EBVoiceCache.class, eBVoiceCacheDao);

        sessionInfoDaoConfig = daoConfigMap.get(SessionInfoDao.class).clone();
        sessionInfoDaoConfig.initIdentityScope(type);

        sessionInfoDao = new SessionInfoDao(sessionInfoDaoConfig, this);

        registerDao(SessionInfo.class, sessionInfoDao);

        eBSystemCacheDaoConfig = daoConfigMap.get(EBSystemCacheDao.class).clone();
        eBSystemCacheDaoConfig.initIdentityScope(type);

        eBSystemCacheDao = new EBSystemCacheDao(eBSystemCacheDaoConfig, this);

        registerDao(EBSystemCache.class, eBSystemCacheDao);

        actionInfoDaoConfig = daoConfigMap.get(ActionInfoDao.class).clone();
        actionInfoDaoConfig.initIdentityScope(type);

        actionInfoDao = new ActionInfoDao(actionInfoDaoConfig, this);

        registerDao(ActionInfo.class, actionInfoDao);
    }
    
    /**
     * Empties only the in-memory identity caches of this session; database rows are untouched, and
     * later loads build fresh objects.
     */
    public void clear() {
        msgInfoDaoConfig.getIdentityScope().clear();
        eBVoiceCacheDaoConfig.getIdentityScope().clear();
        sessionInfoDaoConfig.getIdentityScope().clear();
        eBSystemCacheDaoConfig.getIdentityScope().clear();
        actionInfoDaoConfig.getIdentityScope().clear();
    }

    public MsgInfoDao getMsgInfoDao() {
        return msgInfoDao;
    }

    public EBVoiceCacheDao getEBVoiceCacheDao() {
        return eBVoiceCacheDao;
    }

    public SessionInfoDao getSessionInfoDao() {
        return sessionInfoDao;
    }

    public EBSystemCacheDao getEBSystemCacheDao() {
        return eBSystemCacheDao;
    }

    public ActionInfoDao getActionInfoDao() {
        return actionInfoDao;
    }

}
