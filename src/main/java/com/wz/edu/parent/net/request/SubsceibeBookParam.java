/*
 * Book request whose path is resource/subscribe/ plus the id, so id "5" gives
 * resource/subscribe/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.BookRequestParam;

//资源订阅
public class SubsceibeBookParam extends BookRequestParam {

    public String id;

    @Override
    public String api() {
        return "resource/subscribe/"+id;
    }
}
