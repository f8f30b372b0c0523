/*
 * Subscription-count request whose path ends in userId, so userId 3 gives usersubscribe/total/3.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * 订阅数量
 */
public class SubCountParam extends DiscoveryRequestParam {
    public int userId;

    @Override
    public String api() {
        return "usersubscribe/total/"+userId;
    }
}
