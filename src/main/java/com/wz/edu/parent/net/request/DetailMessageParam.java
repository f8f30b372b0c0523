/*
 * Appends messageId right after msgboard/detail with no separator, so 7 gives msgboard/detail7.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 评论详情
 */

public class DetailMessageParam extends RequestParam {
    public int messageId;

    @Override
    public String api() {
        return "msgboard/detail" + messageId;
    }
}
