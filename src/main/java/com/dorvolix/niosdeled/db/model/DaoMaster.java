package com.dorvolix.niosdeled.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.f;
import org.a.a.b_2;
import org.a.a.c.d;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Raising this makes DevOpenHelper.onUpgrade drop and recreate every table, and all stored
     * rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.b.a_2 db, boolean ifNotExists) {
        AppVersionDao.createTable(db, ifNotExists);
        HtmlDocDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.b.a_2 db, boolean ifExists) {
        AppVersionDao.dropTable(db, ifExists);
        HtmlDocDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
    }

    /** Opens a writable database that drops all tables on upgrade and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so a change of schema version wipes this database's data.
        org.a.a.b.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public static abstract class OpenHelper extends org.a.a.b.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.a.a.b.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false, any table that already exists makes the create fail.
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
        public void onUpgrade(org.a.a.b.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a table missing from the old schema does not stop the drop.
            // onCreate then rebuilds all three tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new f(db));
    }

    public DaoMaster(org.a.a.b.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads a config from daoConfigMap for each of these three classes.
        registerDaoClass(AppVersionDao.class);
        registerDaoClass(HtmlDocDao.class);
        registerDaoClass(DownloadDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, d.Session, daoConfigMap);
    }
    
    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
