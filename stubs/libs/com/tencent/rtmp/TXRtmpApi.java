/*
 * Stand-in for the Tencent LiteAV live SDK (com.tencent.rtmp.TXRtmpApi), which no registry serves in
 * a matching version. Only the members the app calls.
 */
package com.tencent.rtmp;

/**
 * Static controls of the current publishing session.
 */
public class TXRtmpApi {

    /**
     * Stops the pusher that is publishing, if any.
     */
    public static void stopPublishRtmp() {
        TXLivePusher pusher = TXLivePusher.sPublishing;
        if (pusher != null) {
            pusher.stopPusher();
        }
    }
}
