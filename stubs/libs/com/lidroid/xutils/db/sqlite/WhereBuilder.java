/*
 * Stand-in for WhereBuilder of xUtils 2 (com.lidroid.xutils), which no registry serves. Only the
 * members the app calls, plus what DbUtils needs to read the clause.
 */
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A WHERE clause of "column op value" terms joined by AND. Values never enter the SQL text: each
 * becomes a "?" with its value in the argument list. "in" / "not in" take an array or an Iterable.
 */
public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList(
            "=", "!=", "<>", "<", "<=", ">", ">=", "like", "not like", "in", "not in");

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        String operator = op == null ? "" : op.trim().toLowerCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName.replace("\"", "")).append('"');
        if (value == null && ("=".equals(operator) || "!=".equals(operator) || "<>".equals(operator))) {
            sql.append("=".equals(operator) ? " IS NULL" : " IS NOT NULL");
        } else if (operator.endsWith("in")) {
            List<Object> items = new ArrayList<Object>();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    items.add(item);
                }
            } else if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            } else {
                items.add(value);
            }
            sql.append(' ').append(operator.toUpperCase(Locale.US)).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toArg(items.get(i)));
            }
            sql.append(')');
        } else {
            sql.append(' ').append(operator.toUpperCase(Locale.US)).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    /**
     * The clause, with "?" for each value.
     */
    public String getSql() {
        return sql.toString();
    }

    /**
     * The values for the clause's "?", in order, as SQLite compares them.
     */
    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
