package com.wz.edu.parent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's preferences file (the one SharedPreferencesHelper
 * opens by default).
 */
public class SharedUtil {

    private static final String NAME = "carservice.sdb";

    private static SharedPreferences sp(Context context) {
        return SharedPreferencesHelper.get(context, NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * null when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = sp(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is not stored. A number stored as text (CategoryAdapter keeps ids through
     * putString) is read as that number; other text reads as 0.
     */
    public static int getInt(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                return Integer.parseInt(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
