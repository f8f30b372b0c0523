/*
 * Photo like request whose path ends in photoId, so photoId 4 gives album/like/4.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class PhotoDianZanParam extends RequestParam {
    public int photoId;
    @Override
    public String api() {
        return "album/like/"+photoId;
    }
}
