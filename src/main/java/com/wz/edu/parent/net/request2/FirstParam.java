/*
 * Names the "recfirsttime/list" endpoint. page and pageSize both stay zero unless the caller sets
 * them.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 发蒙成功列表
 */
public class FirstParam extends RequestParam {
    @Override
    public String api() {
        return "recfirsttime/list";
    }
    public int page;//(integer, optional),
    public int pageSize;//(integer, optional)
}
