/*
 * Serializable search request: condition defaults to empty; mediaType, page and size default to 0.
 */
package com.wz.edu.parent.bean.requestbean;

import java.io.Serializable;

/**
 * 功能：音视频请求参数
 */

public class ResourceReqBean implements Serializable {

    public String condition = "";
    public int mediaType;
    public int page;
    public int size;

}
