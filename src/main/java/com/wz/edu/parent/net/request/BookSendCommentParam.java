/*
 * Posts to the fixed path comment; the text, resource id, head image URL and score stay off the
 * path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书城的发送评论
public class BookSendCommentParam extends BookRequestParam {
    public String content;
    public String resourceId;
    public String headImgUrl;
    public int score;

    @Override
    public String api() {
        return "comment";
    }
}
