/*
 * Holds one resource's row in FILE_INFO plus two in-memory extras, as a plain bean whose every
 * field has a getter and a setter. FileInfoDao reads and writes the first thirteen fields in
 * declaration order. A new stored field therefore needs a matching Property, column, bind step and
 * read step there.
 */
package com.wz.edu.parent.download.entity;

/**
 * A downloaded or downloading resource (greenDAO entity, table FILE_INFO, key resId).
 * albumCount and taskInfo are not stored: the download lists fill them in memory.
 */
public class FileInfo {

    /**
     * Must be set before the entity is inserted: RES_ID is NOT NULL, and FileInfoDao returns this
     * value as the row's key.
     */
    private String resId;
    private String resName;
    /** media type as sent by the screens: "0"/"ALBUM", "2"/"AUDIO", "3"/"VIDEO" */
    private String resType;
    private String resUrl;
    private String coverUrl;
    private String albumId;
    private String albumName;
    private String albumCoverUrl;
    private String fileName;
    private String filePath;
    /**
     * Stored as INTEGER NOT NULL and read back with getInt, so it holds values only up to
     * Integer.MAX_VALUE.
     */
    private int fileSize;
    /**
     * Kept as text with no parsing here, so its format is whatever the caller stores.
     */
    private String createDate;
    /**
     * Stored as 1 or 0 in COMPLETED. A row read back yields true for any nonzero value.
     */
    private boolean completed;

    /**
     * Both stay at their defaults, 0 and null, on entities built by FileInfoDao.readEntity, which
     * never sets them.
     */
    private int albumCount;
    private TaskInfo taskInfo;

    public FileInfo() {
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * FileInfoDao.bindValues calls this getter. isCompleted returns the same field for bean-style
     * callers.
     */
    public boolean getCompleted() {
        return completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
