package com.wz.edu.parent.bean;

import java.util.List;

/**
 * Play addresses of a live room (live/preview, live/lurl); the player picks the one ending in flv.
 */
public class LivePreview {

    public List<String> liveUrls;
}
