/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.track.TrackHotList),
 * which no registry serves. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the hottest tracks.
 */
public class TrackHotList {

    private final List<Track> tracks = new ArrayList<Track>();

    public List<Track> getTracks() {
        return tracks;
    }
}
