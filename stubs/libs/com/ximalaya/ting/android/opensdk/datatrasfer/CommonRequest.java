/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest),
 * which no registry serves. Ximalaya's content service is outside this project: every request
 * answers onError on the main thread. Only the members the app calls.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

/**
 * Requests to Ximalaya's content service.
 */
public class CommonRequest {

    /**
     * Error code for an unreachable service.
     */
    private static final int ERROR_SERVICE_UNAVAILABLE = 503;

    /**
     * The hottest tracks of a category.
     */
    public static void getHotTracks(Map<String, String> params, IDataCallBack<TrackHotList> callback) {
        answerUnavailable(callback);
    }

    /**
     * Radio stations of a type and province.
     */
    public static void getRadios(Map<String, String> params, IDataCallBack<RadioList> callback) {
        answerUnavailable(callback);
    }

    /**
     * Tracks of an album.
     */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        answerUnavailable(callback);
    }

    private static void answerUnavailable(final IDataCallBack<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_SERVICE_UNAVAILABLE, "service not available");
            }
        });
    }
}
