/*
 * Joins tradeNo and appId under pay/wx/status/ with a slash between them; an unset field appears
 * in the path as the text null.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

/**
 *  微信支付结果查询
 */

public class PayStatusWechatParam extends DiscoveryRequestParam {
    public String tradeNo;
    public String appId;

    @Override
    public String api() {
        return "pay/wx/status/" + tradeNo + "/" + appId;
    }

}
