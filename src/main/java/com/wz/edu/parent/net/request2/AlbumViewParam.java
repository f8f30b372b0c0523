/*
 * Names the "recalbum/view" endpoint and carries the id of the entry to view.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 相册浏览
 */
public class AlbumViewParam extends RequestParam{

    @Override
    public String api() {
        return "recalbum/view";
    }

    public int id;
}
