/*
 * Names the "recalbum/list" endpoint. page and pageSize both stay zero unless the caller sets
 * them.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 相册相片列表
 */
public class AlbumListParam extends RequestParam {
    @Override
    public String api() {
        return "recalbum/list";
    }

    public int page;
    public int pageSize;
}
