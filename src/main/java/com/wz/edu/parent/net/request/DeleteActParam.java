/*
 * Appends id to activity/reserve/, so id "8" gives activity/reserve/8.
 */
package com.wz.edu.parent.net.request;

import com.wz.edu.parent.net.DiscoveryRequestParam;

public class DeleteActParam extends DiscoveryRequestParam {
    public String id;

    @Override
    public String api() {
        return "activity/reserve/"+id;
    }
}
