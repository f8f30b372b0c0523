/*
 * Names the "recfirsttime/deletelist" endpoint. page and pageSize both stay zero unless the caller
 * sets them.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除第一次成功帮删除条目
 */
public class DeleteFirstListParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/deletelist";
    }

    public int page;//(integer, optional),
    public int pageSize;//(integer, optional)
}
