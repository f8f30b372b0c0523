/*
 * Request for purchase records; the paging values are carried inside the API path.
 */
package com.wz.edu.parent.net.http;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * 购买记录
 */
public class MyShoppingParam extends DiscoveryRequestParam {

    @Override
    public String api() {
        // With page 1 and size 10, this yields "my/bought,1,10".
        return "my/bought," + page + "," + size;
    }

    public int page;
    public int size;

}
