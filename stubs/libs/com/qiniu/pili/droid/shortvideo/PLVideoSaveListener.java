/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLVideoSaveListener), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Receives the result of joining the recorded sections into one file.
 */
public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
