/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Receives a captured preview frame.
 */
public interface PLCaptureFrameListener {

    void onFrameCaptured(PLVideoFrame frame);
}
