/*
 * Stand-in for the TakePhoto interface of the TakePhoto library (com.jph.takephoto 4.0.x), which
 * no registry serves. Only the members the app calls, plus the lifecycle calls an Activity base
 * forwards.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Picks photos from the camera or the gallery for one Activity. The Activity forwards
 * onCreate, onSaveInstanceState and onActivityResult; the result comes to a TakeResultListener.
 */
public interface TakePhoto {

    /**
     * Takes a photo with the camera into the given Uri.
     */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Picks up to limit images from the gallery.
     */
    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Receives the outcome of a pick.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
