/*
 * Maps HtmlDoc entities to rows of the SQLite table html_doc through greenDAO's AbstractDao. Every
 * member keeps the same nine-column order: createTable declares the columns, both bindValues
 * variants bind them at 1-based positions, both readEntity variants read them at offset + 0 to
 * offset + 8, and Properties gives them ordinals 0 to 8. On insert, greenDAO binds the values
 * through bindValues, then hands the new row id to updateKeyAfterInsert, which stores it in
 * documentId. Adding or moving a column means changing all of these together, or values will land
 * in the wrong column.
 */
package com.dorvolix.niosdeled.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HtmlDocDao extends AbstractDao<HtmlDoc, Long>{

    /**
     * createTable and dropTable write the table name as their own literal rather than using this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "html_doc";

    public HtmlDocDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public HtmlDocDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "html_doc" (...), so
     * calling it on an existing database does nothing. Without that flag, SQLite fails if the
     * table already exists. Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid alias, so
     * inserting a row with _id left NULL gets a generated id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"html_doc\" (\"_id\" INTEGER PRIMARY KEY ,\"background_color\" TEXT,\"file_name\" TEXT,\"image_name\" TEXT,\"language\" INTEGER,\"image_url\" TEXT,\"app_id\" INTEGER,\"text_color\" TEXT,\"content\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that is not there is an SQL error rather than a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"html_doc\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because greenDAO reuses statements between entities. Without it, a
     * null field here would keep the previous entity's value. After clearing, each skipped null
     * leaves its parameter as SQL NULL. Bind positions equal the Properties ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, com.dorvolix.niosdeled.db.model.HtmlDoc entity) {
        stmt.clearBindings();

        Long documentId = entity.getDocumentId();
        if (documentId != null) {
            stmt.bindLong(1, documentId);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(4, imageName);
        }

        // The entity's laguage value is stored in the column named language, at position 5.
        Long laguage = entity.getLaguage();
        if (laguage != null) {
            stmt.bindLong(5, laguage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(7, appId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    /**
     * Does the same work as the DatabaseStatement overload, but for Android's SQLiteStatement. The
     * two must bind identical positions, or inserts will differ depending on which statement type
     * greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HtmlDoc entity) {
        stmt.clearBindings();

        Long documentId = entity.getDocumentId();
        if (documentId != null) {
            stmt.bindLong(1, documentId);
        }

        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(2, backgroundColor);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(4, imageName);
        }

        Long laguage = entity.getLaguage();
        if (laguage != null) {
            stmt.bindLong(5, laguage);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(7, appId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(8, textColor);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose documentId has not been set yet.
     */
    @Override
    public Long getKey(HtmlDoc entity) {
        return entity != null ? entity.getDocumentId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HtmlDoc entity) {
        // Returns false until an id has been assigned, either by the caller or by
        // updateKeyAfterInsert after an insert. Unlike getKey, it has no null check for the
        // entity.
        return entity.getDocumentId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is the cursor column where this entity's nine columns begin: offset 0 reads columns 0
     * to 8, and offset 3 reads columns 3 to 11. Each isNull check is needed because Cursor.getLong
     * returns 0 for NULL, which would turn a missing value into a real zero.
     */
    @Override
    public HtmlDoc readEntity(Cursor cursor, int offset) {
        HtmlDoc entity = new HtmlDoc(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // documentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // backgroundColor
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageName
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // laguage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // appId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // textColor
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the cursor, NULLs included, instead of
     * creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, HtmlDoc entity, int offset) {
        entity.setDocumentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBackgroundColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLaguage(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTextColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Reads only the _id column, at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Writes the database-assigned row id back into the entity. For example, with rowId 42,
     * documentId becomes 42 and hasKey then returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(HtmlDoc entity, long rowId) {
        entity.setDocumentId(rowId);
        return rowId;
    }

    /**
     * Each Property holds its ordinal, Java type, property name, a primary-key flag (true only for
     * DocumentId) and column name. greenDAO query conditions use these to turn a property into its
     * column.
     */
    public static class Properties {
        public final static Property DocumentId = new Property(0, Long.class, "documentId", true, "_id");
        public final static Property BackgroundColor = new Property(1, String.class, "backgroundColor", false, "background_color");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "file_name");
        public final static Property ImageName = new Property(3, String.class, "imageName", false, "image_name");
        public final static Property Laguage = new Property(4, Long.class, "laguage", false, "language");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "image_url");
        public final static Property AppId = new Property(6, Long.class, "appId", false, "app_id");
        public final static Property TextColor = new Property(7, String.class, "textColor", false, "text_color");
        public final static Property Content = new Property(8, String.class, "content", false, "content");
    }

}
