/*
 * Maps AppVersion objects to rows of the SQLite table app_version for greenDAO's AbstractDao,
 * which calls the overrides here. The ordinals in Properties fix three positions that must stay
 * aligned: column order in createTable, bind slot (ordinal + 1) in bindValues, and cursor column
 * (offset + ordinal) in readKey and readEntity. On insert bindValues fills the statement, SQLite
 * picks a rowid when id is null, and updateKeyAfterInsert writes it back into the entity; on load
 * readEntity rebuilds or refreshes an object from one cursor row.
 */
package com.dorvolix.niosdeled.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "app_version".
*/
public class AppVersionDao extends AbstractDao<AppVersion, Long> {

    /**
     * The SQL strings below spell the table name literally, so a rename has to change them
     * together with this constant.
     */
    public static final String TABLENAME = "app_version";

    /**
     * Properties of entity AppVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true marks id as the primary key mapped to column _id; every
         * other property passes false.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BackgroundColor = new Property(1, String.class, "backgroundColor", false, "background_color");
        public final static Property ImageName = new Property(2, String.class, "imageName", false, "image_name");
        /**
         * Java property laguage maps to the column language, so queries built from this property
         * hit the language column.
         */
        public final static Property Laguage = new Property(3, Long.class, "laguage", false, "language");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "image_url");
        public final static Property AppId = new Property(5, Long.class, "appId", false, "app_id");
        public final static Property ChangeLog = new Property(6, String.class, "changeLog", false, "change_log");
        public final static Property VersionName = new Property(7, String.class, "versionName", false, "version_name");
        public final static Property TextColor = new Property(8, String.class, "textColor", false, "text_color");
        public final static Property VersionCode = new Property(9, Long.class, "versionCode", false, "version_code");
    }


    /**
     * Config-only constructor builds a DAO with no session; DaoSession uses the two-argument form.
     */
    public AppVersionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public AppVersionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_version\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"background_color\" TEXT," + // 1: backgroundColor
                "\"image_name\" TEXT," + // 2: imageName
                "\"language\" INTEGER," + // 3: laguage
                "\"image_url\" TEXT," + // 4: imageUrl
                "\"app_id\" INTEGER," + // 5: appId
                "\"change_log\" TEXT," + // 6: changeLog
                "\"version_name\" TEXT," + // 7: versionName
                "\"text_color\" TEXT," + // 8: textColor
                "\"version_code\" INTEGER);"); // 9: versionCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_version\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppVersion entity) {
        // Clearing first means a reused statement never carries an earlier entity's value into a
        // slot left unbound below; unbound slots are NULL.
        stmt.clearBindings();
 
        // Slots are ordinal + 1 because SQLite binding is 1-based: id is slot 1, versionCode slot
        // 10. A null id leaves slot 1 NULL so SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
 
        Long laguage = entity.getLaguage();
        if (laguage != null) {
            stmt.bindLong(4, laguage);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(6, appId);
        }
 
        String changeLog = entity.getChangeLog();
        if (changeLog != null) {
            stmt.bindString(7, changeLog);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(8, versionName);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(9, textColor);
        }
 
        Long versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(10, versionCode);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppVersion entity) {
        // Same bindings as the SQLiteStatement overload but through greenDAO's DatabaseStatement
        // wrapper; both must keep identical slot numbers.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
 
        Long laguage = entity.getLaguage();
        if (laguage != null) {
            stmt.bindLong(4, laguage);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(6, appId);
        }
 
        String changeLog = entity.getChangeLog();
        if (changeLog != null) {
            stmt.bindString(7, changeLog);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(8, versionName);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(9, textColor);
        }
 
        Long versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(10, versionCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns start in
        // the row, e.g. offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppVersion readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in constructor order, each NULL column becoming null;
        // with offset 10, versionCode comes from column 19.
        AppVersion entity = new AppVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // backgroundColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // laguage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // appId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // changeLog
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // versionName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // textColor
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // versionCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppVersion entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, and setting it to null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBackgroundColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLaguage(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setChangeLog(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersionCode(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppVersion entity, long rowId) {
        // rowId is the value SQLite assigned on insert, e.g. 5; it is stored as the entity's id
        // and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppVersion entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppVersion entity) {
        // Dereferences entity directly, so a non-null entity is required; true only once an id is
        // set or assigned on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows and refresh entities of this type in place.
        return true;
    }
    
}
