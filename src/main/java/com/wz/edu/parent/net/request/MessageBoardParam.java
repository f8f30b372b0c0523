/*
 * Paged request for msgboard/list; page and pageSize are plain ints, so they stay zero if never
 * set.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 留言板
 */
public class MessageBoardParam extends RequestParam {

    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "msgboard/list";
    }
}
