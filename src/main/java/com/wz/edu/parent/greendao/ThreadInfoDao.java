/*
 * Maps ThreadInfo objects to rows of the THREAD_INFO table for greenDAO. Writing goes through
 * bindValues, which fills statement parameters 1 to 6 in column order. Reading goes through
 * readEntity, which takes cursor columns from offset to offset + 5 in that same order. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * therefore stay aligned. The key is the entity's own uuid text rather than a database row id.
 */
package com.wz.edu.parent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wz.edu.parent.download.entity.ThreadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREAD_INFO": the byte ranges of unfinished downloads, keyed by uuid.
 */
public class ThreadInfoDao extends AbstractDao<ThreadInfo, String> {

    public static final String TABLENAME = "THREAD_INFO";

    /**
     * Properties of entity ThreadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position, so its bind index is ordinal + 1 and its cursor
         * column is offset + ordinal; for example Url has ordinal 2, is bound at index 3 and is
         * read from offset + 2.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Start = new Property(3, int.class, "start", false, "START");
        public final static Property End = new Property(4, int.class, "end", false, "END");
        public final static Property Finished = new Property(5, int.class, "finished", false, "FINISHED");
    }

    public ThreadInfoDao(DaoConfig config) {
        super(config);
    }

    public ThreadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"THREAD_INFO\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"URL\" TEXT," + // 2: url
                "\"START\" INTEGER NOT NULL ," + // 3: start
                "\"END\" INTEGER NOT NULL ," + // 4: end
                "\"FINISHED\" INTEGER NOT NULL );"); // 5: finished
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THREAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThreadInfo entity) {
        // Null uuid and url are skipped rather than bound, so clearing first makes them go in as
        // NULL instead of keeping the previous entity's values on a reused statement.
        stmt.clearBindings();
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        // The int fields are widened to long for binding and read back with getInt, since their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getStart());
        stmt.bindLong(5, entity.getEnd());
        stmt.bindLong(6, entity.getFinished());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ThreadInfo entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ThreadInfo readEntity(Cursor cursor, int offset) {
        ThreadInfo entity = new ThreadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ThreadInfo entity, int offset) {
        // Only the two TEXT columns can be NULL, so only they are checked with isNull before
        // reading.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStart(cursor.getInt(offset + 3));
        entity.setEnd(cursor.getInt(offset + 4));
        entity.setFinished(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(ThreadInfo entity, long rowId) {
        // The row id is ignored because the primary key is the caller-supplied uuid, which the
        // insert does not change.
        return entity.getUuid();
    }

    @Override
    public String getKey(ThreadInfo entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.getUuid() : null;
    }

    @Override
    public boolean hasKey(ThreadInfo entity) {
        // An entity whose uuid is unset counts as having no key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
