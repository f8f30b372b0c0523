package com.wz.edu.parent.utils;

import android.util.Log;

/**
 * Logs under one tag through android.util.Log.
 */
public class Logger {

    private static final String TAG = "parent";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs the throwable's message and stack trace.
     */
    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
