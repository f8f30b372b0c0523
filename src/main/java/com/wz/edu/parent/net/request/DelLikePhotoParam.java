/*
 * Appends photoId to album/del/like/, so photoId 4 gives album/del/like/4.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 取消点赞
 */

public class DelLikePhotoParam extends RequestParam {
    public int photoId;

    @Override
    public String api() {
        return "album/del/like/" + photoId;
    }
}
