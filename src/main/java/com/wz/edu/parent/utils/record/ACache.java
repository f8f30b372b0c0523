package com.wz.edu.parent.utils.record;

import android.content.Context;

import com.wz.edu.parent.utils.Logger;
import com.wz.edu.parent.utils.StrUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small file cache for Serializable objects: one file per key in the app's cache directory
 * (folder "ACache"), written with Java serialization. Entries live until removed or the cache
 * directory is cleared.
 */
public class ACache {

    private static ACache instance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
            instance = new ACache(dir);
        }
        return instance;
    }

    /**
     * Replaces whatever is stored under key. Failures are logged and leave no entry.
     */
    public synchronized void put(String key, Serializable value) {
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e("ACache: cannot create " + dir);
            return;
        }
        File file = file(key);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        } catch (IOException e) {
            Logger.e(e);
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.e(e);
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    /**
     * File names are the key's md5, so any key text is safe as a name.
     */
    private File file(String key) {
        return new File(dir, StrUtil.md5(key));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
