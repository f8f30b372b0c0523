/*
 * Puts the boxed id and appId in the path, so id 7 and appId "a" give pay/wx/7/a, and a null id
 * prints as null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

public class BookWechatPayParam extends BookRequestParam {
    public Long id;
    public String appId;

    @Override
    public String api() {
        return "pay/wx/"+id+"/"+appId;
    }
}
