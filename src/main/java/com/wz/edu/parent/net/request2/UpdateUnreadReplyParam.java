/*
 * Names the "friendcircle/updateUnreadReply" endpoint and adds no fields, so only the path comes
 * from this class.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 *  更新未读回复时间
 */
public class UpdateUnreadReplyParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/updateUnreadReply";
    }


}
