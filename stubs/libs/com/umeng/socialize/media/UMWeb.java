/*
 * Stand-in for UMWeb of the Umeng share SDK (com.umeng.socialize), a share service that no registry
 * serves. Only the members the app calls.
 */
package com.umeng.socialize.media;

/**
 * A web page, by its url.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
