/*
 * Reply request for msgboard/reply, where parentId and receiveId are ints and title and content
 * are strings.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 留言回复
 */
public class ReplyMessageParam extends RequestParam {

    public int parentId;
    public int receiveId;
    public String title;
    public String content;

    @Override
    public String api() {
        return "msgboard/reply";
    }
}
