/*
 * Stand-in for DbUtils of xUtils 2 (com.lidroid.xutils), which no registry serves. Only the
 * members the app calls, working over android.database.sqlite.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores plain objects in SQLite: one table per entity class (named after the class), one column
 * per field of a simple type (numbers, boolean, char, String, Date, byte[]), found by reflection.
 * The field "id" (or "_id") is the primary key; when it is an int or long it is an auto-increment
 * key, so save() lets SQLite choose it. Tables are created on first use. Values are always bound
 * as parameters.
 */
public class DbUtils {

    /**
     * Called from create() when the stored schema version differs from the requested one.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<String>();
    private boolean debug;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database file "name" in the app's database dir. One instance is
     * shared per file while it is open.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        synchronized (INSTANCES) {
            String path = context.getDatabasePath(dbName).getAbsolutePath();
            DbUtils db = INSTANCES.get(path);
            if (db == null || !db.database.isOpen()) {
                db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
                INSTANCES.put(path, db);
            }
            int oldVersion = db.database.getVersion();
            if (oldVersion != dbVersion) {
                // When the stored version differs and no listener is given, this stub only writes
                // the new version and keeps every table, while xUtils 2 drops all tables in that
                // case. Like xUtils 2, it calls the listener only when a non-zero old version was
                // stored.
                if (oldVersion != 0 && listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                }
                db.database.setVersion(dbVersion);
            }
            return db;
        }
    }

    /**
     * Logs each statement when on.
     */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Runs each write (and each saveAll as a whole) in a transaction when on.
     */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /**
     * Inserts the entity as a new row. An auto-increment id is left to SQLite.
     */
    public void save(Object entity) throws DbException {
        begin();
        try {
            insert(entity, false);
            commit();
        } finally {
            end();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                insert(entity, false);
            }
            commit();
        } finally {
            end();
        }
    }

    /**
     * Updates the row with the entity's id when it exists, else inserts it (under that id when it
     * is set). A new auto-increment id is written back into the entity.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        begin();
        try {
            Object id = table.idValue(entity);
            if (id != null && rowExists(table, id)) {
                updateRow(table, entity, null);
            } else {
                insert(entity, true);
            }
            commit();
        } finally {
            end();
        }
    }

    /**
     * Updates the row with the entity's id: only the named columns, or all when none are named.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = table(entity.getClass());
        if (table.idValue(entity) == null) {
            throw new DbException("update needs an id: " + entity.getClass().getName());
        }
        begin();
        try {
            updateRow(table, entity, updateColumnNames);
            commit();
        } finally {
            end();
        }
    }

    /**
     * Deletes the row with the entity's id.
     */
    public void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("delete needs an id: " + entity.getClass().getName());
        }
        begin();
        try {
            String where = "\"" + table.idField.getName() + "\"=?";
            log("DELETE FROM " + table.name + " WHERE " + where);
            database.delete("\"" + table.name + "\"", where, new String[]{String.valueOf(id)});
            commit();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    /**
     * Deletes the rows of the class's table that match the clause (all rows when it is null).
     */
    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        Table table = table(entityType);
        begin();
        try {
            String where = whereBuilder == null ? null : whereBuilder.getSql();
            log("DELETE FROM " + table.name + (where == null ? "" : " WHERE " + where));
            database.delete("\"" + table.name + "\"", where, whereBuilder == null ? null : whereBuilder.getArgs());
            commit();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        String name = tableName(entityType);
        try {
            log("DROP TABLE IF EXISTS " + name);
            database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
            synchronized (createdTables) {
                createdTables.remove(name);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * All rows matching the selector, as entities of its class; empty when none match.
     */
    public <T> List<T> findAll(Selector selector) throws DbException {
        // table() creates a table that does not exist yet, so in this stub a query on a never-used
        // class gives an empty list (and findFirst gives null). xUtils 2 instead returns null from
        // findAll at once, without creating the table.
        Table table = table(selector.getEntityType());
        String sql = selector.toSql(table.name);
        String[] args = selector.getWhere() == null ? null : selector.getWhere().getArgs();
        log(sql);
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The first row matching the selector, or null.
     */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector.limit(1));
        return all.isEmpty() ? null : all.get(0);
    }

    private void insert(Object entity, boolean bindId) throws DbException {
        Table table = table(entity.getClass());
        ContentValues values = table.values(entity, null);
        if (table.autoId && (!bindId || table.idValue(entity) == null)) {
            values.remove(table.idField.getName());
        }
        log("INSERT INTO " + table.name + " " + values.keySet());
        long rowId;
        try {
            rowId = database.insertOrThrow("\"" + table.name + "\"", null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        if (bindId && table.autoId && table.idValue(entity) == null) {
            table.setId(entity, rowId);
        }
    }

    private void updateRow(Table table, Object entity, String[] columns) throws DbException {
        ContentValues values = table.values(entity, columns);
        values.remove(table.idField.getName());
        if (values.size() == 0) {
            return;
        }
        String where = "\"" + table.idField.getName() + "\"=?";
        log("UPDATE " + table.name + " SET " + values.keySet() + " WHERE " + where);
        try {
            database.update("\"" + table.name + "\"", values, where,
                    new String[]{String.valueOf(table.idValue(entity))});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private boolean rowExists(Table table, Object id) throws DbException {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT 1 FROM \"" + table.name + "\" WHERE \""
                    + table.idField.getName() + "\"=? LIMIT 1", new String[]{String.valueOf(id)});
            return cursor.moveToFirst();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void commit() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private static String tableName(Class<?> entityType) {
        return entityType.getName().replace('.', '_').replace('$', '_');
    }

    /**
     * The mapping of the class, with its table created when it is not there yet.
     */
    private Table table(Class<?> entityType) throws DbException {
        // Every caller creates the table here, including deletes and queries. xUtils 2 creates
        // tables only on writes, and its deletes on a missing table return without touching the
        // database.
        Table table = new Table(entityType);
        synchronized (createdTables) {
            if (!createdTables.contains(table.name)) {
                String sql = table.createSql();
                log(sql);
                try {
                    database.execSQL(sql);
                } catch (RuntimeException e) {
                    throw new DbException(e);
                }
                createdTables.add(table.name);
            }
        }
        return table;
    }

    /**
     * Reflection mapping of one entity class to its table.
     */
    private static class Table {

        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final Field idField;
        final boolean autoId;

        Table(Class<?> type) throws DbException {
            this.type = type;
            this.name = tableName(type);
            Field id = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    // The id is found only by the names "id" or "_id", and the first match wins
                    // when walking from the subclass up. Column and table annotations are not read
                    // either, whereas xUtils 2 also accepts a field marked @Id and takes names
                    // from its annotations.
                    if (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        id = f;
                    }
                }
            }
            if (id == null) {
                throw new DbException("no id field in " + type.getName());
            }
            idField = id;
            Class<?> t = id.getType();
            autoId = t == int.class || t == long.class || t == Integer.class || t == Long.class;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            sql.append('"').append(idField.getName()).append("\" ")
                    .append(autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(idField.getType()) + " PRIMARY KEY");
            for (Field f : fields) {
                if (f != idField) {
                    sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                }
            }
            return sql.append(')').toString();
        }

        /**
         * The id, or null when it is unset (null, or 0 for an auto-increment key).
         */
        Object idValue(Object entity) throws DbException {
            Object id = get(idField, entity);
            if (id instanceof Number && autoId && ((Number) id).longValue() == 0) {
                return null;
            }
            return id;
        }

        void setId(Object entity, long rowId) throws DbException {
            Class<?> t = idField.getType();
            try {
                if (t == int.class || t == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else {
                    idField.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues values(Object entity, String[] columns) throws DbException {
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                if (columns != null && columns.length > 0 && !contains(columns, f.getName())) {
                    continue;
                }
                String key = f.getName();
                Object v = get(f, entity);
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Boolean) {
                    values.put(key, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Character) {
                    values.put(key, String.valueOf(v));
                } else if (v instanceof Date) {
                    values.put(key, ((Date) v).getTime());
                } else if (v instanceof byte[]) {
                    values.put(key, (byte[]) v);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(key, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(key, ((Number) v).longValue());
                } else {
                    values.put(key, v.toString());
                }
            }
            return values;
        }

        Object read(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new DbException(e);
            }
            for (Field f : fields) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || (cursor.isNull(i) && !f.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = f.getType();
                Object v;
                if (t == int.class || t == Integer.class) {
                    v = cursor.getInt(i);
                } else if (t == long.class || t == Long.class) {
                    v = cursor.getLong(i);
                } else if (t == short.class || t == Short.class) {
                    v = cursor.getShort(i);
                } else if (t == byte.class || t == Byte.class) {
                    v = (byte) cursor.getInt(i);
                } else if (t == float.class || t == Float.class) {
                    v = cursor.getFloat(i);
                } else if (t == double.class || t == Double.class) {
                    v = cursor.getDouble(i);
                } else if (t == boolean.class || t == Boolean.class) {
                    v = cursor.getInt(i) != 0;
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    v = s == null || s.isEmpty() ? '\0' : s.charAt(0);
                } else if (t == Date.class) {
                    v = new Date(cursor.getLong(i));
                } else if (t == byte[].class) {
                    v = cursor.getBlob(i);
                } else {
                    v = cursor.getString(i);
                }
                try {
                    f.set(entity, v);
                } catch (IllegalAccessException e) {
                    throw new DbException(e);
                }
            }
            return entity;
        }

        private static Object get(Field f, Object entity) throws DbException {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        private static boolean contains(String[] columns, String name) {
            for (String c : columns) {
                if (name.equals(c)) {
                    return true;
                }
            }
            return false;
        }

        private static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class || t == char.class || t == Character.class) {
                return "TEXT";
            }
            if (t == byte[].class) {
                return "BLOB";
            }
            return null;
        }
    }
}
