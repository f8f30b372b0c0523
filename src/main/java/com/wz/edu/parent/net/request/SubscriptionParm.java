/*
 * Paged subscription list whose path joins page and size with commas, so page 1 and size 20 give
 * my/sub,1,20.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * @描述 IF 我的订阅
 */
public class SubscriptionParm extends DiscoveryRequestParam {
    public int page;
    public int size;

    @Override
    public String api() {
        // 我订阅的人列表
        return "my/sub,"+page+","+size;
    }
}
