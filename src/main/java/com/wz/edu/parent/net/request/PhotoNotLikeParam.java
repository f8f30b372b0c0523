/*
 * Unlike request whose path ends in photoId, so photoId 4 gives album/del/like/4.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class PhotoNotLikeParam extends RequestParam {
    public int photoId;
    @Override
    public String api() {
        return "album/del/like/"+photoId;
    }
}
