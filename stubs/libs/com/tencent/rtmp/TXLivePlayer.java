/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.TXLivePlayer), which no registry serves
 * in a matching version. Live streaming is an outside service: this stand-in keeps the player's
 * state and reports through the registered listener. Only the members the app calls.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a live stream URL into a TXCloudVideoView. Starting posts a "play begin" event to the
 * listener on the main thread.
 */
public class TXLivePlayer {

    /**
     * Event code for a started playback (the code the app checks).
     */
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView mPlayerView;
    private ITXLivePlayListener mListener;
    private TXLivePlayConfig mConfig;
    private boolean mHardwareDecode;
    private int mRenderRotation;
    private String mPlayUrl;
    private int mPlayType;
    private boolean mPlaying;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public TXCloudVideoView getPlayerView() {
        return mPlayerView;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public boolean isHardwareDecode() {
        return mHardwareDecode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public int getRenderRotation() {
        return mRenderRotation;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public TXLivePlayConfig getConfig() {
        return mConfig;
    }

    /**
     * Starts playing url with the given type (0 rtmp, 1 flv) and returns 0, or -1 for an empty url.
     * The begin event reaches the listener on the main thread, unless playback was stopped before.
     */
    public int startPlay(String url, int type) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        mPlayUrl = url;
        mPlayType = type;
        mPlaying = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener listener = mListener;
                if (mPlaying && listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_DESCRIPTION", "play begin");
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
        return 0;
    }

    /**
     * Stops playback; with clearLastFrame the view is emptied.
     */
    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        if (clearLastFrame && mPlayerView != null) {
            mPlayerView.removeAllViews();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public int getPlayType() {
        return mPlayType;
    }
}
