/*
 * Builds pay/member/wx/ followed by the id, a slash and appId, so id 7 and appId "A" give
 * pay/member/wx/7/A.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * vip 微信支付
 */
public class WechatPayMemberParam extends DiscoveryRequestParam {

    public Long id;

    public String appId;

    @Override
    public String api() {
        return "pay/member/wx/" + id + "/" + appId;
    }
}
