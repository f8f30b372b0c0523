/*
 * Names the "recfirsttime/recovery" endpoint and carries the id of the entry to restore.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据恢复发蒙成功事件条目
 */
public class RecoverFirstParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/recovery";
    }

    public int id;//(string)
}
