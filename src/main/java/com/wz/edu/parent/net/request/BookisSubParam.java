/*
 * Appends id to resource/issub/ on the BookRequestParam base, so id "5" gives resource/issub/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书城童书是否已经加入书架

public class BookisSubParam extends BookRequestParam {
    public String id;

    @Override
    public String api() {
        return "resource/issub/"+id;
    }
}
