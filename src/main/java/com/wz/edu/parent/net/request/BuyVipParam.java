/*
 * Appends the long id to member/buy/, so id 3 gives member/buy/3.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class BuyVipParam extends DiscoveryRequestParam {
    public long id;

    @Override
    public String api() {
        return "member/buy/" + id;
    }
}
