/*
 * Discovery request with no fields; api() always returns the fixed member/product path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class VipProductParam extends DiscoveryRequestParam {
    @Override
    public String api() {
        return "member/product";
    }
}
