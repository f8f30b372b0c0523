/*
 * Stand-in for TImage of the TakePhoto library (com.jph.takephoto 4.0.x), which no registry
 * serves. Only the members the app calls.
 */
package com.jph.takephoto.model;

/**
 * One picked image, as a local file path.
 */
public class TImage {

    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
