/*
 * Carries no fields, and api() always returns advert/list.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 广告列表
 */

public class AdvertParm extends RequestParam {
    @Override
    public String api() {
        return "advert/list";
    }
}
