/*
 * Holds one DAO per entity for a single session, each built from its own copy of the master's
 * config so that identity scopes are not shared between sessions; callers fetch DAOs through the
 * getters and can empty the caches with clear.
 */
package com.dorvolix.niosdeled.db.model;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appVersionDaoConfig;
    private final DaoConfig htmlDocDaoConfig;
    private final DaoConfig downloadDaoConfig;

    private final AppVersionDao appVersionDao;
    private final HtmlDocDao htmlDocDao;
    private final DownloadDao downloadDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must contain this class, or get returns null and clone throws; cloning keeps
        // this session's identity scope apart from the master config.
        appVersionDaoConfig = daoConfigMap.get(AppVersionDao.class).clone();
        appVersionDaoConfig.initIdentityScope(type);

        htmlDocDaoConfig = daoConfigMap.get(HtmlDocDao.class).clone();
        htmlDocDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        appVersionDao = new AppVersionDao(appVersionDaoConfig, this);
        htmlDocDao = new HtmlDocDao(htmlDocDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls such as insert or load can
        // route an object to the right DAO.
        registerDao(AppVersion.class, appVersionDao);
        registerDao(HtmlDoc.class, htmlDocDao);
        registerDao(Download.class, downloadDao);
    }
    
    public void clear() {
        // Only empties the cached identity scopes; rows in the database are untouched.
        appVersionDaoConfig.clearIdentityScope();
        htmlDocDaoConfig.clearIdentityScope();
        downloadDaoConfig.clearIdentityScope();
    }

    public AppVersionDao getAppVersionDao() {
        return appVersionDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public HtmlDocDao getHtmlDocDao() {
        return htmlDocDao;
    }

}
