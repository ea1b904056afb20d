package com.dorvolix.niosdeled.db.model;

import java.util.Map;

import org.a.a.c.d;
import org.a.a.c_2;
import org.a.a.d.a_2;

/**
 * One instance holds one DAO per table. Each DAO is built from its own config and this session.
 */
public class DaoSession extends c_2 {

    private final a_2 appVersionDaoConfig;
    private final a_2 htmlDocDaoConfig;
    private final a_2 downloadDaoConfig;

    private final AppVersionDao appVersionDao;
    private final HtmlDocDao htmlDocDao;
    private final DownloadDao downloadDao;

    public DaoSession(org.a.a.b.a_2 db, d type, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // daoConfigMap must hold entries for all three DAO classes. If one is missing, get returns
        // null and the constructor throws.
        appVersionDaoConfig = daoConfigMap.get(AppVersionDao.class).a();
        appVersionDaoConfig.a(type);

        htmlDocDaoConfig = daoConfigMap.get(HtmlDocDao.class).a();
        htmlDocDaoConfig.a(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).a();
        downloadDaoConfig.a(type);

        appVersionDao = new AppVersionDao(appVersionDaoConfig, this);
        htmlDocDao = new HtmlDocDao(htmlDocDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);

        registerDao(AppVersion.class, appVersionDao);
        registerDao(HtmlDoc.class, htmlDocDao);
        registerDao(Download.class, downloadDao);
    }
    
    public void clear() {
        appVersionDaoConfig.c();
        htmlDocDaoConfig.c();
        downloadDaoConfig.c();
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
