/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLRecordSetting), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Recording limits and where the recording goes.
 */
public class PLRecordSetting {

    private long mMaxRecordDuration = 10 * 1000;
    private String mVideoCacheDir;
    private String mVideoFilepath;

    /**
     * Longest recording in milliseconds; reaching it completes the recording.
     */
    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        mMaxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        mVideoCacheDir = dir;
        return this;
    }

    public String getVideoCacheDir() {
        return mVideoCacheDir;
    }

    /**
     * The file the joined sections are written to.
     */
    public PLRecordSetting setVideoFilepath(String path) {
        mVideoFilepath = path;
        return this;
    }

    public String getVideoFilepath() {
        return mVideoFilepath;
    }
}
