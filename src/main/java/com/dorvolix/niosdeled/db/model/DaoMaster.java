/*
 * Builds the schema and the DAO configuration for three DAOs: AppVersionDao, HtmlDocDao and
 * DownloadDao. Opening a database goes through an OpenHelper subclass, which creates every table
 * on a fresh database at SCHEMA_VERSION; DaoMaster then registers each DAO class on that database,
 * and newSession turns the registered configs into a DaoSession that hands out the DAOs.
 */
package com.dorvolix.niosdeled.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes Android call onUpgrade on databases created with
     * a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        AppVersionDao.createTable(db, ifNotExists);
        HtmlDocDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        AppVersionDao.dropTable(db, ifExists);
        HtmlDocDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
    }

    /** Opens a writable database that drops all tables on upgrade and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so any schema version change on this database wipes all tables and
        // their data.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false suits onCreate, which runs only on a freshly created database; an
            // existing table would make it fail.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Upgrade keeps no data: tables are dropped with IF EXISTS so a missing one does not
            // abort, then rebuilt by onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase and continues in the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession reads by class; a DAO not registered
        // here makes the session constructor fail.
        registerDaoClass(AppVersionDao.class);
        registerDaoClass(HtmlDocDao.class);
        registerDaoClass(DownloadDao.class);
    }
    
    public DaoSession newSession() {
        // The default session uses a session-scoped identity scope, so repeated loads of one key
        // inside the session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
