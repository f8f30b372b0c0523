/*
 * Stand-in for UMImage of the Umeng share SDK (com.umeng.socialize), a share service that no
 * registry serves. Only the members the app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image, by url or path, or by drawable resource id.
 */
public class UMImage extends BaseMediaObject {

    private final int resId;

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }
}
