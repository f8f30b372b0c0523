/*
 * Opens SharedPreferences through a chain of overloads that each fill in one default and delegate
 * to the last. The defaults are the name "carservice.sdb", Context.MODE_PRIVATE and the context
 * from BaseApplication.getInstance().
 */
package com.wz.edu.parent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wz.edu.parent.BaseApplication;

public final class SharedPreferencesHelper {

	private final static String _default_shared_preferences_name = "carservice.sdb";

	public static SharedPreferences get() {
		return get(_default_shared_preferences_name);
	}

	public static SharedPreferences get(String name) {
		return get(name, Context.MODE_PRIVATE);
	}

	public static SharedPreferences get(String name, int mode) {
		return get(BaseApplication.getInstance(), name, mode);
	}

	public static SharedPreferences get(Context ctx, String name, int mode) {
		return ctx.getSharedPreferences(name, mode);
	}
}
