package com.wz.edu.parent.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears cached files. Databases and shared preferences are left alone, so the signed-in user
 * and settings survive a cache clean.
 */
public class DataCleanManager {

    /**
     * Empties the app's internal and external cache directories and each directory in dirs; the
     * directories themselves are kept. Missing directories are skipped.
     */
    public static void cleanApplicationData(Context context, String... dirs) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (dirs != null) {
            for (String dir : dirs) {
                if (dir != null) {
                    deleteContents(new File(dir));
                }
            }
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
