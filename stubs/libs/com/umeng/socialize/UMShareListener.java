/*
 * Stand-in for UMShareListener of the Umeng share SDK (com.umeng.socialize), a share service that
 * no registry serves.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of a share: onStart first, then one of onResult, onError or onCancel.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
