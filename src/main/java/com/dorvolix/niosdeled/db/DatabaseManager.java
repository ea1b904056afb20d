/*
 * Implements DataSource over one greenDAO session opened on the writable database that
 * DatabaseOpenHelper provides. A single shared instance is created by initialize or
 * getInstance(Context) under double-checked locking. The no-argument getInstance only returns what
 * was created earlier, so a Context variant must run first. Reads go through DAO query builders or
 * loadAll. Saves run inside DAO transactions and turn any Throwable into a false result.
 */
package com.dorvolix.niosdeled.db;

import android.content.Context;

import com.dorvolix.niosdeled.db.model.AppVersion;
import com.dorvolix.niosdeled.db.model.DaoMaster;
import com.dorvolix.niosdeled.db.model.DaoSession;
import com.dorvolix.niosdeled.db.model.Download;
import com.dorvolix.niosdeled.db.model.DownloadDao;
import com.dorvolix.niosdeled.db.model.HtmlDoc;
import com.dorvolix.niosdeled.db.model.HtmlDocDao;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * To do Generic CRUD and other database operations
 */
public class DatabaseManager implements DataSource {

    /**
     * Null until a Context variant of getInstance has run.
     */
    private static DatabaseManager instance = null;

    public static void initialize(Context context) {
        DatabaseManager.getInstance(context);
    }

    public static DataSource getInstance() {
        return instance;
    }

    /**
     * Null is checked once without the lock and again inside it, so concurrent first calls create
     * only one manager; later calls ignore the context argument.
     */
    public static DataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(new DatabaseOpenHelper(context));
                }
            }
        }
        return instance;
    }

    /**
     * One session for the life of the manager, reused by every query and save.
     */
    private final DaoSession session;

    private DatabaseManager(final DatabaseOpenHelper openHelper) {
        final Database writableDatabase = openHelper.getWritableDb();
        final DaoMaster daoMaster = new DaoMaster(writableDatabase);
        this.session = daoMaster.newSession();
    }

    @Override
    public AppVersion getAppVersion(final Long languageId) {
        // Loads every row and chooses in memory. With more than one row, the first whose language
        // equals languageId wins; rows for languages 1 and 2 with languageId 2 return the second.
        // With exactly one row, that row is returned whatever its language. No rows, or no match
        // among several, gives null.
        final List<AppVersion> list = session.getAppVersionDao().loadAll();
        if (list.size() > 1) {
            for (AppVersion version : list) {
                if (languageId.intValue() == version.getLaguage().intValue()) {
                    return version;
                }
            }
        } else if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public HtmlDoc getHtmlDoc(String docName) {

        HtmlDoc htmlDoc = null;
        // The file name must match exactly; if several rows share it, only the first in the list
        // is used, and no match leaves null.
        List<HtmlDoc> htmlDocs = session.getHtmlDocDao().queryBuilder()
                .where(HtmlDocDao.Properties.FileName.eq(docName)).list();

        if (htmlDocs.size() != 0) {
            htmlDoc = htmlDocs.get(0);
        }
        return htmlDoc;
    }

    @Override
    public List<Download> getDownloads(int downloadCategory) {
        return session.getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.DownloadCategory.eq(downloadCategory)).list();
    }

    @Override
    public List<Download> getDownloadsByLanguage(int language, int downloadCategory) {

        // The two where clauses are combined with AND, so only rows matching both language and
        // category come back.
        return session.getDownloadDao().queryBuilder()
                .where(DownloadDao.Properties.Language.eq(language))
                .where(DownloadDao.Properties.DownloadCategory.eq(downloadCategory))
                .list();
    }

    @Override
    public boolean saveAppVersions(final List<AppVersion> appVersions) {
        boolean savedSuccessfully = false;
        try {
            // Replaces the whole table: old versions are deleted first, then the new list is
            // inserted in one transaction.
            session.getAppVersionDao().deleteAll();
            session.getAppVersionDao().insertInTx(appVersions);
            savedSuccessfully = true;
        } catch (Throwable t) {

        }
        return savedSuccessfully;
    }

    @Override
    public boolean isHtmlDocEmpty() {
        // Loads every row only to test whether the table has none.
        return session.getHtmlDocDao().loadAll().isEmpty();
    }

    @Override
    public boolean saveHtmlDocs(List<HtmlDoc> htmlDocs) {
        boolean savedSuccessfully = false;
        try {
            // Insert-or-replace overwrites rows with the same key and keeps rows not in the list,
            // unlike saveAppVersions, which clears its table first.
            session.getHtmlDocDao().insertOrReplaceInTx(htmlDocs);
            savedSuccessfully = true;
        } catch (Throwable t) {

        }
        return savedSuccessfully;
    }

    @Override
    public boolean isDownloadEmpty() {
        return session.getDownloadDao().loadAll().isEmpty();
    }

    @Override
    public boolean saveDownloads(List<Download> downloads) {
        boolean savedSuccessfully = false;
        try {
            // Same merge behaviour as saveHtmlDocs, applied to downloads.
            session.getDownloadDao().insertOrReplaceInTx(downloads);
            savedSuccessfully = true;
        } catch (Throwable t) {

        }
        return savedSuccessfully;
    }



}
