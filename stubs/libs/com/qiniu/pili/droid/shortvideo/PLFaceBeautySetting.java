/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Face beauty levels, each from 0 to 1.
 */
public class PLFaceBeautySetting {

    private final float mBeautyLevel;
    private final float mWhiten;
    private final float mRedden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        mBeautyLevel = beautyLevel;
        mWhiten = whiten;
        mRedden = redden;
    }

    public float getBeautyLevel() {
        return mBeautyLevel;
    }

    public float getWhiten() {
        return mWhiten;
    }

    public float getRedden() {
        return mRedden;
    }
}
