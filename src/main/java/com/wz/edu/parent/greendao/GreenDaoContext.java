package com.wz.edu.parent.greendao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.wz.edu.parent.config.Constant;

import java.io.File;

/**
 * Context for the greenDAO open helpers: keeps the database files in Constant.SD_CACHE_DB on
 * external storage, so downloads and play history outlive a data wipe. When external storage is
 * not mounted or that folder cannot be written, the app's normal database folder is used.
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Constant.SD_CACHE_DB);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return new File(dir, name);
            }
        }
        return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
