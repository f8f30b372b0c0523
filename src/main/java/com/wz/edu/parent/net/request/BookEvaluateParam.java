/*
 * Packs id, page and size into one comma-separated segment, so id "5", page 1 and size 10 give
 * comment/5,1,10.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书的评论列表

public class BookEvaluateParam extends BookRequestParam {
    public int page;
    public int size;
    public String id;

    @Override
    public String api() {
        return "comment/"+id+","+page+","+size;
    }
}
