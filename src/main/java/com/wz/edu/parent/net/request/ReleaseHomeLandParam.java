/*
 * Post request for news/release/lifesketch, where studentId and classesId identify the target,
 * content holds the text and attachmentIds holds a single string of attachment ids.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 发布 家园内容
 */
public class ReleaseHomeLandParam extends RequestParam {
    public int studentId;
    public int classesId;
    public String content;
    public String attachmentIds;

    @Override
    public String api() {
        return "news/release/lifesketch";
    }
}
