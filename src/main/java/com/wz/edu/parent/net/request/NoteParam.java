/*
 * Paged list request for recdiary/list, with the dtFilter and order values held alongside page and
 * pageSize.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 记录点点滴滴
 */
public class NoteParam extends RequestParam {
    public String dtFilter;
    public int order;
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "recdiary/list";
    }
}
