package com.wz.edu.parent.playutils.utils;

/**
 * Decoding switches of the video player.
 */
public class GSYVideoType {

    /**
     * Asks for hardware decoding. GSYVideoPlayer plays with the system MediaPlayer, which picks
     * the hardware decoder by itself whenever the device has one, so there is nothing to switch.
     */
    public static void enableMediaCodec() {
    }
}
