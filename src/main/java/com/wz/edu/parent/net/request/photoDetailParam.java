/*
 * Paged album photo request for album/photo, where albumId chooses the album and page and pageSize
 * choose the page.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class photoDetailParam extends RequestParam {
    public int albumId;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "album/photo";
    }
}
