/*
 * Maps FileInfo objects to FILE_INFO rows for greenDAO. createTable and dropTable manage the
 * table, bindValues copies an entity's thirteen stored fields into an insert or update statement,
 * and readEntity copies a cursor row back. The column order in Properties, the CREATE TABLE
 * statement, bindValues and readEntity must agree: Property ordinal n is cursor column offset + n
 * and statement parameter n + 1. The key is the caller-supplied resId text, so nothing is
 * generated on insert.
 */
package com.wz.edu.parent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wz.edu.parent.download.entity.FileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILE_INFO": downloaded and downloading resources, keyed by resId.
 */
public class FileInfoDao extends AbstractDao<FileInfo, String> {

    public static final String TABLENAME = "FILE_INFO";

    /**
     * Properties of entity FileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. QueryBuilder conditions such as
         * Properties.ResId.eq(id) build their SQL from these column names.
         */
        public final static Property ResId = new Property(0, String.class, "resId", true, "RES_ID");
        public final static Property ResName = new Property(1, String.class, "resName", false, "RES_NAME");
        public final static Property ResType = new Property(2, String.class, "resType", false, "RES_TYPE");
        public final static Property ResUrl = new Property(3, String.class, "resUrl", false, "RES_URL");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property AlbumId = new Property(5, String.class, "albumId", false, "ALBUM_ID");
        public final static Property AlbumName = new Property(6, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property AlbumCoverUrl = new Property(7, String.class, "albumCoverUrl", false, "ALBUM_COVER_URL");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        /**
         * FileSize and Completed are primitives, so their columns are NOT NULL and are never bound
         * as NULL.
         */
        public final static Property FileSize = new Property(10, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property CreateDate = new Property(11, String.class, "createDate", false, "CREATE_DATE");
        public final static Property Completed = new Property(12, boolean.class, "completed", false, "COMPLETED");
    }

    public FileInfoDao(DaoConfig config) {
        super(config);
    }

    public FileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes creation fail if the table exists.
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_INFO\" (" +
                "\"RES_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resId
                "\"RES_NAME\" TEXT," + // 1: resName
                "\"RES_TYPE\" TEXT," + // 2: resType
                "\"RES_URL\" TEXT," + // 3: resUrl
                "\"COVER_URL\" TEXT," + // 4: coverUrl
                "\"ALBUM_ID\" TEXT," + // 5: albumId
                "\"ALBUM_NAME\" TEXT," + // 6: albumName
                "\"ALBUM_COVER_URL\" TEXT," + // 7: albumCoverUrl
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"FILE_PATH\" TEXT," + // 9: filePath
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 10: fileSize
                "\"CREATE_DATE\" TEXT," + // 11: createDate
                "\"COMPLETED\" INTEGER NOT NULL );"); // 12: completed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileInfo entity) {
        // Needed because bindString skips nulls. When a prepared statement is reused for another
        // entity, a null field would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // Parameters are 1-based, one above the Property ordinal. A null resId leaves parameter 1
        // unbound, so the insert fails on RES_ID's NOT NULL constraint.
        bindString(stmt, 1, entity.getResId());
        bindString(stmt, 2, entity.getResName());
        bindString(stmt, 3, entity.getResType());
        bindString(stmt, 4, entity.getResUrl());
        bindString(stmt, 5, entity.getCoverUrl());
        bindString(stmt, 6, entity.getAlbumId());
        bindString(stmt, 7, entity.getAlbumName());
        bindString(stmt, 8, entity.getAlbumCoverUrl());
        bindString(stmt, 9, entity.getFileName());
        bindString(stmt, 10, entity.getFilePath());
        stmt.bindLong(11, entity.getFileSize());
        bindString(stmt, 12, entity.getCreateDate());
        // true is stored as 1 and false as 0.
        stmt.bindLong(13, entity.getCompleted() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileInfo entity) {
        // Adapts the raw platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static String readString(Cursor cursor, int index) {
        // Checks isNull first, so a NULL column reliably becomes a null field.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which lets a joined query place
        // them after other columns. The key is the first of them.
        return readString(cursor, offset + 0);
    }

    @Override
    public FileInfo readEntity(Cursor cursor, int offset) {
        FileInfo entity = new FileInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileInfo entity, int offset) {
        entity.setResId(readString(cursor, offset + 0));
        entity.setResName(readString(cursor, offset + 1));
        entity.setResType(readString(cursor, offset + 2));
        entity.setResUrl(readString(cursor, offset + 3));
        entity.setCoverUrl(readString(cursor, offset + 4));
        entity.setAlbumId(readString(cursor, offset + 5));
        entity.setAlbumName(readString(cursor, offset + 6));
        entity.setAlbumCoverUrl(readString(cursor, offset + 7));
        entity.setFileName(readString(cursor, offset + 8));
        entity.setFilePath(readString(cursor, offset + 9));
        // Read without a null check, since the NOT NULL constraint means this column always holds
        // a number.
        entity.setFileSize(cursor.getInt(offset + 10));
        entity.setCreateDate(readString(cursor, offset + 11));
        // Any nonzero value reads as true; for example, a stored 1 gives completed = true.
        entity.setCompleted(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(FileInfo entity, long rowId) {
        // The SQLite rowId is ignored because the text resId already identifies the row.
        return entity.getResId();
    }

    @Override
    public String getKey(FileInfo entity) {
        return entity != null ? entity.getResId() : null;
    }

    @Override
    public boolean hasKey(FileInfo entity) {
        // An entity with a null resId counts as having no key.
        return entity.getResId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on existing rows, matched by RES_ID.
        return true;
    }
}
