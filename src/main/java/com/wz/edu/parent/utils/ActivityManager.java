package com.wz.edu.parent.utils;

import android.app.Activity;

/**
 * Holds the activity that app-wide code (models, callbacks, widgets) uses as its context for
 * starting screens. MainActivity registers itself when it is created. Not to be confused with
 * android.app.ActivityManager.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private Activity currentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * The last activity passed to setCurrentActivity. Before one is set, the newest activity that
     * CusActivityManager tracks; null when there is none.
     */
    public Activity getCurrentActivity() {
        if (currentActivity == null && !CusActivityManager.getInstance().isEmpty()) {
            return CusActivityManager.getInstance().getLastActivity();
        }
        return currentActivity;
    }
}
