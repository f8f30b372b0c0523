/*
 * Discovery request with no fields; api() always returns the fixed my/info path.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class MyInfoParam extends DiscoveryRequestParam {
    @Override
    public String api() {
        return "my/info";
    }

}
