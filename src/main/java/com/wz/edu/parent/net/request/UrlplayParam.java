/*
 * Joins id and duration after purl/ with a comma, so id 5 and duration 60 give purl/5,60, and a
 * null duration gives purl/5,null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 观看直播
 */
public class UrlplayParam extends RequestParam {
    public long id;
    public Integer duration;
    @Override
    public String api() {
        return "purl/"+id+","+duration;
    }
}
