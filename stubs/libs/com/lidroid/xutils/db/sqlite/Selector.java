/*
 * Stand-in for Selector of xUtils 2 (com.lidroid.xutils), which no registry serves. Only the
 * members the app calls, plus what DbUtils needs to read the query.
 */
package com.lidroid.xutils.db.sqlite;

/**
 * A query on one entity class: WHERE terms, one ORDER BY column, LIMIT and OFFSET.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private boolean desc;
    private int limit = -1;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
        } else {
            where.and(columnName, op, value);
        }
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        this.orderBy = columnName;
        this.desc = desc;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    /**
     * The SELECT for the given table, with "?" in place of the WHERE values.
     */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        if (where != null && where.getSql().length() > 0) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY \"").append(orderBy.replace("\"", "")).append('"')
                    .append(desc ? " DESC" : " ASC");
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
