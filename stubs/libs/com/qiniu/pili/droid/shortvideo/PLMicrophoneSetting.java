/*
 * Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting), which no registry
 * serves. Only the members the app calls.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Microphone settings; the app keeps the defaults.
 */
public class PLMicrophoneSetting {
}
