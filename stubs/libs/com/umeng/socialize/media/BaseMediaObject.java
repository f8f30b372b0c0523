/*
 * Stand-in for BaseMediaObject of the Umeng share SDK (com.umeng.socialize), a share service that
 * no registry serves. Only the members the app calls.
 */
package com.umeng.socialize.media;

/**
 * A shared item addressed by a url, with an optional title, description and thumbnail.
 */
public abstract class BaseMediaObject {

    protected final String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
