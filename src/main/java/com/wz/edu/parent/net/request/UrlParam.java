/*
 * Replay request whose path is lurl/ plus the long id, so id 42 gives lurl/42.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * @描述 IF 观看回放
 */
public class UrlParam extends RequestParam {
    public long id;
    @Override
    public String api() {
        return "lurl/"+id;
    }
}
