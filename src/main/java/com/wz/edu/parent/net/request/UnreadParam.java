/*
 * Request with no fields; api() always returns the fixed friendcircle/unreadReplyCount path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 未读消息
 */
public class UnreadParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/unreadReplyCount";
    }
}
