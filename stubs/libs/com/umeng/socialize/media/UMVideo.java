/*
 * Stand-in for UMVideo of the Umeng share SDK (com.umeng.socialize), a share service that no registry
 * serves. Only the members the app calls.
 */
package com.umeng.socialize.media;

/**
 * A video, by its url.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
