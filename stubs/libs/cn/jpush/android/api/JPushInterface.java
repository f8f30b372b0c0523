/*
 * Stand-in for JPushInterface of the JPush SDK (cn.jpush.android.api), a push service that no
 * registry serves. A plain stand-in: there is no push service here, so init only makes the device's
 * registration id and keeps it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Registration with the push service. The registration id is made once, at the first init, and
 * kept in SharedPreferences; before any init it is empty, as before a real registration.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_ID)) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
            if (debug) {
                Log.d(TAG, "registered, id " + id);
            }
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
