/*
 * Stand-in for CropOptions of the TakePhoto library (com.jph.takephoto 4.0.x), which no registry
 * serves. Only the members the app calls. The stand-in keeps the options but does not crop.
 */
package com.jph.takephoto.model;

/**
 * Aspect ratio asked for a crop.
 */
public class CropOptions {

    private int aspectX;
    private int aspectY;

    private CropOptions() {
    }

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
