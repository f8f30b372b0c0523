/*
 * Appends id to resource/isreserve/, so id "8" gives resource/isreserve/8.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class IsResverActivityParam extends DiscoveryRequestParam {
    public String id;
     @Override
    public String api() {
        return "resource/isreserve/"+id;
    }
}
