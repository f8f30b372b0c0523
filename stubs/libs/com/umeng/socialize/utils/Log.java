/*
 * Stand-in for the Log helper of the Umeng share SDK (com.umeng.socialize.utils), which no
 * registry serves. Only the member the app calls.
 */
package com.umeng.socialize.utils;

/**
 * Logs through android.util.Log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
