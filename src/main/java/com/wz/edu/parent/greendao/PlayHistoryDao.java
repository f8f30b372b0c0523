/*
 * Maps PlayHistory objects to PLAY_HISTORY rows: a text id as key, plus album id, title, cover
 * url, media type and a play position. It follows the same create, bind and read pattern as the
 * other DAOs, but reads and writes PlayHistory's fields directly rather than through accessors.
 * Column order in Properties, CREATE TABLE, bindValues and readEntity must match, with Property
 * ordinal n at cursor offset + n and statement parameter n + 1.
 */
package com.wz.edu.parent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wz.edu.parent.bean.PlayHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_HISTORY", keyed by the resource id.
 */
public class PlayHistoryDao extends AbstractDao<PlayHistory, String> {

    public static final String TABLENAME = "PLAY_HISTORY";

    /**
     * Properties of entity PlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AlbumId = new Property(1, String.class, "albumId", false, "ALBUM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property MediaType = new Property(4, String.class, "mediaType", false, "MEDIA_TYPE");
        /**
         * PlayPosition is an int, so its column is NOT NULL and every row stores a number.
         */
        public final static Property PlayPosition = new Property(5, int.class, "playPosition", false, "PLAY_POSITION");
    }

    public PlayHistoryDao(DaoConfig config) {
        super(config);
    }

    public PlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster calls this with false from onCreate, so the statement fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_HISTORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ALBUM_ID\" TEXT," + // 1: albumId
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"MEDIA_TYPE\" TEXT," + // 4: mediaType
                "\"PLAY_POSITION\" INTEGER NOT NULL );"); // 5: playPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayHistory entity) {
        // Clearing matters because bindString skips nulls. Without it, a reused statement would
        // keep the previous row's text for a null field.
        stmt.clearBindings();
        // A null id leaves the key unbound, so SQLite rejects the insert under ID's NOT NULL
        // constraint.
        bindString(stmt, 1, entity.id);
        bindString(stmt, 2, entity.albumId);
        bindString(stmt, 3, entity.title);
        bindString(stmt, 4, entity.coverUrl);
        bindString(stmt, 5, entity.mediaType);
        // Bound every time, since an int field cannot be null.
        stmt.bindLong(6, entity.playPosition);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PlayHistory readEntity(Cursor cursor, int offset) {
        PlayHistory entity = new PlayHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayHistory entity, int offset) {
        // Each text column is null-checked so that NULL becomes a null field. playPosition is not
        // checked, because its column is NOT NULL.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.albumId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.coverUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.mediaType = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.playPosition = cursor.getInt(offset + 5);
    }

    @Override
    protected final String updateKeyAfterInsert(PlayHistory entity, long rowId) {
        // Returns the existing text id; the rowId SQLite assigns is not used as the key.
        return entity.id;
    }

    @Override
    public String getKey(PlayHistory entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(PlayHistory entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables update() for rows matched by ID.
        return true;
    }
}
