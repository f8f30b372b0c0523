/*
 * Returns the fixed path msgboard/add; the receiver, title, content and the String parentId all
 * stay out of the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 评论
 */

public class AddMessageParam extends RequestParam {
    public int receiveId;
    public String title;
    public String content;
    public String parentId;

    @Override
    public String api() {
        return "msgboard/add";
    }
}
