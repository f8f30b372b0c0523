/*
 * A serializable detail of one book or album with its items, each item carrying its own URL,
 * cover, view count, duration and creation date.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.List;

public class BookDetail implements Serializable {


    public String bannerImgUrl;
    public long category;
    public String coverImgUrl;

    public String description;
    public long id;
    public int isBanner;
    public int mediaType;
    public int payable;
    public int subscribeAmount;
    public String tags;
    public String title;
    public int viewTimes;
    public String author;

    public List<ItemsBean> items;

    /**
     * Serializable as well, so a whole BookDetail with its items can be serialized.
     */
    public static class ItemsBean implements Serializable {

        public String coverUrl;
        public long id;
        public String title;
        public String url;
        public int viewTimes;
        public int duration;
        public String dtcreate;
    }

    public float price;
    public float vipSales;
    /**
     * A new instance starts with sales at 1, while price and vipSales start at 0.
     */
    public float sales = 1;
}
