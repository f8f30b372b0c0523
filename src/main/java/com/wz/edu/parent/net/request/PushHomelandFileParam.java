/*
 * Upload-record request for news/upload; urls is a single string rather than a list, and type is
 * also a string.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 上传文件地址
 */
public class PushHomelandFileParam extends RequestParam {
    public String urls;
    public String type;

    @Override
    public String api() {
        return "news/upload";
    }
}
