/*
 * A serializable resource entry with creator, cover, type, publish status, view count and like
 * flag. The constants hold the Chinese labels for video, audio, article, live, album and "all".
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;

public class FindResource implements Serializable {

    /**
     * 视频
     */
    public static final String VIDEO="视频";

    /**
     * 音频
     */
    public static final String AUDIO="音频";

    /**
     * 文章
     */
    public static final String ARTICLE="文章";

    /**
     * 直播
     */
    public static final String LIVE="直播";

    /**
     * 全部
     */
    public static final String ALL="全部";

    /**
     * 专辑
     */
    public static final String ALBUM="专辑";

    public String id;
    public int dictId;

    // 标题
    public String name;
    public String desc;
    //作者名称
    public String creatorName;
    //作者id
    public int creator;
    //作者头像
    public String creatorPhoto;
    //封面
    public String coverUrl;
    //推荐
    public int star;
    //发布资源类型
    public String type;

    //素材发布状态
    public int pubStatus;

    public String resUrl;

    public String resKey;
    /**
     * version, scan, star, pubStatus and isLike are ints, so each reads 0 when never set.
     */
    public int version;
    public String coverKey;
    public String spell;
    public String client;
    public int scan;
    public String dtcreate;
    public String dictName;

    //是否喜欢
    public int isLike;

}
