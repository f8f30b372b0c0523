/*
 * Payment-status request whose path ends in the id, so id "3" gives pay/status/3.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class PayStatusParam extends DiscoveryRequestParam {

    public String id;

    @Override
    public String api() {
        return "pay/status/" + id;
    }
}
