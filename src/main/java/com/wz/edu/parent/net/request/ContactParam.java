/*
 * Returns contacts regardless of search, which is not put in the path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 查询老师
 */

public class ContactParam extends RequestParam {
    public String search;

    @Override
    public String api() {
        return "contacts";
    }
}
