/*
 * Names the "recfirsttime/delete" endpoint and carries the id of the entry to remove.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 根据删除第一次成功接口条目
 */
public class DeleteFirstParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/delete";
    }

    public int id;//(string)
}
