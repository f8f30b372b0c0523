/*
 * Stand-in for UMusic of the Umeng share SDK (com.umeng.socialize), a share service that no registry
 * serves. Only the members the app calls.
 */
package com.umeng.socialize.media;

/**
 * A piece of music, by its url.
 */
public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
        super(url);
    }
}
