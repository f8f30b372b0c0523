/*
 * Extends BookRequestParam and appends id to comment/, so id "5" gives comment/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书城删除评论

public class BookDeleteComParam extends BookRequestParam {
    public String id;

    @Override
    public String api() {
        return "comment/" + id;
    }
}
