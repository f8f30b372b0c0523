/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.TXLivePushConfig), which no registry
 * serves in a matching version. Only the members the app calls.
 */
package com.tencent.rtmp;

/**
 * Audio and video settings for a pusher.
 */
public class TXLivePushConfig {

    private int mAudioSampleRate = 44100;
    private boolean mAutoAdjustBitrate = false;
    private int mVideoResolution = 1;
    private int mVideoBitrate = 800;
    private boolean mHardwareAcceleration = true;

    public void setAudioSampleRate(int sampleRate) {
        mAudioSampleRate = sampleRate;
    }

    public int getAudioSampleRate() {
        return mAudioSampleRate;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        mAutoAdjustBitrate = enable;
    }

    public boolean isAutoAdjustBitrate() {
        return mAutoAdjustBitrate;
    }

    public void setVideoResolution(int resolution) {
        mVideoResolution = resolution;
    }

    public int getVideoResolution() {
        return mVideoResolution;
    }

    /**
     * Bitrate in kbps.
     */
    public void setVideoBitrate(int bitrate) {
        mVideoBitrate = bitrate;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public void setHardwareAcceleration(boolean enable) {
        mHardwareAcceleration = enable;
    }

    public boolean isHardwareAcceleration() {
        return mHardwareAcceleration;
    }
}
