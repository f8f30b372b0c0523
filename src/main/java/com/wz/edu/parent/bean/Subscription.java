/*
 * Holds one page of subscription entries, with a get/set pair for each field of the page and of
 * each entry. Fields never set keep Java defaults: null for the list and the strings, and 0 for id
 * and mediaType.
 */
package com.wz.edu.parent.bean;

import java.util.List;

/**
 * One page of the user's subscriptions (discovery/my/sub).
 */
public class Subscription {

    /**
     * content stays null until setContent is called, so a reader must handle null as well as an
     * empty list.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * A subscribed resource or book. moudle is "BOOK" for a book; tags is a comma list;
     * mediaType 0 is an album.
     */
    public static class ContentBean {
        /**
         * id is a long, so it holds values past the int range without loss.
         */
        private long id;
        private String title;
        private String author;
        private String coverImgUrl;
        /**
         * dtcreate is kept as a plain string, so any date parsing or ordering is left to the
         * reader.
         */
        private String dtcreate;
        /**
         * mediaType defaults to 0 when it is never set, which reads the same as an album.
         */
        private int mediaType;
        private String moudle;
        /**
         * tags stays a single string; splitting it, for example "a,b" into two tags, is up to the
         * reader.
         */
        private String tags;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getDtcreate() {
            return dtcreate;
        }

        public void setDtcreate(String dtcreate) {
            this.dtcreate = dtcreate;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getMoudle() {
            return moudle;
        }

        public void setMoudle(String moudle) {
            this.moudle = moudle;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
