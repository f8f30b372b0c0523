/*
 * Stand-in for TResult of the TakePhoto library (com.jph.takephoto 4.0.x), which no registry
 * serves. Only the members the app calls.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * The images of one pick; getImage() is the first, or null when there is none.
 */
public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
