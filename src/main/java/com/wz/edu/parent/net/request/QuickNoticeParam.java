/*
 * Paged request for the notice/entry path, with page and pageSize staying zero until they are set.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 园内消息
 */
public class QuickNoticeParam extends RequestParam {
    public int page;
    public int pageSize;

    @Override
    public String api() {
        return "notice/entry";
    }
}
