/*
 * Stand-in for CompressConfig of the TakePhoto library (com.jph.takephoto 4.0.x), which no
 * registry serves. Only the members the app calls. The stand-in keeps the setting but does not
 * compress.
 */
package com.jph.takephoto.compress;

/**
 * Largest width or height, in pixels, a picked image should be scaled to.
 */
public class CompressConfig {

    private int maxPixel = 1200;

    private CompressConfig() {
    }

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public CompressConfig setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
        return this;
    }
}
