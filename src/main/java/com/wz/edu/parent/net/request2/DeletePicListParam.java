/*
 * Names the "recalbum/deletelist" endpoint. page and pageSize stay zero unless the caller sets
 * them.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除相片列表
 */
public class DeletePicListParam extends RequestParam {
    @Override
    public String api() {
        return "recalbum/deletelist";
    }

    public int page;//(integer, optional),
    public int pageSize;//(integer, optional)
}
