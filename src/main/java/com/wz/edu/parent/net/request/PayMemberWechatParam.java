/*
 * Builds the membership payment-status path from two strings, so tradeNo "T1" and appId "A" give
 * pay/member/wx/status/T1/A.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 * vip支付结果查询
 */

public class PayMemberWechatParam extends DiscoveryRequestParam {
    public String tradeNo;
    public String appId;

    @Override
    public String api() {
        return "pay/member/wx/status/" + tradeNo + "/" + appId;
    }
}
