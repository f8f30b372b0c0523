/*
 * Holds one media resource with its prices, counters, flags and list of content items. A resource
 * and each of its items can carry a TaskInfo. All fields are public and the class is Serializable,
 * so a whole resource, with its item list, can be passed or stored as one object.
 */
package com.wz.edu.parent.bean;

import com.wz.edu.parent.download.entity.TaskInfo;

import java.io.Serializable;
import java.util.List;

public class ResourceDetail implements Serializable{

    /**
     * String kind tags for a resource, kept separate from the numeric mediaType field, whose codes
     * are 0 album, 1 video and 2 audio.
     */
    public static final String ALBUM = "ALBUM"; // 专辑
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";
    public static final String YES = "YES";
    public static final String NO = "NO";

    public String category;
    public String coverImgUrl;
     //是否vip资源
    public String isVip;
    //	资源简介
    public String desc;
    public String description;
    //	是否banner资源
    public String isBanner;
    //	是否可订阅
    public String payable;
    //	资源id
    public String id;
    //	资源价格
    public float price;
    //	订阅vip价格
    public float vipSales;
    //	资源销量
    public float sales;
    //	资源标签
    public String tags;
    //	资源名称
    public String title;
    //	作者
    public String author;
    //	订阅数
    public int subscribeAmount;
    //  0 专辑 1 视频 2 音频
    public int mediaType;
    //  播放次数
    public int viewTimes;
    //	资源内容
    public List<Item> items;

    public List<TaskInfo> taskInfos;

    //版权方
    public String admin;

    //作者id
    public int authorId;

    public String bannerImgUrl;

    /**
     * Item is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * ResourceDetail, and Java serialization of an Item also writes out that enclosing object.
     */
    public class Item implements Serializable{
        public String coverUrl;
        public String dtcreate;
        public int duration;
        public String id;
        public String title;
        public String url;

        //  播放次数
        public int viewTimes;

        public TaskInfo taskInfo;
    }

    public TaskInfo taskInfo;

}
