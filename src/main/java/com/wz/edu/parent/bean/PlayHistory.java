package com.wz.edu.parent.bean;

/**
 * Where the user stopped in one resource (greenDAO entity, table PLAY_HISTORY, key id).
 * playPosition is in milliseconds; albumId is null for a resource outside an album.
 */
public class PlayHistory {

    public String id;
    public String albumId;
    public String title;
    public String coverUrl;
    public String mediaType;
    public int playPosition;

    public PlayHistory() {
    }
}
