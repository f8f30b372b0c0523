/*
 * Appends messageId to msgboard/delete/reply/, so 7 gives msgboard/delete/reply/7.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class DeleteReplyMessageParam extends RequestParam {
    public int messageId;

    @Override
    public String api() {
        return "msgboard/delete/reply/" + messageId;
    }
}
