/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.TXLivePusher), which no registry serves
 * in a matching version. Live streaming is an outside service and a camera: this stand-in keeps the
 * pusher's state and reports through the registered listener. Only the members the app calls.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Publishes the camera to a push URL. Starting posts a "push begin" event to the listener on the
 * main thread.
 */
public class TXLivePusher {

    /**
     * Event code for a started push.
     */
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    /**
     * The pusher that is publishing, for TXRtmpApi.
     */
    static TXLivePusher sPublishing;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig mConfig;
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing;
    private boolean mPaused;
    private int mBeautyLevel;
    private int mWhiteningLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    /**
     * Sets beauty and whitening levels (0 to 9); false when either is out of range.
     */
    public boolean setBeautyFilter(int beautyLevel, int whiteningLevel) {
        if (beautyLevel < 0 || beautyLevel > 9 || whiteningLevel < 0 || whiteningLevel > 9) {
            return false;
        }
        mBeautyLevel = beautyLevel;
        mWhiteningLevel = whiteningLevel;
        return true;
    }

    public int getBeautyLevel() {
        return mBeautyLevel;
    }

    public int getWhiteningLevel() {
        return mWhiteningLevel;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    /**
     * Stops the preview; the view is kept unless isNeedClearLastImg is true.
     */
    public void stopCameraPreview(boolean isNeedClearLastImg) {
        if (isNeedClearLastImg && mPreviewView != null) {
            mPreviewView.removeAllViews();
        }
        mPreviewView = null;
    }

    public TXCloudVideoView getPreviewView() {
        return mPreviewView;
    }

    /**
     * Starts publishing to url and returns 0, or -1 for an empty url. The begin event reaches the
     * listener on the main thread, unless the push was stopped before.
     */
    public int startPusher(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        mPushUrl = url;
        mPushing = true;
        mPaused = false;
        sPublishing = this;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener listener = mListener;
                if (mPushing && listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_DESCRIPTION", "push begin");
                    listener.onPushEvent(PUSH_EVT_PUSH_BEGIN, param);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
        if (sPublishing == this) {
            sPublishing = null;
        }
    }

    public void pausePusher() {
        if (mPushing) {
            mPaused = true;
        }
    }

    public void resumePusher() {
        mPaused = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public String getPushUrl() {
        return mPushUrl;
    }
}
