/*
 * Serializable settings for playing one media item, with the item's id, title, URL, cover, media
 * type and album.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class PlayerConfig implements Serializable {

    /**
     * A new config records history and has trial watching off unless changed later.
     */
    public boolean isRecordHistory = true;
    public boolean isTrialWatching = false;
    public String id;
    public String title;
    public String url;
    public String coverUrl;
    public String mediaType;
    public String albumId;
    public String albumCoverUrl;

    public PlayerConfig() {
    }

    /**
     * Sets only the seven string fields, so the two flags keep their defaults.
     */
    public PlayerConfig(String id, String title, String url, String coverUrl, String mediaType, String albumId, String albumCoverUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.coverUrl = coverUrl;
        this.mediaType = mediaType;
        this.albumId = albumId;
        this.albumCoverUrl = albumCoverUrl;
    }

    /**
     * Quotes each string field, e.g. id 3 and title Intro give PlayerConfig{id='3', title='Intro',
     * ...}, with null fields printed as 'null'.
     */
    @Override
    public String toString() {
        return "PlayerConfig{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumCoverUrl='" + albumCoverUrl + '\'' +
                '}';
    }
}
