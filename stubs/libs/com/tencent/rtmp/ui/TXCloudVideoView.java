/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.ui.TXCloudVideoView), which no registry
 * serves in a matching version. Only the members the app calls.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area a pusher previews into or a player renders into. There is no video here, so it stays
 * empty; it only follows the activity's life cycle.
 */
public class TXCloudVideoView extends FrameLayout {

    private boolean mPaused;
    private boolean mDestroyed;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    /**
     * Releases the view; it no longer shows anything.
     */
    public void onDestroy() {
        mDestroyed = true;
        removeAllViews();
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }
}
