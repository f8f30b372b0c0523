/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.model.live.radio.Radio),
 * which no registry serves. The app only lists these; it reads no member.
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

/**
 * One radio station.
 */
public class Radio {
}
