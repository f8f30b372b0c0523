/*
 * Stand-in for ShareAction of the Umeng share SDK (com.umeng.socialize), a share service that no
 * registry serves. A plain stand-in: there is no share service here, so every share fails.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * One share of a media object to a platform. share() reports onStart, then onError with a
 * "not available" error, on the Activity's UI thread.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new UnsupportedOperationException(
                        "share to " + platform + " is not available"
                                + (media == null ? "" : " (" + media.getClass().getSimpleName() + ")")));
            }
        });
    }
}
