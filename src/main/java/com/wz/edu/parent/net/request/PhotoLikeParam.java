/*
 * Like-list request whose path ends in photoId, so photoId 4 gives album/count/list/4.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 查看点赞列表请求
 */
public class PhotoLikeParam extends RequestParam {
    public int photoId;
    @Override
    public String api() {
        return "album/count/list/"+photoId;
    }
}
