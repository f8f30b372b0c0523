package com.wz.edu.parent.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One shared pool for short background jobs.
 */
public class ThreadPoolUtil {

    private static ThreadPoolUtil instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPoolUtil");
            // Pool threads must not keep the process alive on their own.
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the job on a pool thread; at most three jobs run at once, the rest wait in order.
     */
    public void pushThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
