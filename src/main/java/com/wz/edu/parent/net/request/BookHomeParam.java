/*
 * Builds home followed by page and size, so page 2 and size 20 give home,2,20.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

public class BookHomeParam extends BookRequestParam {
    public int page;
    public int size;

    @Override
    public String api() {
        return "home,"+page+","+size;
    }
}
