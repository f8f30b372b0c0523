/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Audio encoder settings; the app keeps the defaults.
 */
public class PLAudioEncodeSetting {
}
