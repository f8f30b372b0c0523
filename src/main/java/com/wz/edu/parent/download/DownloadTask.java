/*
 * Downloads one file over HTTP into a local file by splitting it into byte ranges, each fetched by
 * its own worker on the supplied executor, and resumes from per-range progress stored through
 * DBManager. downlaod() loads or creates the range records, then submits one DownloadThread per
 * record. Each worker writes its chunks at its offset in the shared file, saves its progress, and
 * reports through the synchronized notifyProgress. Pause and cancel only raise flags; each worker
 * stops at its next chunk, and once every range is marked paused checkAllThreadStop fires the
 * paused or cancel handling a single time.
 */
package com.wz.edu.parent.download;

import android.content.Context;
import android.util.Log;

import com.wz.edu.parent.download.entity.TaskInfo;
import com.wz.edu.parent.download.entity.ThreadInfo;
import com.wz.edu.parent.greendao.DBManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class DownloadTask {

    private static String TAG = "DownloadTask";

    /**
     * Set by pause() and read by the workers after each chunk they write; restart() clears it.
     */
    private boolean isPause = false;
    /**
     * When set, the next all-stopped check deletes the records and the file instead of reporting a
     * pause.
     */
    private boolean isCancel = false;
    /**
     * Guards checkAllThreadStop so the paused or cancel handling runs once per stop; restart()
     * resets it.
     */
    private boolean isStopHandled = false;
    private TaskInfo mTaskInfo;
    private String mStrDownloadUrl;
    private Context mContext;
    /**
     * Reduced to 1 by init() for files under 1 MiB.
     */
    private int mThreadCount = DEFAULT_THREAD_COUNT;
    private ExecutorService mThreadPool;
    private DownloadListener downloadListener;

    private long startTime = 0L;

    /**
     * Range records for this URL, loaded or created in downlaod() and shared by all workers;
     * restart() expects it to be filled already.
     */
    List<ThreadInfo> threadInfoList;

    private final static int DEFAULT_THREAD_COUNT = 3;

    public TaskInfo getmTaskInfo() {
        return mTaskInfo;
    }

    public String getUrl() {
        return mStrDownloadUrl;
    }

    public boolean isPaused() {
        return isPause;
    }

    public DownloadTask(Context context, TaskInfo taskInfo,
                        ExecutorService mThreadPool, DownloadListener listener) {
        this.mContext = context;
        this.mTaskInfo = taskInfo;
        this.mThreadPool = mThreadPool;
        mStrDownloadUrl = taskInfo.getUrl();
        downloadListener = listener;
        init();
        startTime = System.currentTimeMillis();
    }

    /**
     * The size is compared with 1 * 1024 * 1024 = 1,048,576 bytes, so a 500,000-byte file gets a
     * single range and larger files keep 3.
     */
    private void init() {
        final long fileSize = mTaskInfo.getFileSize();
        if (fileSize < 1 * 1024 * 1024)
            mThreadCount = 1;
    }

    public void pause() {
        isPause = true;
    }


    /**
     * Clears the pause flags on the task and on every range record, then runs downlaod() again so
     * that unfinished ranges continue from their saved offsets.
     */
    public void restart() {
        isPause = false;
        synchronized (this) {
            isStopHandled = false;
        }
        for (ThreadInfo info : threadInfoList) {
            info.setPause(false);
        }
        downlaod();
    }

    /**
     * With no workers running, cleanup happens at once; otherwise the workers are paused and
     * checkAllThreadStop calls doCancel once all of them have stopped.
     */
    public void cancel() {
        isCancel = true;
        if (isPause) {
            doCancel();
        } else {
            pause();
        }
    }

    private void doCancel() {
        DBManager.getInstance(mContext).deleteThreadInfoByUrl(mTaskInfo.getUrl());
        File file = new File(mTaskInfo.getFilePath() + File.separator + mTaskInfo.getFileName());
        if (file.exists()) {
            file.delete();
        }
        if (downloadListener != null) {
            downloadListener.onDownloadCancel(mTaskInfo);
        }
    }

    /**
     * Splits the file only if no records are stored for the URL. With 3,000,000 bytes and 3
     * threads, block is 1,000,000 and the ranges start at 0, 1,000,000 and 2,000,000, with the
     * last end set to the file size.
     */
    public void downlaod() {
        threadInfoList = DBManager.getInstance(mContext).getThreadInfoByUrl(mTaskInfo.getUrl());
        if (threadInfoList.size() <= 0) {
            int block = mTaskInfo.getFileSize() / mThreadCount;
            if (block > 0) {
                for (int i = 0; i < mThreadCount; i++) {
                    ThreadInfo threadInfo = new ThreadInfo(UUID.randomUUID().toString(), i, mTaskInfo.getUrl(), i * block, (i + 1) * block - 1, 0);
                    if (i == mThreadCount - 1) {
                        threadInfo.setEnd(mTaskInfo.getFileSize());
                    }
                    //保存到集合中
                    threadInfoList.add(threadInfo);
                    //向数据插入线程信息
                    DBManager.getInstance(mContext).insertThreadInfo(threadInfo);
                }
            } else {
                // Reached when the size divided by the thread count is zero, for example a size of
                // 0: one range then covers the whole file.
                ThreadInfo threadInfo = new ThreadInfo(UUID.randomUUID().toString(), 0, mTaskInfo.getUrl(), 0, mTaskInfo.getFileSize(), 0);
                threadInfoList.add(threadInfo);
                //向数据插入线程信息
                DBManager.getInstance(mContext).insertThreadInfo(threadInfo);
            }
        }

        mTaskInfo.setState(3);
        if (downloadListener != null) {
            downloadListener.onDownloadPrepared(mThreadCount, mTaskInfo);
        }

        // Starts the one-second throttle for onDownloading and sums the saved progress, so a
        // resumed task begins at the bytes already written.
        lastTime = System.currentTimeMillis();
        int finished = 0;
        for (ThreadInfo threadInfo : threadInfoList) {
            finished += threadInfo.getFinished();
        }
        //设置已下载的进度
        mTaskInfo.setFinished(finished);
        for (ThreadInfo threadInfo : threadInfoList) {
            DownloadThread downloadThread = new DownloadThread(threadInfo);
            if (!mThreadPool.isShutdown()) {
                mThreadPool.execute(downloadThread);
            }
        }
    }

    private long lastTime;

    /**
     * Called from several worker threads, so it is synchronized to keep the shared total
     * consistent. Example: 1,500,000 of 3,000,000 bytes gives progress 50.
     */
    private synchronized void notifyProgress(int threadId, int increase) {
        mTaskInfo.setFinished(mTaskInfo.getFinished() + increase);
        int progress = (int) ((float) mTaskInfo.getFinished() / (float) mTaskInfo.getFileSize() * 100);
        Log.i(TAG, "name = " + mTaskInfo.getFileName() + ", threadId = " + threadId + ", progress = " + progress + ", increase = " + increase);

        if (mTaskInfo.getFinished() >= mTaskInfo.getFileSize()) {
            Log.e(TAG, "saveNotifyProgress [ threadId = " + threadId + " ] ----------- 下载完成 ----------- 耗时 ："+(System.currentTimeMillis() - startTime));
            // A state of 6 marks the download as already completed, so the records are deleted and
            // the completion callback fires only once.
            if (mTaskInfo.getState() != 6) {
                mTaskInfo.setState(6);
                //下载完成，删除数据库中的线程记录
                DBManager.getInstance(mContext).deleteThreadInfoByUrl(mTaskInfo.getUrl());
                if (downloadListener != null) {
                    downloadListener.onDownloadCompleted(mTaskInfo);
                }
            }
        } else {
            // Below the file size, onDownloading fires at most once every 1000 ms.
            if (System.currentTimeMillis() - lastTime > 1000) {
                lastTime = System.currentTimeMillis();
                if (downloadListener != null) {
                    downloadListener.onDownloading(mTaskInfo);
                }
            }
        }

        if (isPause) {
            checkAllThreadStop(threadId);
        }

    }

    /**
     * Returns while any range is still running. A range that finished its own part also counts as
     * stopped, because the worker marks it paused.
     */
    private synchronized void checkAllThreadStop(int threadId) {
        for (ThreadInfo info : threadInfoList) {

            if (!info.isPause()) {
                return;
            }
        }

        if (isStopHandled) {
            return;
        }
        isStopHandled = true;
        Log.e(TAG, "checkAllThreadStop -------------- all paused .");
        if (isCancel) {
            doCancel();
        } else {
            if (downloadListener != null) {
                //修改文件状态
                mTaskInfo.setState(5);
                downloadListener.onDownloadPaused(mTaskInfo);
            }
        }

    }

    class DownloadThread extends Thread {
        private ThreadInfo threadInfo;

        public DownloadThread(ThreadInfo threadInfo) {
            this.threadInfo = threadInfo;
            // Each new worker sets the task state to 4 before the pool runs it.
            mTaskInfo.setState(4);
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                //该线程负责的区间已经下载完成
                if (threadInfo.getFinished() >= (threadInfo.getEnd() - threadInfo.getStart())) {
                    threadInfo.setPause(true);
                    return;
                }
                //已下载起始
                int threadStart = threadInfo.getStart() + threadInfo.getFinished();
                URL url = new URL(threadInfo.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                //bytes = 15-100
                conn.setRequestProperty("Range", "bytes=" + threadStart + "-" + threadInfo.getEnd());
                raf = new RandomAccessFile(new File(mTaskInfo.getFilePath(), mTaskInfo.getFileName()), "rwd");
                //将要开始写入文件的位置
                raf.seek(threadStart);
                int responseCode = conn.getResponseCode();
                //部分文件
                if (responseCode == HttpURLConnection.HTTP_OK && (threadStart != 0 || threadInfo.getEnd() < mTaskInfo.getFileSize())) {
                    throw new IOException("Range not supported, responseCode = " + responseCode);
                }
                if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    //已经下载的大小
                    int finished = threadInfo.getFinished();
                    byte[] buffer = new byte[128 * 1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                        //累加每条线程完成的进度
                        finished += len;
                        threadInfo.setFinished(finished);
                        //更新数据库每条线程下载的位置
                        DBManager.getInstance(mContext).updateThreadInfo(threadInfo);
                        // After the chunk is written and its offset saved, a pause stops the
                        // worker. It still reports this chunk unless the task has failed (state
                        // 7), and through notifyProgress this can trigger the all-stopped check.
                        if (isPause) {
                            threadInfo.setPause(true);
                            if (mTaskInfo.getState() != 7) {
                                notifyProgress(threadInfo.getId(), len);
                            }
                            return;
                        }
                        if (threadInfo.getFinished() >= (threadInfo.getEnd() - threadInfo.getStart())) {
                            threadInfo.setPause(true);
                        }
                        //上报进度
                        notifyProgress(threadInfo.getId(), len);
                    }
                }
            } catch (Exception e) {
                // Any error pauses the entire task, so the other workers stop at their next chunk,
                // and the state is set to 7 before the failure is reported.
                e.printStackTrace();
                //下载失败
                DownloadTask.this.pause();
                mTaskInfo.setState(7);
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(mTaskInfo);
                }
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (raf != null)
                        raf.close();
                    if (conn != null)
                        conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }

}
