/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Video encoder settings: output size, bitrate and frame rate.
 */
public class PLVideoEncodeSetting {

    /**
     * Output sizes, with their width and height.
     */
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_720P_3(1280, 720);

        private final int mWidth;
        private final int mHeight;

        VIDEO_ENCODING_SIZE_LEVEL(int width, int height) {
            mWidth = width;
            mHeight = height;
        }
    }

    public enum BitrateMode {
        BITRATE_PRIORITY
    }

    private VIDEO_ENCODING_SIZE_LEVEL mSizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
    private BitrateMode mBitrateMode = BitrateMode.BITRATE_PRIORITY;
    private int mBitrate = 1000 * 1000;
    private int mFps = 30;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        mSizeLevel = level;
        return this;
    }

    public int getVideoEncodingWidth() {
        return mSizeLevel.mWidth;
    }

    public int getVideoEncodingHeight() {
        return mSizeLevel.mHeight;
    }

    public PLVideoEncodeSetting setEncodingBitrateMode(BitrateMode mode) {
        mBitrateMode = mode;
        return this;
    }

    public BitrateMode getEncodingBitrateMode() {
        return mBitrateMode;
    }

    /**
     * Bitrate in bits per second.
     */
    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        mBitrate = bitrate;
        return this;
    }

    public int getEncodingBitrate() {
        return mBitrate;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        mFps = fps;
        return this;
    }

    public int getVideoEncodingFps() {
        return mFps;
    }
}
