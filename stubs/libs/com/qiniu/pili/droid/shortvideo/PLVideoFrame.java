/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLVideoFrame), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/**
 * One camera frame. There is no camera here, so a frame is blank at the encoding size.
 */
public class PLVideoFrame {

    private final int mWidth;
    private final int mHeight;

    PLVideoFrame(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public Bitmap toBitmap() {
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }
}
