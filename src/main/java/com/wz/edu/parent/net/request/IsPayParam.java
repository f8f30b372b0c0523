/*
 * Appends id to resource/ispay/ on the discovery base, so id "5" gives resource/ispay/5.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class IsPayParam extends DiscoveryRequestParam {
    public String id;
    @Override
    public String api() {
        return "resource/ispay/"+id;
    }
}
