/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.track.Track), which no
 * registry serves. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * One audio track.
 */
public class Track {

    private String playUrl64;

    /**
     * The 64 kbps stream address.
     */
    public String getPlayUrl64() {
        return playUrl64;
    }
}
