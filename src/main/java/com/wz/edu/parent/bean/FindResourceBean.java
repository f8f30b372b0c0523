/*
 * A serializable page of resources with a total count. Each Resoucre carries its items plus one
 * TaskInfo and a list of TaskInfo entries.
 */
package com.wz.edu.parent.bean;

import com.wz.edu.parent.download.entity.TaskInfo;

import java.io.Serializable;
import java.util.List;

public class FindResourceBean implements Serializable {

    public int totalCount;
    /**
     * These are the same Chinese labels for video, audio and article as in FindResource.
     */
    public static final String VIDEO="视频";
    public static final String AUDIO="音频";
    public static final String ARTICLE="文章";

    public List<Resoucre> content;

    /**
     * An inner, non-static class, so each Resoucre holds a reference to an enclosing
     * FindResourceBean and can only be created through one.
     */
    public class Resoucre implements Serializable {
        public String id;
        public String title;
        public String coverImgUrl;
        public String category;
        public String tags;
        public String payable;
        public int mediaType;
        public TaskInfo taskInfo;
        public int viewTimes;
        public String isVip;
        public float vipSales;
        public List<ItemsBean> items;
        public List<TaskInfo> taskInfos;
    }

    /**
     * Static, unlike Resoucre, so it needs no enclosing instance.
     */
    public static class ItemsBean implements Serializable {

        public String id;
        public String title;
        public String url;
        public String coverUrl;
        public int viewTimes;
        public int duration;

    }
}
