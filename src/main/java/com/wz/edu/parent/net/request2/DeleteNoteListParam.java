/*
 * Names the "recdiary/deletelist" endpoint. page and pageSize stay zero unless the caller sets
 * them.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除日记条目
 */
public class DeleteNoteListParam extends RequestParam {
    public int page;//(integer, optional),
    public int pageSize;//(integer, optional)

    @Override
    public String api() {
        return "recdiary/deletelist";
    }
}
