/*
 * Unlike most paths here, this one starts with a slash, so childid 9 gives
 * /entrance/qrcode/create/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

public class ErWeimaParam extends RequestParam {
    public int childid;

    @Override
    public String api() {
        return "/entrance/qrcode/create/" + childid;
    }
}
