/*
 * Joins userId, page and size with commas, so userId 3, page 0 and size 10 give
 * usersubscribe/3,0,10.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class SubMeParam extends DiscoveryRequestParam {

    public int userId;
    public int page;
    public int size;

    @Override
    public String api() {
        return "usersubscribe/" + userId + "," + page + "," + size;
    }
}
