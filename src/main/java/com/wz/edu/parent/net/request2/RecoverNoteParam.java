/*
 * Names the "recdiary/recovery" endpoint and carries the id of the diary entry to restore.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据恢复日记条目
 */
public class RecoverNoteParam extends RequestParam {
    @Override
    public String api() {
        return "recdiary/recovery";
    }

    public int id;//(string)


}
