/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.TXLivePlayConfig), which no registry
 * serves in a matching version. Only the members the app calls.
 */
package com.tencent.rtmp;

/**
 * Buffering settings for a player.
 */
public class TXLivePlayConfig {

    private boolean mAutoAdjustCacheTime = true;
    private float mMinAutoAdjustCacheTime = 1f;
    private float mMaxAutoAdjustCacheTime = 5f;

    public void setAutoAdjustCacheTime(boolean auto) {
        mAutoAdjustCacheTime = auto;
    }

    public boolean isAutoAdjustCacheTime() {
        return mAutoAdjustCacheTime;
    }

    /**
     * Smallest buffer in seconds.
     */
    public void setMinAutoAdjustCacheTime(float seconds) {
        mMinAutoAdjustCacheTime = seconds;
    }

    public float getMinAutoAdjustCacheTime() {
        return mMinAutoAdjustCacheTime;
    }

    /**
     * Largest buffer in seconds.
     */
    public void setMaxAutoAdjustCacheTime(float seconds) {
        mMaxAutoAdjustCacheTime = seconds;
    }

    public float getMaxAutoAdjustCacheTime() {
        return mMaxAutoAdjustCacheTime;
    }
}
