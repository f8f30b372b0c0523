/*
 * Appends type to banner/list/, so type "home" gives banner/list/home and a null type gives
 * banner/list/null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.RequestParam;

/**
 * 首页广告
 */

public class BannerParam extends RequestParam {
    public String type;

    @Override
    public String api() {
        return "banner/list/"+type;
    }
}
