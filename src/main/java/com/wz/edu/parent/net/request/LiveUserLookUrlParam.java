/*
 * Live request whose path ends in the id field, so id "9" gives lurl/9.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.LiveRequestParam;

/**
 * 直播观看url
 */
public class LiveUserLookUrlParam extends LiveRequestParam {
    public String id;
    @Override
    public String api() {
        return "lurl/" + id;
    }
}
