/*
 * Maps Download objects to rows of the SQLite table download for greenDAO's AbstractDao. Each
 * Properties ordinal fixes the column order in createTable, the 1-based bind slot (ordinal + 1)
 * and the cursor column (offset + ordinal), so the three must change together. Inserts bind the
 * fields, let SQLite pick a rowid for a null id and copy it back through updateKeyAfterInsert;
 * loads rebuild or refresh an object from one cursor row.
 */
package com.dorvolix.niosdeled.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "download".
*/
public class DownloadDao extends AbstractDao<Download, Long> {

    public static final String TABLENAME = "download";

    /**
     * Properties of entity Download.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag; it maps to column _id while the others keep their own
         * column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BackgroundColor = new Property(1, String.class, "backgroundColor", false, "background_color");
        public final static Property Link = new Property(2, String.class, "link", false, "link");
        public final static Property Language = new Property(3, Long.class, "language", false, "language");
        public final static Property Title = new Property(4, String.class, "title", false, "title");
        public final static Property DownloadCategory = new Property(5, Long.class, "downloadCategory", false, "download_category");
    }


    public DownloadDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DownloadDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"download\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"background_color\" TEXT," + // 1: backgroundColor
                "\"link\" TEXT," + // 2: link
                "\"language\" INTEGER," + // 3: language
                "\"title\" TEXT," + // 4: title
                "\"download_category\" INTEGER);"); // 5: downloadCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"download\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Download entity) {
        // Clears earlier bindings so a null field leaves its slot NULL instead of a value from a
        // previous entity.
        stmt.clearBindings();
 
        // Slot numbers run 1 to 6 in Properties order, e.g. language (ordinal 3) goes to slot 4.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
 
        Long language = entity.getLanguage();
        if (language != null) {
            stmt.bindLong(4, language);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Long downloadCategory = entity.getDownloadCategory();
        if (downloadCategory != null) {
            stmt.bindLong(6, downloadCategory);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Download entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement; both must
        // keep the same slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
 
        Long language = entity.getLanguage();
        if (language != null) {
            stmt.bindLong(4, language);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Long downloadCategory = entity.getDownloadCategory();
        if (downloadCategory != null) {
            stmt.bindLong(6, downloadCategory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; the key is always its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Download readEntity(Cursor cursor, int offset) {
        // Cursor values go to the constructor positionally, NULL columns becoming null; with
        // offset 6, downloadCategory is read from column 11.
        Download entity = new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // backgroundColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // link
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // language
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // downloadCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Download entity, int offset) {
        // Overwrites every field of an existing instance when a loaded object is refreshed from
        // the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBackgroundColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadCategory(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Download entity, long rowId) {
        // Stores the rowid SQLite assigned, e.g. 12, as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Download entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Download entity) {
        // Requires a non-null entity; false means the entity has no id yet, as before its first
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh of Download rows through AbstractDao.
        return true;
    }
    
}
