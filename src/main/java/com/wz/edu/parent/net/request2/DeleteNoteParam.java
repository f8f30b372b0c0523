/*
 * Names the "recdiary/delete" endpoint and carries the id of the diary entry to remove.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据删除日记条目
 */
public class DeleteNoteParam extends RequestParam {
    @Override
    public String api() {
        return "recdiary/delete";
    }

    public int id;//(string)
}
