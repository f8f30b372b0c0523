/*
 * Builds pay/wx/ plus the id, a slash and appId; a null Long id appears in the path as null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class WechatPayParam extends DiscoveryRequestParam {

    public Long id;

    public String appId;

    @Override
    public String api() {
        return "pay/wx/" + id + "/" + appId;
    }
}
