/*
 * Maps SubAlumb objects to SUB_ALUMB rows holding an id and two int counts, itemSize and
 * oldItemSize. Unlike the text-keyed DAOs, its key is a Long stored in "_id INTEGER PRIMARY KEY",
 * which SQLite treats as the rowid. An entity inserted with a null id gets an id assigned, and
 * updateKeyAfterInsert copies it back into the entity. Column order in Properties, CREATE TABLE,
 * bindValues and readEntity must match.
 */
package com.wz.edu.parent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.wz.edu.parent.bean.SubAlumb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_ALUMB": item counts of the subscribed albums, keyed by album id.
 */
public class SubAlumbDao extends AbstractDao<SubAlumb, Long> {

    public static final String TABLENAME = "SUB_ALUMB";

    /**
     * Properties of entity SubAlumb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id, unlike the property name, so raw SQL must use _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemSize = new Property(1, int.class, "itemSize", false, "ITEM_SIZE");
        public final static Property OldItemSize = new Property(2, int.class, "oldItemSize", false, "OLD_ITEM_SIZE");
    }

    public SubAlumbDao(DaoConfig config) {
        super(config);
    }

    public SubAlumbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL constraint, so a row may be inserted without an id and SQLite picks
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_ALUMB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_SIZE\" INTEGER NOT NULL ," + // 1: itemSize
                "\"OLD_ITEM_SIZE\" INTEGER NOT NULL );"); // 2: oldItemSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_ALUMB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubAlumb entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next rowid. That is
        // typically one above the largest present; for example, 8 when the highest existing _id is
        // 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The counts are ints and are always bound. No relation between itemSize and oldItemSize
        // is enforced here.
        stmt.bindLong(2, entity.getItemSize());
        stmt.bindLong(3, entity.getOldItemSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubAlumb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubAlumb readEntity(Cursor cursor, int offset) {
        SubAlumb entity = new SubAlumb();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubAlumb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemSize(cursor.getInt(offset + 1));
        entity.setOldItemSize(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SubAlumb entity, long rowId) {
        // Writes the assigned rowid back so the caller's object carries its key. After inserting
        // an entity with a null id, getId() returns the new rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubAlumb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SubAlumb entity) {
        // An entity with a null id counts as keyless until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
