/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder),
 * which no registry serves. Camera and codec are a device: this stand-in keeps the settings, times
 * the sections and reports through the listeners, and writes an empty video file when the sections
 * are joined. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records sections from the camera up to the maximum duration and joins them into one file.
 * Listener calls arrive on the main thread.
 */
public class PLShortVideoRecorder {

    /**
     * Save error: nothing has been recorded.
     */
    private static final int ERROR_NO_SECTION = -1;
    /**
     * Save error: the video file could not be written.
     */
    private static final int ERROR_IO = -2;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PLRecordStateListener mListener;
    private GLSurfaceView mPreview;
    private PLCameraSetting mCameraSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLFaceBeautySetting mFaceBeautySetting;
    private PLRecordSetting mRecordSetting;
    private boolean mPrepared;
    private boolean mReady;
    private boolean mRecording;
    private long mSectionStart;
    private long mTotalDuration;
    private int mSectionCount;

    /**
     * Ends the running section when the maximum duration is reached and completes the recording.
     */
    private final Runnable mMaxDurationReached = new Runnable() {
        @Override
        public void run() {
            endSection();
            if (mListener != null) {
                mListener.onRecordCompleted();
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the preview view and the settings; the camera opens on resume.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        mPreview = preview;
        mCameraSetting = cameraSetting;
        mVideoEncodeSetting = videoEncodeSetting;
        mFaceBeautySetting = faceBeautySetting;
        mRecordSetting = recordSetting;
        mPrepared = true;
    }

    /**
     * Opens the camera after prepare and reports onReady.
     */
    public void resume() {
        if (!mPrepared || mReady) {
            return;
        }
        mReady = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReady && mListener != null) {
                    mListener.onReady();
                }
            }
        });
    }

    /**
     * Ends a running section and closes the camera.
     */
    public void pause() {
        if (mRecording) {
            endSection();
        }
        mReady = false;
    }

    /**
     * Starts a section; false when the camera is not ready, a section is running or the maximum
     * duration is used up. The section ends by itself at the maximum duration.
     */
    public boolean beginSection() {
        long remaining = mRecordSetting == null ? 0 : mRecordSetting.getMaxRecordDuration() - mTotalDuration;
        if (!mReady || mRecording || remaining <= 0) {
            return false;
        }
        mRecording = true;
        mSectionStart = SystemClock.uptimeMillis();
        if (mListener != null) {
            mListener.onRecordStarted();
        }
        mMainHandler.postDelayed(mMaxDurationReached, remaining);
        return true;
    }

    /**
     * Delivers a blank frame of the encoding size on the main thread while the camera is open.
     */
    public void captureFrame(final PLCaptureFrameListener listener) {
        if (!mReady || listener == null) {
            return;
        }
        final int width = mVideoEncodeSetting.getVideoEncodingWidth();
        final int height = mVideoEncodeSetting.getVideoEncodingHeight();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFrameCaptured(new PLVideoFrame(width, height));
            }
        });
    }

    /**
     * Joins the recorded sections into the record setting's video file, then reports the path.
     */
    public void concatSections(final PLVideoSaveListener listener) {
        final String path = mRecordSetting == null ? null : mRecordSetting.getVideoFilepath();
        int error = 0;
        if (mSectionCount == 0 || path == null) {
            error = ERROR_NO_SECTION;
        } else {
            try {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                new FileOutputStream(file).close();
            } catch (IOException e) {
                error = ERROR_IO;
            }
        }
        final int result = error;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != 0) {
                    listener.onSaveVideoFailed(result);
                } else {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(path);
                }
            }
        });
    }

    /**
     * Stops recording and releases the camera.
     */
    public void destroy() {
        mMainHandler.removeCallbacks(mMaxDurationReached);
        mRecording = false;
        mReady = false;
        mPrepared = false;
    }

    public GLSurfaceView getPreview() {
        return mPreview;
    }

    public PLCameraSetting getCameraSetting() {
        return mCameraSetting;
    }

    public PLFaceBeautySetting getFaceBeautySetting() {
        return mFaceBeautySetting;
    }

    public PLRecordSetting getRecordSetting() {
        return mRecordSetting;
    }

    /**
     * Milliseconds recorded over all finished sections.
     */
    public long getTotalDuration() {
        return mTotalDuration;
    }

    private void endSection() {
        mMainHandler.removeCallbacks(mMaxDurationReached);
        if (!mRecording) {
            return;
        }
        mRecording = false;
        long duration = Math.min(SystemClock.uptimeMillis() - mSectionStart,
                mRecordSetting.getMaxRecordDuration() - mTotalDuration);
        mTotalDuration += duration;
        mSectionCount++;
        if (mListener != null) {
            mListener.onRecordStopped();
            mListener.onSectionIncreased(duration, mTotalDuration, mSectionCount);
        }
    }
}
