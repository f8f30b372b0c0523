/*
 * Carries one download's progress between the download code and the screens, and is Serializable
 * so it can travel in an Intent extra. Equality and hashing look only at url. Sets and maps
 * therefore hold one entry per url, and a changed state or finished count does not make two
 * instances differ.
 */
package com.wz.edu.parent.download.entity;

import java.io.Serializable;

/**
 * Live state of one download, sent to the screens in the "dtask" extra of
 * ACTION_DOWNLOAD_NOTIFY. Two TaskInfos are equal when they name the same url.
 * state: -1 never downloaded, 0 idle, 1 waiting, 2 connecting, 3 ready, 4 downloading,
 * 5 paused, 6 completed, 7 failed.
 */
public class TaskInfo implements Serializable {

    private String url;
    private String filePath;
    private String fileName;
    private int fileSize;
    /**
     * Progress counted against fileSize. Nothing here keeps it within 0..fileSize.
     */
    private int finished;
    private int state;

    public TaskInfo() {
    }

    /**
     * Leaves finished at 0, so a task built this way starts with no progress.
     */
    public TaskInfo(String url, String filePath, String fileName, int fileSize, int state) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskInfo)) return false;
        TaskInfo other = (TaskInfo) o;
        // Two null urls count as equal, which matches hashCode returning 0 for null.
        return url == null ? other.url == null : url.equals(other.url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
