/*
 * A serializable banner record. Its id is a boxed Long and can be null, while creator and
 * mediaType are primitives that read 0 when never set.
 */
package com.wz.edu.parent.bean;

import java.io.Serializable;
import java.util.Date;

public class Banner implements Serializable {

    public Long id;

    /**
     * 描述:记录创建人
     */
    public int creator;

    /**
     * 描述:记录创建时间
     */
    public Date createTime;

    /**
     * 描述:记录状态
     */
    public String status;

    /**
     * 描述:APP 客户端
     */
    public String client;
    /**
     * 描述:素材名称
     */
    public String title;

    /**
     * 描述:素材资源类型
     */
    public int mediaType;

    /**
     * 描述:跳转链接
     */
    public String infoUrl;

    /**
     * 描述:图片链接
     */
    public String imgUrl;
}
