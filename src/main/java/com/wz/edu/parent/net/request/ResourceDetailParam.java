/*
 * Resource detail request whose path is resource/ plus the id, so id "6" gives resource/6.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * 资源详情
 */
public class ResourceDetailParam extends DiscoveryRequestParam {
    public String id;

    @Override
    public String api() {
        return "resource/" + id;
    }
}
