/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.track.TrackList), which
 * no registry serves. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an album's tracks.
 */
public class TrackList {

    private final List<Track> tracks = new ArrayList<Track>();

    public List<Track> getTracks() {
        return tracks;
    }
}
