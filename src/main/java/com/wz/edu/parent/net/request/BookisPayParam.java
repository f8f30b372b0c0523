/*
 * Appends id to resource/ispay/ on the BookRequestParam base, so id "5" gives resource/ispay/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//书城判断书是否支付

public class BookisPayParam extends BookRequestParam {
    public String id;

    @Override
    public String api() {
        return "resource/ispay/"+id;
    }
}
