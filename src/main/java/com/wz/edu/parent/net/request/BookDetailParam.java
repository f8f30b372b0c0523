/*
 * Resolves to resource/ plus id on the BookRequestParam base, so id "5" gives resource/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书的详情信息
public class BookDetailParam extends BookRequestParam {
    public String id;

    @Override
    public String api() {
        return "resource/"+id;
    }
}
