/*
 * Appends messageId directly after msgboard/delete with no separator, so messageId 7 gives
 * msgboard/delete7.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 删除自己的评论
 */

public class DeleteMessageParam extends RequestParam {
    public int messageId;

    @Override
    public String api() {
        return "msgboard/delete" + messageId;
    }
}
