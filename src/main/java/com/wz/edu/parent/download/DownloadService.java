package com.wz.edu.parent.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.wz.edu.parent.config.Constant;
import com.wz.edu.parent.download.entity.FileInfo;
import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.greendao.DBManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the downloads that DownloadManager hands over, at most MAX_RUNNING at a time; the rest
 * wait in order (state 1). Before a task starts, its file name, folder and size are settled
 * (state 2) and written to its FileInfo record. Tasks are kept by url. Every state change is
 * broadcast as "ACTION_DOWNLOAD_NOTIFY" with a copy of the TaskInfo in the "dtask" extra.
 */
public class DownloadService extends Service implements DownloadListener {

    public static final String ACTION_DOWNLOAD_NOTIFY = "ACTION_DOWNLOAD_NOTIFY";
    private static final String TAG = "DownloadService";
    private static final int MAX_RUNNING = 2;

    private final DownloadBinder mBinder = new DownloadBinder();
    /** Tasks that have been started, by url; a paused or failed task stays here until cancelled. */
    private final Map<String, DownloadTask> mTasks = new HashMap<String, DownloadTask>();
    /** Tasks waiting for a free slot, oldest first. */
    private final LinkedList<TaskInfo> mWaiting = new LinkedList<TaskInfo>();
    /** Urls whose file size is being looked up, and what was asked of them meanwhile. */
    private final Map<String, TaskInfo> mPreparing = new HashMap<String, TaskInfo>();
    private final Set<String> mStopWhilePreparing = new HashSet<String>();
    private final Set<String> mCancelWhilePreparing = new HashSet<String>();
    /** Urls that hold a slot: preparing or downloading. */
    private final Set<String> mRunning = new HashSet<String>();

    private ExecutorService mThreadPool;
    private ExecutorService mPrepareExecutor;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mThreadPool = Executors.newFixedThreadPool(MAX_RUNNING * 3);
        mPrepareExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public synchronized void onDestroy() {
        mWaiting.clear();
        for (DownloadTask task : mTasks.values()) {
            task.pause();
        }
        mPrepareExecutor.shutdownNow();
        mThreadPool.shutdown();
        super.onDestroy();
    }

    /**
     * Starts, resumes or queues the download of taskInfo's url. A url that is already waiting,
     * preparing or downloading is left as it is.
     */
    public synchronized void putDownloadTaskQueue(TaskInfo taskInfo) {
        String url = taskInfo.getUrl();
        if (url == null || mWaiting.contains(taskInfo) || mPreparing.containsKey(url)) {
            return;
        }
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            int state = task.getmTaskInfo().getState();
            // Only a task whose threads have all stopped may run again.
            if (!task.isPaused() || (state != 5 && state != 7)) {
                return;
            }
            taskInfo = task.getmTaskInfo();
        }
        if (mRunning.size() >= MAX_RUNNING) {
            taskInfo.setState(1);
            mWaiting.add(taskInfo);
            onDownloadWaiting(taskInfo);
        } else {
            start(taskInfo);
        }
    }

    /**
     * Pauses a running task (reported once its threads stop) or takes a waiting one out of the
     * queue.
     */
    public synchronized void pause(String url) {
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            task.pause();
            return;
        }
        if (mPreparing.containsKey(url)) {
            mStopWhilePreparing.add(url);
            return;
        }
        TaskInfo waiting = removeWaiting(url);
        if (waiting != null) {
            waiting.setState(5);
            onDownloadPaused(waiting);
        }
    }

    /**
     * Stops the download of url and removes its ranges and partial file.
     */
    public synchronized void cancel(String url) {
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            task.cancel();
            return;
        }
        if (mPreparing.containsKey(url)) {
            mCancelWhilePreparing.add(url);
            return;
        }
        TaskInfo waiting = removeWaiting(url);
        if (waiting != null) {
            DBManager.getInstance(this).deleteThreadInfoByUrl(url);
            if (waiting.getFilePath() != null && waiting.getFileName() != null) {
                File file = new File(waiting.getFilePath(), waiting.getFileName());
                if (file.exists()) {
                    file.delete();
                }
            }
            onDownloadCancel(waiting);
        }
    }

    public synchronized void cancelAll() {
        List<String> urls = new ArrayList<String>(mTasks.keySet());
        urls.addAll(mPreparing.keySet());
        for (TaskInfo info : mWaiting) {
            urls.add(info.getUrl());
        }
        for (String url : urls) {
            cancel(url);
        }
    }

    /**
     * The state of url's task: 1 waiting, 2 preparing, the task's own state once started, and 0
     * when the service does not know the url.
     */
    public synchronized int getDownloadTaskState(String url) {
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            return task.getmTaskInfo().getState();
        }
        if (mPreparing.containsKey(url)) {
            return 2;
        }
        for (TaskInfo info : mWaiting) {
            if (url != null && url.equals(info.getUrl())) {
                return 1;
            }
        }
        return 0;
    }

    private TaskInfo removeWaiting(String url) {
        for (TaskInfo info : mWaiting) {
            if (url != null && url.equals(info.getUrl())) {
                mWaiting.remove(info);
                return info;
            }
        }
        return null;
    }

    /** Takes a slot for taskInfo: a known task restarts, a new one is prepared first. */
    private void start(final TaskInfo taskInfo) {
        final String url = taskInfo.getUrl();
        mRunning.add(url);
        DownloadTask task = mTasks.get(url);
        if (task != null) {
            task.getmTaskInfo().setState(2);
            onDownloadPreparing(task.getmTaskInfo());
            final DownloadTask restarted = task;
            mPrepareExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    restarted.restart();
                }
            });
            return;
        }
        taskInfo.setState(2);
        mPreparing.put(url, taskInfo);
        onDownloadPreparing(taskInfo);
        mPrepareExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ready = prepare(taskInfo);
                synchronized (DownloadService.this) {
                    mPreparing.remove(url);
                    boolean stop = mStopWhilePreparing.remove(url);
                    boolean cancel = mCancelWhilePreparing.remove(url);
                    if (cancel) {
                        DBManager.getInstance(DownloadService.this).deleteThreadInfoByUrl(url);
                        onDownloadCancel(taskInfo);
                    } else if (!ready) {
                        taskInfo.setState(7);
                        onDownloadFailed(taskInfo);
                    } else if (stop) {
                        taskInfo.setState(5);
                        onDownloadPaused(taskInfo);
                    } else {
                        DownloadTask newTask = new DownloadTask(DownloadService.this, taskInfo, mThreadPool,
                                DownloadService.this);
                        mTasks.put(url, newTask);
                        newTask.downlaod();
                    }
                }
            }
        });
    }

    /**
     * Settles the local file name, folder and size of the download and saves them in its
     * FileInfo record. Returns false when the size cannot be learned from the server.
     */
    private boolean prepare(TaskInfo taskInfo) {
        String url = taskInfo.getUrl();
        FileInfo fileInfo = DBManager.getInstance(this).getDownloadFileInfoByResUrl(url);
        if (fileInfo != null) {
            if (taskInfo.getFileName() == null) taskInfo.setFileName(fileInfo.getFileName());
            if (taskInfo.getFilePath() == null) taskInfo.setFilePath(fileInfo.getFilePath());
            if (taskInfo.getFileSize() <= 0) taskInfo.setFileSize(fileInfo.getFileSize());
        }
        if (taskInfo.getFileName() == null) {
            taskInfo.setFileName(fileNameOf(url));
        }
        if (taskInfo.getFilePath() == null) {
            taskInfo.setFilePath(downloadDir().getPath());
        }
        new File(taskInfo.getFilePath()).mkdirs();
        if (taskInfo.getFileSize() <= 0) {
            int size = remoteSize(url);
            if (size <= 0) {
                return false;
            }
            taskInfo.setFileSize(size);
        }
        if (fileInfo != null) {
            fileInfo.setFileName(taskInfo.getFileName());
            fileInfo.setFilePath(taskInfo.getFilePath());
            fileInfo.setFileSize(taskInfo.getFileSize());
            DBManager.getInstance(this).updateFileInfo(fileInfo);
        }
        return true;
    }

    /** Constant.SD_DOWNLOAD_CACHE, or the app's own files folder when that cannot be written. */
    private File downloadDir() {
        File dir = new File(Constant.SD_DOWNLOAD_CACHE);
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        return new File(getFilesDir(), "download");
    }

    /** The url's last path piece (query dropped), prefixed with the url's hash to keep it unique. */
    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return Integer.toHexString(url.hashCode()) + (name.length() > 0 ? "_" + name : "");
    }

    /** Content length of url, or -1 when the server does not answer with one. */
    private static int remoteSize(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            return conn.getContentLength();
        } catch (Exception e) {
            Log.e(TAG, "size of " + url + " unknown", e);
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Frees url's slot and starts the oldest waiting task. */
    private void release(String url) {
        mRunning.remove(url);
        while (mRunning.size() < MAX_RUNNING && !mWaiting.isEmpty()) {
            start(mWaiting.removeFirst());
        }
    }

    private void notifyState(TaskInfo taskInfo) {
        TaskInfo copy = new TaskInfo(taskInfo.getUrl(), taskInfo.getFilePath(), taskInfo.getFileName(),
                taskInfo.getFileSize(), taskInfo.getState());
        copy.setFinished(taskInfo.getFinished());
        Intent intent = new Intent(ACTION_DOWNLOAD_NOTIFY);
        intent.setPackage(getPackageName());
        intent.putExtra("dtask", copy);
        sendBroadcast(intent);
    }

    @Override
    public void onDownloadPrepared(int fileSize, TaskInfo taskInfo) {
        notifyState(taskInfo);
    }

    @Override
    public void onDownloadWaiting(TaskInfo taskInfo) {
        notifyState(taskInfo);
    }

    @Override
    public void onDownloadPreparing(TaskInfo taskInfo) {
        notifyState(taskInfo);
    }

    @Override
    public void onDownloading(TaskInfo taskInfo) {
        notifyState(taskInfo);
    }

    @Override
    public synchronized void onDownloadPaused(TaskInfo taskInfo) {
        notifyState(taskInfo);
        release(taskInfo.getUrl());
    }

    /** Marks the FileInfo record completed before telling the screens. */
    @Override
    public synchronized void onDownloadCompleted(TaskInfo taskInfo) {
        FileInfo fileInfo = DBManager.getInstance(this).getDownloadFileInfoByResUrl(taskInfo.getUrl());
        if (fileInfo != null) {
            fileInfo.setCompleted(true);
            DBManager.getInstance(this).updateFileInfo(fileInfo);
        }
        mTasks.remove(taskInfo.getUrl());
        notifyState(taskInfo);
        release(taskInfo.getUrl());
    }

    @Override
    public synchronized void onDownloadFailed(TaskInfo taskInfo) {
        notifyState(taskInfo);
        release(taskInfo.getUrl());
    }

    /** A cancelled url reads as never downloaded (-1). */
    @Override
    public synchronized void onDownloadCancel(TaskInfo taskInfo) {
        mTasks.remove(taskInfo.getUrl());
        taskInfo.setState(-1);
        notifyState(taskInfo);
        release(taskInfo.getUrl());
    }
}
