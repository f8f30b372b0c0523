/*
 * Names the "friendcircle/reply" endpoint and carries the id of the post and the reply content.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 回复好友圈
 */
public class ReplyCircleParam extends RequestParam {
    @Override
    public String api() {
        return "friendcircle/reply";
    }

    public int id;
    public String content;
}
