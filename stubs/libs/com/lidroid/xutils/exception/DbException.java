/*
 * Stand-in for DbException of xUtils 2 (com.lidroid.xutils), which no registry serves.
 */
package com.lidroid.xutils.exception;

/**
 * Thrown by DbUtils when an SQLite operation or the entity mapping fails.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
